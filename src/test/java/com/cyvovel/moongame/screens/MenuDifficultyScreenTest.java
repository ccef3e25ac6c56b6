/*
 * Drives the custom-difficulty setup screen with GameDriver taps and checks the Difficulty it
 * edits. The tests cover tab switching between the misc, events and operations panels, and the
 * bounds on energy, initial registers and the number of enabled operations. They also cover the
 * return and play buttons. Elements are looked up by id through ActorPositionManager and
 * hit-tested on the live stage, so every check goes through the actor a touch would reach. Each
 * test starts from a fresh driver with the setup screen opened past its wait time.
 */
package com.cyvovel.moongame.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.ToggleButtonActor;
import com.cyvovel.moongame.game.Difficulty;
import com.cyvovel.moongame.game.DifficultyEnum;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

import org.junit.Before;
import org.junit.Test;

public class MenuDifficultyScreenTest {
    /**
     * Prefix shared by the ids of the elements inside the panels.
     */
    private static final String ELEMENT = "menu_setup_element_";
    private GameDriver driver;

    @Before
    public void openSetup() {
        driver = new GameDriver();
        driver.open(ScreenType.MENU_DIFFICULTY_SCREEN);
    }

    private Actor at(String elementId) {
        ElementUI element = ActorPositionManager.getElementUI(elementId);
        // Hit-tests one unit in from the element's lower-left corner and returns whatever actor
        // the stage finds there, which is null if none.
        return driver.stage().hit(element.getPosX() + 1, element.getPosY() + 1, true);
    }

    private void tap(String elementId, int times) {
        for (int i = 0; i < times; i++) {
            driver.tap(elementId);
        }
    }

    private Texture shown(String elementId) throws ReflectiveOperationException {
        // Reads the private boardAdditionTexture field by reflection so the exact Texture instance
        // shown can be compared with the asset manager's instance using assertSame.
        java.lang.reflect.Field texture = BackgroundAdditionActor.class.getDeclaredField("boardAdditionTexture");
        texture.setAccessible(true);
        return (Texture) texture.get(at(elementId));
    }

    @Test
    public void tabsSwitchPanels() {
        Actor energyPlus = at(ELEMENT + "misc_energy_plus");
        assertTrue(energyPlus instanceof BackgroundAdditionActor);

        // The ops tap that follows lands inside the wait after this switch and is ignored, so
        // events stays the selected tab once frames(1.1f) has rendered past the wait.
        driver.tap("menu_setup_tab_events");
        driver.tap("menu_setup_tab_ops");   // inside the wait after a switch: ignored
        driver.frames(1.1f);
        // A null stage shows that the misc panel's actor was removed from the stage, not merely
        // hidden.
        assertNull(energyPlus.getStage());
        assertTrue(((ToggleButtonActor) at("menu_setup_tab_events")).isSelected());
        assertFalse(((ToggleButtonActor) at("menu_setup_tab_misc")).isSelected());
        assertFalse(((ToggleButtonActor) at("menu_setup_tab_ops")).isSelected());
        Actor bug = at(ELEMENT + "events_bug_0");
        assertTrue(bug instanceof ToggleButtonActor);

        driver.tap("menu_setup_tab_ops");
        driver.frames(1.1f);
        assertNull(bug.getStage());
        assertTrue(at(ELEMENT + "ops_op_0") instanceof ToggleButtonActor);
    }

