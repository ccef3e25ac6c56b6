/*
 * Plays whole games through GameDriver. play opens a GameScreen with a difficulty and renders
 * until the shuffled deck waits at NEW_OBJECTIVE, so stack can reorder it before any card is
 * drawn. MoonGame's private arrays and counters are read by reflection. Registers are read and
 * written bit by bit through the CardBitActor instances on the stage. Operations are played by
 * tapping the cards, as a player would. Each test then renders until a given state or screen and
 * checks registers, energy, objective slots or the result.
 */
package com.cyvovel.moongame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.cyvovel.moongame.actors.Text;
import com.cyvovel.moongame.actors.board.BoardAdditionObjSlotActor;
import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.actors.card.objective.CardBugSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardErrorOperSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardErrorRegSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardOKSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardObjectiveActor;
import com.cyvovel.moongame.actors.card.objective.CardObjectiveRealActor;
import com.cyvovel.moongame.actors.card.objective.CardResetBitSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardResetRegSpecialActor;
import com.cyvovel.moongame.actors.card.operational.*;
import com.cyvovel.moongame.screens.EndScreen;
import com.cyvovel.moongame.screens.GameDriver;
import com.cyvovel.moongame.screens.GameScreen;
import com.cyvovel.moongame.screens.MenuScreen;
import com.cyvovel.moongame.screens.ScreenType;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Each game runs through GameScreen, which calls MoonGame's method for every state.
 */
public class MoonGameTest {
    private GameDriver driver;
    private MoonGame game;

    private void play(Difficulty difficulty) {
        driver = new GameDriver();
        driver.main.setDifficulty(difficulty);
        driver.main.setCurrentScreenType(ScreenType.GAME_SCREEN);
        // The screen is only queued, so one frame is needed to build it and let show create the
        // MoonGame that game() then returns.
        driver.frame();
        game = driver.game();
        until(GameState.NEW_OBJECTIVE);   // the deck is shuffled, nothing drawn yet
    }

    private static Difficulty custom(int... events) {
        Difficulty difficulty = new Difficulty(DifficultyEnum.CUSTOM);
        for (int event : events) {
            difficulty.setEvent(event, true);
        }
        return difficulty;
    }

    private void until(GameState state) {
        // Stops once the game reaches the state while its screen is showing. After another screen
        // has taken over, the condition can no longer hold.
        driver.renderUntil(() -> driver.main.getScreen() instanceof GameScreen && game.getGameState() == state);
    }

    /**
     * Reads a private MoonGame field of the current game by name. A renamed field makes the test
     * fail with NoSuchFieldException.
     */
    private Object field(String name) throws ReflectiveOperationException {
        Field field = MoonGame.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(game);
    }

    private CardObjectiveActor[] deck() throws ReflectiveOperationException {
        return (CardObjectiveActor[]) field("deckObjectives");
    }

    private CardObjectiveActor[] current() throws ReflectiveOperationException {
        return (CardObjectiveActor[]) field("deckObjectivesCurrent");
    }

    /** Puts the first card of each type on top of the deck, in the order given. */
    private void stack(Class<?>... types) throws ReflectiveOperationException {
        // Selection swap: for each position top, the first matching card at or after top is
        // swapped into it, so cards already placed stay put. Given ErrorReg then OK, the first
        // register error moves to 0 and the first OK card to 1. A type with no card left leaves
        // its position as shuffled.
        CardObjectiveActor[] deck = deck();
        for (int top = 0; top < types.length; top++) {
            for (int i = top; i < deck.length; i++) {
                if (types[top].isInstance(deck[i])) {
                    CardObjectiveActor card = deck[i];
                    deck[i] = deck[top];
                    deck[top] = card;
                    break;
                }
            }
        }
    }

    private <T extends Actor> T onStage(Class<T> type, java.util.function.Predicate<T> which) {
        for (Actor actor : driver.stage().getActors()) {
            if (type.isInstance(actor) && which.test(type.cast(actor))) {
                return type.cast(actor);
            }
        }
        // Fails the test rather than returning null, so a missing actor shows at the lookup, not
        // at a later null dereference.
        throw new AssertionError("no such actor on the stage");
    }

    private CardBitActor bit(int register, int bit) {
        // Bits are found by uiID, so reg-1-0 is bit 0 of register 1.
        return onStage(CardBitActor.class, card -> card.getUiID().equals("reg-" + register + "-" + bit));
    }

    private CardOperationalActor operation(String abbreviation) {
        return onStage(CardOperationalActor.class, card -> abbreviation.equals(card.getAbbreviation()));
    }

    /**
     * Bit 0 is the lowest. Bits 0 to 3 reading 1, 0, 1, 1 give 1 + 0 + 4 + 8 = 13.
     */
    private int register(int register) {
        int value = 0;
        for (int bit = 0; bit < 4; bit++) {
            value += bit(register, bit).isValueInt() << bit;
        }
        return value;
    }

