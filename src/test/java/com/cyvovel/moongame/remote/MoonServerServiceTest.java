/*
 * Runs games against a local JDK HttpServer whose address reaches MoonServerService through a
 * system property. The tests check the form posts sent for the difficulty, the game, a round and a
 * surrender, and that the ids the server answers are written back into the Difficulty and the
 * MoonGame. Replies are applied by runnables posted to the render thread, so await runs the
 * headless application's queued runnables while it polls. The second test points the service at a
 * port with no listener and checks that both ids keep the values they had and that the game screen
 * stays open.
 */
package com.cyvovel.moongame.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.Gdx;
import com.cyvovel.moongame.game.Difficulty;
import com.cyvovel.moongame.game.DifficultyEnum;
import com.cyvovel.moongame.game.GameState;
import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.screens.GameDriver;
import com.cyvovel.moongame.screens.GameScreen;
import com.cyvovel.moongame.screens.ScreenType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class MoonServerServiceTest {
    private HttpServer server;
    /**
     * The server's handler threads append to this list while the test thread reads it, hence the
     * copy-on-write list. Entries are in arrival order, and the index-based assertions rely on
     * each post arriving after the previous one.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        // Clearing the property after each test stops a later test from posting to a server that
        // has already been stopped.
        System.clearProperty(MoonServerService.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    /** A server that answers each kind of post with its own id and keeps what it was sent. */
    private void serve(String kind, int id) {
        // Each entry is recorded as "kind?body", so an assertion can check the endpoint with
        // startsWith and the form fields with contains.
        server.createContext("/" + kind, exchange -> {
            received.add(kind + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("{\"id\": " + id + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private GameDriver startGame(Difficulty difficulty) {
        GameDriver driver = new GameDriver();
        driver.main.setDifficulty(difficulty);
        driver.main.setCurrentScreenType(ScreenType.GAME_SCREEN);
        driver.frame();
        return driver;
    }

    /** Waits for the network without rendering, running what replies post to the render thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 tries of about 10 ms each allow roughly five seconds before the final assertion
        // fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ((HeadlessApplication) Gdx.app).executeRunnables();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aGameIsReportedAndTheIdsComeBack() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with getPort when the
        // property is set.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        serve("difficulty", 42);
        serve("game", 7);
        serve("round", 3);
        server.start();
        System.setProperty(MoonServerService.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());

        Difficulty difficulty = new Difficulty(DifficultyEnum.EASY);
        GameDriver driver = startGame(difficulty);
        MoonGame game = driver.game();
        // The difficulty is posted as soon as the game screen opens, and the server's reply of 42
        // becomes the Difficulty's id.
        await(() -> difficulty.getId() == 42);
        assertTrue(received.get(0).startsWith("difficulty?") && received.get(0).contains("type=easy"));

        // The game is posted only once the state reaches NEW_OBJECTIVE. Its body carries
        // difficulty=42, which shows that the id from the first reply was used.
        driver.renderUntil(() -> game.getGameState() == GameState.NEW_OBJECTIVE);
        await(() -> game.getId() == 7);
        assertTrue(received.get(1).contains("difficulty=42"));
        assertTrue(received.get(1).contains("player=" + driver.main.getPlayer().getId()));
        assertTrue(received.get(1).contains("device=desktop"));

        driver.renderUntil(() -> game.getGameState() == GameState.SELECT_OPERATION);
        await(() -> received.size() == 3);
        assertTrue(received.get(2).startsWith("round?") && received.get(2).contains("game=7"));

        // Tapping the menu button mid-round sends a post to /game carrying the existing id 7 and
        // status=surrendered, rather than creating a new game.
        driver.tap("menu-button");
        await(() -> received.size() == 4);
        assertTrue(received.get(3).startsWith("game?") && received.get(3).contains("id=7")
                && received.get(3).contains("status=surrendered"));
    }

    @Test
    public void aRefusedConnectionLeavesTheIdsAsTheyWere() throws Exception {
        int closedPort;
        // Opening a socket on port 0 and closing it at once yields a port that was free and now
        // has no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(MoonServerService.SERVER_PROPERTY, "http://localhost:" + closedPort);

        Difficulty difficulty = new Difficulty(DifficultyEnum.EASY);
        GameDriver driver = startGame(difficulty);
        MoonGame game = driver.game();
        driver.renderUntil(() -> game.getGameState() == GameState.SELECT_OPERATION);
        // The sleep gives the refused requests time to fail. The frame afterwards runs any
        // runnables they posted before the ids are checked.
        Thread.sleep(200);
        driver.frame();

        // 1 and -1 are the values the Difficulty and the MoonGame hold when no reply has set them.
        assertEquals(1, difficulty.getId());
        assertEquals(-1, game.getId());
        assertTrue(driver.main.getScreen() instanceof GameScreen);
    }
}
