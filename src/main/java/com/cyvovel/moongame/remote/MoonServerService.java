package com.cyvovel.moongame.remote;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.net.HttpStatus;

import java.util.Map;

/**
 * Reports difficulties, games and rounds to the statistics server as form posts. Replies are
 * handed to the given runnable on the render thread; a failed request is only logged, so the game
 * goes on without the server.
 */
public class MoonServerService {
    /**
     * The server's address is read from the system property moon.server at every post.
     */
    public static final String SERVER_PROPERTY = "moon.server";
    public static final String DEFAULT_SERVER = "http://localhost:8080";

    public static void postCreateDifficultyAPI(MoonHTTPResponseRunnable response, Map<String, String> values) {
        post("difficulty", response, values);
    }

    /**
     * With an "id" among the values, the server updates that game's status instead of creating one.
     */
    public static void postCreateGameAPI(MoonHTTPResponseRunnable response, Map<String, String> values) {
        post("game", response, values);
    }

    public static void postCreateRoundAPI(Map<String, String> values) {
        post("round", null, values);
    }

    private static void post(final String path, final MoonHTTPResponseRunnable response, Map<String, String> values) {
        final String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + "/" + path;
        Net.HttpRequest request = new HttpRequestBuilder().newRequest()
                .method(Net.HttpMethods.POST)
                .url(url)
                .formEncodedContent(values)
                .build();

        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                int status = httpResponse.getStatus().getStatusCode();
                String body = httpResponse.getResultAsString();
                if (status != HttpStatus.SC_OK) {
                    Gdx.app.error("SERVER_API", "POST " + url + " answered " + status + ": " + body);
                    return;
                }
                if (response != null) {
                    response.setHttpResponse(body);
                    Gdx.app.postRunnable(response);
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.error("SERVER_API", "POST " + url + " failed: " + t);
            }

            @Override
            public void cancelled() {
                Gdx.app.error("SERVER_API", "POST " + url + " cancelled");
            }
        });
    }
}