    /**
     * Value 13, binary 1101, turns on bits 0, 2 and 3. Both the shown and the final value are set,
     * so the two agree before the game acts on them.
     */
    private void setRegister(int register, int value) {
        for (int bit = 0; bit < 4; bit++) {
            boolean on = (value >> bit & 1) == 1;
            bit(register, bit).setValue(on);
            bit(register, bit).setFinalValue(on);
        }
    }

    /** Plays an operation through the cards' own listeners, registers in the order tapped. */
    private void use(String abbreviation, int... registers) {
        until(GameState.SELECT_OPERATION);
        // Tapping bit 0 picks the whole register. As the MOV test shows, the first register tapped
        // is the destination and the second the origin.
        GameDriver.tap(operation(abbreviation));
        for (int register : registers) {
            GameDriver.tap(bit(register, 0));
        }
    }

    private int activeObjective() throws ReflectiveOperationException {
        // bugCards counts the bug cards that fill the first slots of deckObjectivesCurrent, so the
        // first real objective sits at that index.
        return ((CardObjectiveRealActor) current()[(int) field("bugCards")]).getValue();
    }

    @Test
    public void anOperationOnTheRegistersCompletesTheObjective() throws ReflectiveOperationException {
        play(new Difficulty(DifficultyEnum.EASY));
        until(GameState.SELECT_OPERATION);
        CardObjectiveActor objective = current()[0];
        int value = activeObjective();
        // Register 1 takes the objective's value, so copying it into register 0 with MOV completes
        // the objective.
        setRegister(1, value);

        use("MOV", 0, 1);
        assertEquals(GameState.APPLY_OPERATION, game.getGameState());
        driver.frame();
        // One frame into APPLY_OPERATION the MOV's cost is already paid: energy falls from 3 to 2.
        assertEquals(2f, game.getCurrentEnergyPlayer(), 0);
        until(GameState.SELECT_OPERATION);

        assertEquals(value, register(0));
        assertSame(objective, ((CardObjectiveActor[]) field("deckObjectivesCompleted"))[0]);
        assertNull(objective.getStage());
        assertNotNull(current()[0]);
        assertEquals(3f, game.getCurrentEnergyPlayer(), 0);   // no objective left: the turn ends
    }

    @Test
    public void eachOperationCardsResult() {
        play(new Difficulty(DifficultyEnum.EASY));
        // destination 1100 (12), origin 1010 (10)
        Object[][] cases = {
                {new CardOperINCActor(game, "op-inc", true, 0), 13}, {new CardOperDECActor(game, "op-dec", true, 0), 11},
                {new CardOperADDActor(game, "op-add", true, 0), 6}, {new CardOperSUBActor(game, "op-sub", true, 0), 2},
                {new CardOperROLActor(game, "op-rol", true, 0), 9}, {new CardOperRORActor(game, "op-ror", true, 0), 6},
                {new CardOperMOVActor(game, "op-mov", true, 0), 10}, {new CardOperNOTActor(game, "op-not", true, 0), 3},
                {new CardOperNORActor(game, "op-nor", true, 0), 1}, {new CardOperNANDActor(game, "op-nand", true, 0), 7},
                {new CardOperXNORActor(game, "op-xnor", true, 0), 9}, {new CardOperORActor(game, "op-or", true, 0), 14},
                {new CardOperANDActor(game, "op-and", true, 0), 8}, {new CardOperXORActor(game, "op-xor", true, 0), 6},
        };
        // From destination 1100 and origin 1010: ROL gives 1001 (9), ROR gives 0110 (6), SUB gives
        // 12 - 10 = 2, and NAND gives NOT 1000 = 0111 (7).
        for (Object[] operationCase : cases) {
            // Fresh bits for each case, so every operation starts from 12 rather than from the
            // previous result.
            CardBitActor[] destination = bits(12);
            Object card = operationCase[0];
            // One-register cards get only the destination. The others also get origin 10.
            if (card instanceof UsableBinaryOperation1Register) {
                ((UsableBinaryOperation1Register) card).useCard(destination);
            } else {
                ((UsableBinaryOperation2Registers) card).useCard(destination, bits(10));
            }
            assertEquals(card.toString(), operationCase[1], finalValue(destination));
        }

        // Carries and borrows wrap round on four bits.
        CardBitActor[] full = bits(15);
        new CardOperINCActor(game, "op-inc", true, 0).useCard(full);
        assertEquals(0, finalValue(full));
        CardBitActor[] empty = bits(0);
        new CardOperDECActor(game, "op-dec", true, 0).useCard(empty);
        assertEquals(15, finalValue(empty));
    }