    @Test
    public void energyStaysBetweenHalfAndFourAndShowsOnTheCards() throws ReflectiveOperationException {
        Difficulty difficulty = driver.main.getDifficulty();
        assertEquals(DifficultyEnum.CUSTOM, difficulty.getDifficultyEnum());

        // Ten taps cover more than the distance to either bound, so the value ends clamped. At
        // 0.5, card 0 shows the half battery and card 1 the empty one. At 4, card 3 shows the full
        // battery.
        tap(ELEMENT + "misc_energy_minus", 10);
        assertEquals(0.5f, difficulty.getEnergies(), 0);
        assertSame(driver.main.getAssetManager().get("texture/game/bat-half.png", Texture.class), shown(ELEMENT + "misc_energy_0"));
        assertSame(driver.main.getAssetManager().get("texture/game/bat-empty.png", Texture.class), shown(ELEMENT + "misc_energy_1"));

        tap(ELEMENT + "misc_energy_plus", 10);
        assertEquals(4f, difficulty.getEnergies(), 0);
        assertSame(driver.main.getAssetManager().get("texture/game/bat.png", Texture.class), shown(ELEMENT + "misc_energy_3"));
    }

    @Test
    public void initialRegistersStayBetweenZeroAndThree() {
        Difficulty difficulty = driver.main.getDifficulty();
        // Five taps clamp the count at 0 and switch reg_0 off. Two taps up then give 2, with reg_1
        // on and reg_2 off, so the register toggles track the count. A further five taps stop at
        // 3.
        tap(ELEMENT + "misc_init_minus", 5);
        assertEquals(0, difficulty.getInitialRegistersLoaded());
        assertFalse(((ToggleButtonActor) at(ELEMENT + "misc_reg_0")).isSelected());

        tap(ELEMENT + "misc_init_plus", 2);
        assertEquals(2, difficulty.getInitialRegistersLoaded());
        assertTrue(((ToggleButtonActor) at(ELEMENT + "misc_reg_1")).isSelected());
        assertFalse(((ToggleButtonActor) at(ELEMENT + "misc_reg_2")).isSelected());

        tap(ELEMENT + "misc_init_plus", 5);
        assertEquals(3, difficulty.getInitialRegistersLoaded());
    }

    @Test
    public void betweenOneAndTenOperationsStayOn() {
        Difficulty difficulty = driver.main.getDifficulty();
        driver.tap("menu_setup_tab_ops");
        driver.frames(1.1f);
        // The setup starts with 9 of the 14 operation toggles on.
        assertEquals(9, difficulty.getTotalOperations());

        driver.tap(ELEMENT + "ops_op_1");   // ADD on: ten
        driver.tap(ELEMENT + "ops_op_8");   // SUB refused
        // The refused SUB tap leaves the total at ten, so ten is the upper bound.
        assertEquals(10, difficulty.getTotalOperations());
        assertTrue(difficulty.getOperations()[1]);
        assertFalse(difficulty.getOperations()[8]);

        // Switching off each enabled toggle in index order leaves the highest-indexed one, because
        // the floor of one refuses it. The assertion shows that this is index 10.
        for (int i = 0; i < 14; i++) {
            if (difficulty.getOperations()[i]) {
                driver.tap(ELEMENT + "ops_op_" + i);
            }
        }
        assertEquals(1, difficulty.getTotalOperations());
        assertTrue(difficulty.getOperations()[10]);
    }

    @Test
    public void returnGoesToTheMenuAndPlayStartsTheGame() {
        // The frame after the tap lets the requested screen change take effect.
        driver.tap("menu_setup_return");
        driver.frame();
        assertTrue(driver.main.getScreen() instanceof MenuScreen);

        driver.open(ScreenType.MENU_DIFFICULTY_SCREEN);
        // A single minus tap before play shows that the edited values carry into the game: it
        // starts as CUSTOM with 2.5 energy and a difficulty id of 1.
        driver.tap(ELEMENT + "misc_energy_minus");
        driver.tap("menu_setup_play");
        driver.frame();
        assertTrue(driver.main.getScreen() instanceof GameScreen);
        assertEquals(DifficultyEnum.CUSTOM, driver.main.getDifficulty().getDifficultyEnum());
        assertEquals(2.5f, driver.main.getDifficulty().getEnergies(), 0);
        assertEquals(1, driver.main.getDifficulty().getId());
    }
}
