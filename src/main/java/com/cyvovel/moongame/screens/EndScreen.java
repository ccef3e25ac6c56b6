/*
 * Shows the result stored in MoonGameMain, won or lost, and a button that asks for the main menu.
 * Both actors are added in show, after the base constructor has loaded the end layout and its
 * background.
 */
package com.cyvovel.moongame.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.Text;
import com.cyvovel.moongame.main.MoonGameMain;

/**
 * Says whether the game just played was won or lost, and leads back to the main menu.
 */
public class EndScreen extends BaseScreen {

    public EndScreen(MoonGameMain moonGameMain) {
        super(moonGameMain, "end");
    }

    @Override
    public void show() {
        super.show();
        stage.addActor(new Text(assetManager, moonGameMain.isWon() ? "You won!" : "You lost", "end_result", 3f));

        BackgroundAdditionActor menuButton = new BackgroundAdditionActor(assetManager, "end_menu");
        menuButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The switch happens on the next frame, after this listener returns. The menu
                // screen then replaces and disposes this one.
                moonGameMain.setCurrentScreenType(ScreenType.MENU_SCREEN);
                return true;
            }
        });
        stage.addActor(menuButton);
    }
}
