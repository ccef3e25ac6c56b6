/*
 * Builds the main menu. Three buttons start the game with a preset EASY, MEDIUM or HARD
 * Difficulty, one opens the custom difficulty screen and one opens a web page. Every listener acts
 * only once waitTimeListeners has reached waitTimeListenersMax, so touches that arrive before then
 * are ignored. Each action passes control back to moonGameMain by setting the next screen type.
 */
package com.cyvovel.moongame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.BetterActor;
import com.cyvovel.moongame.game.Difficulty;
import com.cyvovel.moongame.game.DifficultyEnum;
import com.cyvovel.moongame.main.MoonGameMain;

public class MenuScreen extends BaseScreen {

    private BetterActor playEasyButton;
    private BetterActor playMediumButton;
    private BetterActor playHardButton;
    private BetterActor playCustomButton;
    private BetterActor musicButton;
    private BetterActor aboutButton;

    public MenuScreen(MoonGameMain moonGameMain) {
        super(moonGameMain, "menu_main");
    }

    @Override
    public void show() {
        super.show();
        // Hides the on-screen keyboard on platforms that have one.
        Gdx.input.setOnscreenKeyboardVisible(false);
        loadButtons();
    }

    private void loadButtons() {
        playEasyButton = new BackgroundAdditionActor(assetManager, "menu_main_play_easy");
        playEasyButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (waitTimeListeners >= waitTimeListenersMax) {
                    Actor actor = event.getListenerActor();
                    Gdx.app.debug("MENU_MAIN_INPUT", "Button clicked: " + actor);
                    // A new Difficulty replaces any custom one the setup screen left on
                    // moonGameMain, before the switch to the game screen.
                    moonGameMain.setDifficulty(new Difficulty(DifficultyEnum.EASY));
                    moonGameMain.setCurrentScreenType(ScreenType.GAME_SCREEN);
                }
                // Returns InputListener's default result, false, so this listener does not claim
                // the touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(playEasyButton);

        playMediumButton = new BackgroundAdditionActor(assetManager, "menu_main_play_medium");
        playMediumButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (waitTimeListeners >= waitTimeListenersMax) {
                    Actor actor = event.getListenerActor();
                    Gdx.app.debug("MENU_MAIN_INPUT", "Button clicked: " + actor);
                    moonGameMain.setDifficulty(new Difficulty(DifficultyEnum.MEDIUM));
                    moonGameMain.setCurrentScreenType(ScreenType.GAME_SCREEN);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(playMediumButton);

        playHardButton = new BackgroundAdditionActor(assetManager, "menu_main_play_hard");
        // This button is added to the stage before its listener is attached; the order makes no
        // difference to input.
        stage.addActor(playHardButton);
        playHardButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (waitTimeListeners >= waitTimeListenersMax) {
                    Actor actor = event.getListenerActor();
                    Gdx.app.debug("MENU_MAIN_INPUT", "Button clicked: " + actor);
                    moonGameMain.setDifficulty(new Difficulty(DifficultyEnum.HARD));
                    moonGameMain.setCurrentScreenType(ScreenType.GAME_SCREEN);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        playCustomButton = new BackgroundAdditionActor(assetManager, "menu_main_play_custom");
        playCustomButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (waitTimeListeners >= waitTimeListenersMax) {
                    Actor actor = event.getListenerActor();
                    Gdx.app.debug("MENU_MAIN_INPUT", "Button clicked: " + actor);
                    // Sets no difficulty here, because the setup screen creates its own in its
                    // constructor and in show.
                    moonGameMain.setCurrentScreenType(ScreenType.MENU_DIFFICULTY_SCREEN);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(playCustomButton);

        aboutButton = new BackgroundAdditionActor(assetManager, "menu_main_about");
        aboutButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (waitTimeListeners >= waitTimeListenersMax) {
                    Actor actor = event.getListenerActor();
                    Gdx.app.debug("MENU_MAIN_INPUT", "Button clicked: " + actor);
                    // Opens the page through the platform's net module; the menu stays on screen.
                    Gdx.net.openURI("https://www.youtube.com/watch?v=LBr0GTGbtBk");
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(aboutButton);
    }
}
