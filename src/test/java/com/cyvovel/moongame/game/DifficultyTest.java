/*
 * Checks Difficulty two ways: through the difficulty menu, by tapping each event toggle by its
 * element id, and directly, through setEvent and the preset levels.
 */
package com.cyvovel.moongame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvovel.moongame.screens.GameDriver;
import com.cyvovel.moongame.screens.ScreenType;

import org.junit.Test;

public class DifficultyTest {

    @Test
    public void eachEventToggleSetsItsOwnEvent() {
        GameDriver driver = new GameDriver();
        driver.open(ScreenType.MENU_DIFFICULTY_SCREEN);
        driver.tap("menu_setup_tab_events");
        // Lets 1.1 seconds of frames pass, beyond the screens' one-second waitTimeListenersMax,
        // before any toggle is tapped.
        driver.frames(1.1f);

        // In deck order: 4 reset-register, 3 reset-bit, 3 register-error, 3 operation-error, 3 bug, 4 OK.
        String[] toggles = {"reset_reg_0", "reset_reg_1", "reset_reg_2", "reset_reg_3", "reset_val_0", "reset_val_1",
                "reset_val_2", "error_reg_1", "error_reg_2", "error_reg_3", "error_op_0", "error_op_1", "error_op_2",
                "bug_0", "bug_1", "bug_2", "ok_0", "ok_1", "ok_2", "ok_3"};
        // The array is read once. The asserts in the loop see every later tap in it, so toggles
        // change this same array rather than replace it.
        boolean[] events = driver.main.getDifficulty().getEvents();
        for (int i = 0; i < toggles.length; i++) {
            driver.tap("menu_setup_element_events_" + toggles[i]);
            assertTrue(toggles[i], events[i]);
            // Each tap adds exactly one event: after the first toggle the total is 1, and after
            // the twentieth it is 20.
            assertEquals(toggles[i], i + 1, driver.main.getDifficulty().getTotalEvents());
        }
        // bug_1 is index 14 in the list above, so a second tap must turn that event back off.
        driver.tap("menu_setup_element_events_bug_1");
        assertEquals(false, events[14]);
    }

    @Test
    public void bugCardsAreCountedFromTheirOwnEvents() {
        Difficulty difficulty = new Difficulty(DifficultyEnum.CUSTOM);
        // Events 10 to 12 are the operation errors and 13 is the first bug. With four events on,
        // only one bug card is counted.
        for (int operationError = 10; operationError <= 12; operationError++) {
            difficulty.setEvent(operationError, true);
        }
        difficulty.setEvent(13, true);
        assertEquals(1, difficulty.getCardBugs());

        assertEquals(1, new Difficulty(DifficultyEnum.MEDIUM).getCardBugs());
        assertEquals(3, new Difficulty(DifficultyEnum.HARD).getCardBugs());
    }
}
