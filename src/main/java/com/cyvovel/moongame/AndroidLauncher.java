/*
 * Android entry activity: on creation it starts the libGDX Android backend with a default
 * configuration and MoonGameMain as the game's application listener.
 */
package com.cyvovel.moongame;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cyvovel.moongame.main.MoonGameMain;

/** Launches the Android application. */
public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MoonGameMain(), config);
    }
}
