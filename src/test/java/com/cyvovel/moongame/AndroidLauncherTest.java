/*
 * Robolectric test that builds the AndroidLauncher activity and checks that it became libGDX's
 * global app with MoonGameMain as its listener. The shadow of AndroidGraphics answers the OpenGL
 * ES 2.0 check with true, so the backend can start without a real GL context.
 */
package com.cyvovel.moongame;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.cyvovel.moongame.main.MoonGameMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class,
        instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** Robolectric has no EGL to ask whether OpenGL ES 2.0 is there. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Test
    public void theLauncherHandsTheGameToLibGdx() {
        // setup runs create, start, postCreate, resume and visible, so the libGDX backend has
        // started by the time get returns.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof MoonGameMain);
    }
}
