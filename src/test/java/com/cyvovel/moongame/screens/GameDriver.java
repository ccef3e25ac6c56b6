package com.cyvovel.moongame.screens;

import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.main.MoonGameMain;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

/**
 * Runs MoonGameMain on libGDX's headless backend, one fixed frame at a time on the test's thread,
 * the way the backend's own loop would: queued runnables first, then render.
 */
public class GameDriver {
    public static final float FRAME = 1 / 30f;
    private static HeadlessApplication application;

    public final MoonGameMain main = new MoonGameMain();

    /** Starts the game and renders until loading has opened the main menu. */
    public GameDriver() {
        startHeadless();
        main.create();
        renderUntil(() -> main.getScreen() instanceof MenuScreen);
    }

    public static void startHeadless() {
        if (application != null) {
            return;
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;   // no loop of its own: the tests render the frames
        config.preferencesDirectory = ".prefs/moongame-tests/";
        application = new HeadlessApplication(new ApplicationAdapter() {}, config);
        Gdx.graphics = new MockGraphics() {
            @Override
            public float getDeltaTime() {
                return FRAME;
            }

            @Override
            public int getWidth() {
                return (int) BaseScreen.WORLD_WIDTH;
            }

            @Override
            public int getHeight() {
                return (int) BaseScreen.WORLD_HEIGHT;
            }
        };
        // A GL20 that draws nothing but lets shaders compile and link, so SpriteBatch can be built.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        boolean status = (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, status ? 1 : 0);
                    }
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f
                            : type == String.class ? "" : null;
                });
    }

    public void frame() {
        application.executeRunnables();
        main.render();
    }

    public void frames(float seconds) {
        for (float time = 0; time < seconds; time += FRAME) {
            frame();
        }
    }

    /** Loading runs on libGDX's own thread, so the bound is in real time rather than in frames. */
    public void renderUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in a minute");
            }
            frame();
        }
    }

    public Stage stage() {
        return ((BaseScreen) main.getScreen()).stage;
    }

    public MoonGame game() {
        return ((GameScreen) main.getScreen()).moonGame;
    }

    /** Taps the element's middle, as a finger would. */
    public void tap(String elementId) {
        ElementUI element = ActorPositionManager.getElementUI(elementId);
        tap(stage().hit(element.getPosX() + element.getWidth() / 2, element.getPosY() + element.getHeight() / 2, true));
    }

    public static void tap(Actor actor) {
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchDown);
        event.setStage(actor.getStage());
        actor.fire(event);
    }

    /** Opens the screen and renders past its wait time, so its buttons take taps. */
    public void open(ScreenType screenType) {
        main.setCurrentScreenType(screenType);
        frame();
        frames(1.1f);
    }
}
