package com.cyvovel.moongame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.cyvovel.moongame.main.MoonGameMain;
import com.cyvovel.moongame.utils.AssetFinder;

/**
 * Loads every asset, then opens the main menu. It has no layout, as nothing is loaded to show yet.
 */
public class SplashScreen extends ScreenAdapter {

    private MoonGameMain moonGameMain;
    private AssetManager assetManager;
    private AssetFinder assetFinder;
    private boolean skinsQueued;

    public SplashScreen(MoonGameMain moonGameMain) {
        this.moonGameMain = moonGameMain;
        this.assetManager = moonGameMain.getAssetManager();
        this.assetFinder = new AssetFinder(assetManager, new InternalFileHandleResolver());
    }

    @Override
    public void show() {
        assetFinder.load();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (assetManager.update()) {
            // The skin needs both fonts loaded, so it is queued only after the first pass.
            if (!skinsQueued) {
                assetFinder.loadSkins();
                skinsQueued = true;
            } else {
                moonGameMain.setCurrentScreenType(ScreenType.MENU_SCREEN);
            }
        }
    }
}
