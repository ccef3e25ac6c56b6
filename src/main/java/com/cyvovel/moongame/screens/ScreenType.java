/*
 * Screens moonGameMain can switch to through setCurrentScreenType.
 */
package com.cyvovel.moongame.screens;

public enum ScreenType {
    SPLASH_SCREEN,
    MENU_SCREEN,
    MENU_DIFFICULTY_SCREEN,
    GAME_SCREEN,
    END_SCREEN
}
