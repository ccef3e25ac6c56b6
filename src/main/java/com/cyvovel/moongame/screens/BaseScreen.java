/*
 * Gives the layout-driven screens one stage on a fixed 1280 by 720 FitViewport. The constructor
 * loads every named layout through ActorPositionManager before adding the first layout's
 * background actor. Subclasses add their own actors in show, after calling super.show so input
 * goes to the stage. Each frame, render accumulates time, clears to black, acts the stage and
 * draws it. resize refits the viewport, and dispose frees the stage.
 */
package com.cyvovel.moongame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.cyvovel.moongame.actors.BackgroundActor;
import com.cyvovel.moongame.main.MoonGameMain;
import com.cyvovel.moongame.utils.ActorPositionManager;

/**
 * A screen built from layouts: each name stands for layout/<name>/settings.xml and
 * layout/<name>/elements.xml, and the first layout holds the element <name>_background.
 */
public abstract class BaseScreen extends ScreenAdapter {
    public static final float WORLD_WIDTH = 1280;
    public static final float WORLD_HEIGHT = 720;

    protected MoonGameMain moonGameMain;
    protected AssetManager assetManager;
    protected Stage stage;

    /**
     * Seconds since the screen was shown; buttons ignore taps until it reaches waitTimeListenersMax.
     */
    protected float waitTimeListeners;
    protected float waitTimeListenersMax = 1f;

    public BaseScreen(MoonGameMain moonGameMain, String... layouts) {
        this.moonGameMain = moonGameMain;
        this.assetManager = moonGameMain.getAssetManager();
        this.stage = new Stage(new FitViewport(WORLD_WIDTH, WORLD_HEIGHT));

        // Layouts load before the background actor is made, because that actor is found by its
        // element id. At least one name must be passed, as layouts[0] is read below.
        for (String layout : layouts) {
            ActorPositionManager.loadElements("layout/" + layout + "/settings.xml", "layout/" + layout + "/elements.xml");
        }
        stage.addActor(new BackgroundActor(assetManager, layouts[0] + "_background"));
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        waitTimeListeners += delta;

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the 1280 by 720 world stays centred inside the
        // letterboxed window at any size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
