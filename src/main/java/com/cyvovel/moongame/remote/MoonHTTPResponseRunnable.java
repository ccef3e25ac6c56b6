package com.cyvovel.moongame.remote;

/**
 * Runs on the render thread once the server has answered; the reply's body is set before run.
 */
public abstract class MoonHTTPResponseRunnable implements Runnable {
    private String httpResponse;

    public String getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(String httpResponse) {
        this.httpResponse = httpResponse;
    }
}