    private CardBitActor[] bits(int value) {
        CardBitActor[] bits = new CardBitActor[4];
        for (int bit = 0; bit < 4; bit++) {
            // These bits never join the stage. They only carry values for the operation to compute
            // on.
            bits[bit] = new CardBitActor(game, "reg-0-" + bit, 0, true);
            bits[bit].setValue((value >> bit & 1) == 1);
            bits[bit].setFinalValue(bits[bit].isValue());
        }
        return bits;
    }

    private static int finalValue(CardBitActor[] bits) {
        int value = 0;
        for (int bit = 0; bit < bits.length; bit++) {
            // Reads the final values, which are what the operation set, rather than the shown
            // ones.
            value += (bits[bit].isFinalValue() ? 1 : 0) << bit;
        }
        return value;
    }

    @Test
    public void withoutEnoughEnergyNothingIsApplied() {
        play(new Difficulty(DifficultyEnum.EASY));
        until(GameState.SELECT_OPERATION);
        // 3 - 2.5 leaves 0.5 energy, below INC's cost of 2.
        driver.main.getPlayer().substractEnergyAvailable(2.5f);

        CardOperationalActor increment = operation("INC");   // costs 2
        // The card's listener refuses the tap, so the state stays SELECT_OPERATION.
        GameDriver.tap(increment);
        assertEquals(GameState.SELECT_OPERATION, game.getGameState());

        // Forcing the operation past the listener shows that MoonGame checks energy itself. The
        // round is still reported, while register 0 stays 0 and energy stays 0.5.
        game.setNextCardOperationalActorToUse(increment, 1);
        game.addNextRegisterToUse(0);
        game.setGameState(GameState.APPLY_OPERATION);
        driver.frame();
        assertEquals(GameState.SERVER_CREATE_ROUND, game.getGameState());
        until(GameState.SELECT_OPERATION);
        assertEquals(0, register(0));
        assertEquals(0.5f, game.getCurrentEnergyPlayer(), 0);
    }

    @Test
    public void theDeckRefillsEnergyAndDrawsAnObjective() throws ReflectiveOperationException {
        play(new Difficulty(DifficultyEnum.EASY));
        until(GameState.SELECT_OPERATION);
        CardDeckActor deck = onStage(CardDeckActor.class, card -> true);
        GameDriver.tap(deck);   // energy is full: no draw
        assertEquals(GameState.SELECT_OPERATION, game.getGameState());

        // NOT costs one energy, 3 down to 2. The objective stays open, so slot 1 is still empty
        // afterwards.
        use("NOT", 1);
        driver.frame();
        until(GameState.SELECT_OPERATION);
        assertEquals(2f, game.getCurrentEnergyPlayer(), 0);
        assertNull(current()[1]);

        // With energy below full, the deck tap restores it to 3 and draws a second objective into
        // slot 1.
        GameDriver.tap(deck);
        until(GameState.SELECT_OPERATION);
        assertEquals(3f, game.getCurrentEnergyPlayer(), 0);
        assertNotNull(current()[1]);
    }

    @Test
    public void aResetRegisterCardClearsItsRegister() throws ReflectiveOperationException {
        play(custom(3));   // reset register D
        stack(CardResetRegSpecialActor.class);
        // Register D is index 3. Set to 1111 before the reset card is drawn, it reads 0 once the
        // game is back at SELECT_OPERATION.
        setRegister(3, 15);
        until(GameState.SELECT_OPERATION);
        assertEquals(0, register(3));
    }

    @Test
    public void aResetBitCardClearsThatBitInEveryRegister() throws ReflectiveOperationException {
        play(custom(4));   // reset bit 1
        stack(CardResetBitSpecialActor.class);
        // Every register becomes 1111. Clearing bit 1 leaves 1101, which is 13.
        for (int register = 0; register < 4; register++) {
            setRegister(register, 15);
        }
        until(GameState.SELECT_OPERATION);
        for (int register = 0; register < 4; register++) {
            assertEquals(13, register(register));
        }
    }

    @Test
    public void aRegisterErrorDisablesItUntilAnOk() throws ReflectiveOperationException {
        play(custom(7, 16));   // error on register B, OK
        // The error card is drawn first and the OK card next. The game therefore stops at
        // SELECT_EVENT_OK with register B, index 1, disabled.
        stack(CardErrorRegSpecialActor.class, CardOKSpecialActor.class);
        until(GameState.SELECT_EVENT_OK);
        assertFalse(bit(1, 0).isEnabled());

        // Tapping the error card while an OK waits applies the OK to that error.
        GameDriver.tap(onStage(CardErrorRegSpecialActor.class, card -> true));
        assertEquals(GameState.APPLY_EVENT_OK, game.getGameState());
        until(GameState.SELECT_OPERATION);
        assertTrue(bit(1, 0).isEnabled());
    }

