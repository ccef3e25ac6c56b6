/*
 * Checks two start-up behaviours of MoonGameMain on the headless backend run by GameDriver. The
 * first test checks that loading has queued and loaded a texture, a font and a skin by the time
 * the menu screen opens. The second test checks that the player id saved in preferences on one
 * create is read back by the next create.
 */
package com.cyvovel.moongame.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.cyvovel.moongame.screens.GameDriver;
import com.cyvovel.moongame.screens.MenuScreen;

import org.junit.Test;

public class MoonGameMainTest {

    @Test
    public void loadingQueuesEveryAssetThenOpensTheMenu() {
        GameDriver driver = new GameDriver();
        MoonGameMain main = driver.main;
        assertTrue(main.getScreen() instanceof MenuScreen);
        assertTrue(main.getAssetManager().isLoaded("texture/game/obj-1111.png", Texture.class));
        assertTrue(main.getAssetManager().isLoaded("font/font-title-export.fnt", BitmapFont.class));
        assertTrue(main.getAssetManager().isLoaded("skin/quantum-horizon-ui.json", Skin.class));
    }

    @Test
    public void thePlayerStoredOnTheFirstStartIsReadOnTheNext() {
        GameDriver.startHeadless();
        Preferences preferences = Gdx.app.getPreferences("es.deusto.moon.settings");
        // Clearing and flushing before the first create means the first start finds no stored
        // player and has to make and save a new id. Without this, an id left by an earlier run
        // would let the test pass without anything being created.
        preferences.clear();
        preferences.flush();

        MoonGameMain first = new MoonGameMain();
        first.create();
        long id = first.getPlayer().getId();
        assertNotEquals(0, id);
        assertEquals(id, preferences.getLong("player_id"));

        // A second instance reads the same preferences store, so it must load the saved player
        // rather than make another one.
        MoonGameMain next = new MoonGameMain();
        next.create();
        assertEquals(id, next.getPlayer().getId());
        assertEquals("Player", next.getPlayer().getAttributesAsMap().get("player_name"));
    }
}
