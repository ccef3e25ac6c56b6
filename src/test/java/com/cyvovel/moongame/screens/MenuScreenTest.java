/*
 * Checks the main menu's buttons. Each preset starts a GameScreen at its own DifficultyEnum,
 * custom opens the setup screen, and about opens an https link. A tap made before the menu's first
 * wait has passed changes nothing.
 */
package com.cyvovel.moongame.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.cyvovel.moongame.game.DifficultyEnum;

import org.junit.Test;

public class MenuScreenTest {

    @Test
    public void presetButtonsStartAGameAtTheirDifficulty() {
        GameDriver driver = new GameDriver();
        String[] buttons = {"menu_main_play_easy", "menu_main_play_medium", "menu_main_play_hard"};
        DifficultyEnum[] difficulties = {DifficultyEnum.EASY, DifficultyEnum.MEDIUM, DifficultyEnum.HARD};
        for (int i = 0; i < buttons.length; i++) {
            // Reopening the menu on each pass leaves the previous game and renders past the menu's
            // wait, so the next preset tap is accepted.
            driver.open(ScreenType.MENU_SCREEN);
            driver.tap(buttons[i]);
            // The screen change the tap requests shows only after one more frame.
            driver.frame();
            assertTrue(driver.main.getScreen() instanceof GameScreen);
            assertEquals(difficulties[i], driver.main.getDifficulty().getDifficultyEnum());
        }
    }

    @Test
    public void customOpensTheSetupScreenAndAboutItsLink() {
        GameDriver driver = new GameDriver();
        driver.open(ScreenType.MENU_SCREEN);
        final String[] opened = new String[1];
        Net net = Gdx.net;
        // Swaps Gdx.net for a HeadlessNet that records the URI instead of opening it. The finally
        // block restores the original even if the tap throws, so later tests see the original.
        Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
            @Override
            public boolean openURI(String uri) {
                opened[0] = uri;
                return true;
            }
        };
        try {
            driver.tap("menu_main_about");
        } finally {
            Gdx.net = net;
        }
        assertTrue(opened[0].startsWith("https://"));

        driver.tap("menu_main_play_custom");
        driver.frame();
        assertTrue(driver.main.getScreen() instanceof MenuDifficultyScreen);
    }

    @Test
    public void tapsDuringTheFirstWaitAreIgnored() {
        GameDriver driver = new GameDriver();
        // The driver's constructor returns as soon as the menu appears, without rendering past its
        // wait, so this tap is ignored and the menu stays.
        driver.tap("menu_main_play_hard");
        driver.frame();
        assertTrue(driver.main.getScreen() instanceof MenuScreen);
    }
}