    @Test
    public void anOperationErrorDisablesItUntilAnOk() throws ReflectiveOperationException {
        play(custom(10, 16));   // error on ROL, OK
        stack(CardErrorOperSpecialActor.class, CardOKSpecialActor.class);
        until(GameState.SELECT_EVENT_OK);
        // Operation cards keep their enabled flag in a private field, which is read here by
        // reflection.
        Field enabled = CardOperationalActor.class.getDeclaredField("isEnabled");
        enabled.setAccessible(true);
        assertFalse((boolean) enabled.get(operation("ROL")));

        GameDriver.tap(onStage(CardErrorOperSpecialActor.class, card -> true));
        until(GameState.SELECT_OPERATION);
        GameDriver.tap(operation("ROL"));
        // Once the error is cleared, the ROL tap is accepted and the game moves on to register
        // selection.
        assertEquals(GameState.SELECT_REGISTER_LAST, game.getGameState());
    }

    @Test
    public void anOkClearsAnErrorOnAnOperationOutOfTheDeck() throws ReflectiveOperationException {
        Difficulty difficulty = custom(12, 16);   // error on NOT, OK
        difficulty.setOperation(10, false);       // NOT is not in the deck
        play(difficulty);
        stack(CardErrorOperSpecialActor.class, CardOKSpecialActor.class);
        until(GameState.SELECT_EVENT_OK);

        CardErrorOperSpecialActor error = onStage(CardErrorOperSpecialActor.class, card -> true);
        GameDriver.tap(error);
        until(GameState.SELECT_OPERATION);
        // The error card still leaves the stage, even though no NOT card is there to be
        // re-enabled.
        assertNull(error.getStage());
    }

    @Test
    public void aBugTakesASlotAndStays() throws ReflectiveOperationException {
        play(custom(13));
        stack(CardBugSpecialActor.class);
        until(GameState.SELECT_OPERATION);

        assertTrue(current()[0] instanceof CardBugSpecialActor);
        assertTrue(current()[1] instanceof CardObjectiveRealActor);
        assertEquals(1, (int) field("bugCards"));
        // The bug fills a slot, so the slot at index 4 is disabled while index 3 stays usable.
        BoardAdditionObjSlotActor[] slots = (BoardAdditionObjSlotActor[]) field("boardAdditionObjSlots");
        assertFalse(slots[4].isEnabled());
        assertTrue(slots[3].isEnabled());
    }

    @Test
    public void fiveObjectivesWaitingLoseTheGame() throws ReflectiveOperationException {
        play(new Difficulty(DifficultyEnum.EASY));
        CardDeckActor deck = onStage(CardDeckActor.class, card -> true);
        // Each turn leaves its objective open and then draws another, so objectives pile up until
        // five are waiting and the game is lost.
        for (int turn = 0; turn < 5; turn++) {
            use("NOT", 1);
            driver.frame();
            until(GameState.SELECT_OPERATION);
            GameDriver.tap(deck);
        }
        driver.renderUntil(() -> driver.main.getScreen() instanceof EndScreen);
        assertFalse(driver.main.isWon());
        assertEquals("You lost", shownText());
    }

    @Test
    public void aUsedUpDeckWinsTheGameAndTheEndLeadsToTheMenu() throws ReflectiveOperationException {
        play(new Difficulty(DifficultyEnum.EASY));
        until(GameState.SELECT_OPERATION);
        // With the deck array emptied there is nothing left to draw, so completing the one
        // objective in play wins the game.
        Arrays.fill(deck(), null);
        setRegister(1, activeObjective());
        use("MOV", 0, 1);
        driver.renderUntil(() -> driver.main.getScreen() instanceof EndScreen);
        assertTrue(driver.main.isWon());
        assertEquals("You won!", shownText());

        // Renders 0.1 seconds of frames so the end screen is showing and its actors are on the
        // stage before the tap.
        driver.frames(0.1f);
        driver.tap("end_menu");
        driver.frame();
        assertTrue(driver.main.getScreen() instanceof MenuScreen);
    }

    private String shownText() throws ReflectiveOperationException {
        // Text keeps its string in a private field. The first Text actor found on the stage is the
        // one returned.
        Field text = Text.class.getDeclaredField("text");
        text.setAccessible(true);
        for (Actor actor : driver.stage().getActors()) {
            if (actor instanceof Text) {
                return (String) text.get(actor);
            }
        }
        return null;
    }

    @Test
    public void theMenuButtonSurrenders() {
        play(new Difficulty(DifficultyEnum.EASY));
        until(GameState.SELECT_OPERATION);
        // The first ImageButton on the stage is the menu button. Tapping it clears canDraw at
        // once, and the next frame shows the menu.
        GameDriver.tap(onStage(ImageButton.class, button -> true));
        assertFalse(driver.main.isCanDraw());
        driver.frame();
        assertTrue(driver.main.getScreen() instanceof MenuScreen);
    }
}
