/*
 * Card showing one bit of a register. It holds a current value and a final value, both starting
 * false. A touch listener mirrors BoardAdditionRegisterActor: while enabled and in a
 * register-selection state, a tap passes the register to the game and advances or resets the
 * selection state. draw layers the back over the front when the card is face down.
 */
package com.cyvovel.moongame.actors.card;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.game.GameState;
import com.cyvovel.moongame.game.MoonGame;

public class CardBitActor extends CardActor {
    private boolean value, finalValue;
    protected int register;
    protected boolean isEnabled;

    public CardBitActor(MoonGame game, String uiID, int register, boolean isEnabled) {
        super(game, uiID);
        this.value = false;
        this.finalValue = false;
        this.register = register;
        this.isEnabled = isEnabled;

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float localX, float localY, int pointer, int button) {
                // The outcome of addNextRegisterToUse decides the next state. False advances
                // SELECT_REGISTER_INITIAL to INITIAL_2, then to LAST, then to APPLY_OPERATION.
                // True returns to SELECT_OPERATION and clears the operational card.
                if (((CardBitActor) (event.getListenerActor())).isEnabled) {
                    if (game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL) ||
                            game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL_2) ||
                            game.getGameState().equals(GameState.SELECT_REGISTER_LAST)) {

                        Actor actor = event.getListenerActor();
                        // The actor's toString gives its bit, so a tap on a card holding true logs
                        // "Card clicked: 1".
                        Gdx.app.debug("MOON_INPUT", "Card clicked: " + actor);

                        if (!game.addNextRegisterToUse(register)) {
                            if (game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL)) {
                                game.setGameState(GameState.SELECT_REGISTER_INITIAL_2);
                            } else if (game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL_2)) {
                                game.setGameState(GameState.SELECT_REGISTER_LAST);
                            } else if (game.getGameState().equals(GameState.SELECT_REGISTER_LAST)) {
                                game.setGameState(GameState.APPLY_OPERATION);
                            }
                        } else {
                            game.setGameState(GameState.SELECT_OPERATION);
                            game.setNextCardOperationalActorToUse(null, 0);
                            game.setGameState(GameState.SELECT_OPERATION);
                        }
                    }
                }
                // The touch is reported as handled on every path, including disabled cards and
                // other game states.
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // After the inherited draw of the current texture, the front is drawn. When the card is
        // face down, the back is drawn over it, so face-down cards need a back texture loaded from
        // ElementUI.
        batch.draw(cardFrontTexture, getX(), getY(), getWidth(), getHeight());
        if (!isFrontUp()) {
            batch.draw(cardBackTexture, getX(), getY(), getWidth(), getHeight());
        }
    }

    public boolean isValue() {
        return value;
    }

    /**
     * Maps the current value to 1 for true and 0 for false, for integer arithmetic on bits.
     */
    public int isValueInt() {
        return isValue() ? 1 : 0;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean isFinalValue() {
        return finalValue;
    }

    public void setFinalValue(boolean finalValue) {
        this.finalValue = finalValue;
    }

    public int getRegister() {
        return register;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    @Override
    public String toString() {
        // Prints only the current bit, not finalValue or the register.
        return (value ? "1" : "0");
    }
}
