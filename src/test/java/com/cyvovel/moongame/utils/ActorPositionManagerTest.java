package com.cyvovel.moongame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvovel.moongame.screens.GameDriver;

import org.junit.Test;

public class ActorPositionManagerTest {

    @Test
    public void gridPositionsFromTheGameLayout() {
        GameDriver.startHeadless();
        ActorPositionManager.loadElements("layout/game/settings.xml", "layout/game/elements.xml");

        // Columns: 95 wide, 20 outside, 5 between, 30 more past column 1 and again past column 8.
        // Rows: 90 high, 16 above, 8 between, counted down from the top of a 720 board.
        ElementUI bit = ActorPositionManager.getElementUI("reg-0-3");   // column 4, row 2
        assertEquals(450, bit.getPosX(), 0);
        assertEquals(418, bit.getPosY(), 0);
        assertEquals("texture/game/bit-1.png", bit.getImgBack());

        ElementUI deck = ActorPositionManager.getElementUI("deck");     // column 9, row 0
        assertEquals(980, deck.getPosX(), 0);
        assertEquals(614, deck.getPosY(), 0);
        assertEquals("gold", deck.getColor());

        ElementUI operation = ActorPositionManager.getElementUI("op-0"); // column 0, row 1
        assertEquals(20, operation.getPosX(), 0);
        assertEquals(516, operation.getPosY(), 0);

        // No place: the origin; no size: the grid's; a size of its own wins.
        ElementUI board = ActorPositionManager.getElementUI("game_background");
        assertEquals(0, board.getPosX(), 0);
        assertEquals(0, board.getPosY(), 0);
        assertEquals(1280, board.getWidth(), 0);
        ElementUI menu = ActorPositionManager.getElementUI("menu-button");
        assertEquals(95, menu.getWidth(), 0);
        assertEquals(45, menu.getHeight(), 0);
        assertNull(menu.getImgBack());
        assertNull(menu.getColor());
    }
}
