/*
 * Starts MoonGameMain on the desktop LWJGL3 backend in a 1280 by 720 window titled moongame, the
 * same size as the screens' fixed world.
 */
package com.cyvovel.moongame;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cyvovel.moongame.main.MoonGameMain;

/** Launches the desktop application in a landscape window. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("moongame");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MoonGameMain(), config);
    }
}
