/*
 * Board slot for a register, drawn as three layered textures whose opacities come from three
 * AlphaAnimations: background (0), card back (2) and border (1). Every act call reads the game's
 * state and register usage and starts fade-ins or fade-outs. draw then paints each layer at its
 * animation's current alpha. A touch listener lets an enabled slot be picked during the three
 * register-selection states and moves the game's state machine forward.
 */
package com.cyvovel.moongame.actors.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.actors.card.operational.CardDeckActor;
import com.cyvovel.moongame.game.GameState;
import com.cyvovel.moongame.game.MoonGame;

public class BoardAdditionRegisterActor extends BackgroundAdditionActor {
    protected MoonGame game;
    protected int register;
    protected boolean isEnabled;
    private Texture cardBackTexture;
    private Texture borderTexture;

    public BoardAdditionRegisterActor(MoonGame game, String uiID, int register, boolean isEnabled) {
        super(game.getAssetManager(), uiID, BetterAnimationSpeed.FAST);
        this.game = game;
        this.register = register;
        this.isEnabled = isEnabled;

        // Background: alphaAnimations.get(0)
        ((AlphaAnimation)getAnimation(0)).setSpeed(BetterAnimationSpeed.SLOW);

        // Border shown while the register can be selected: alphaAnimations.get(1)
        AlphaAnimation animation = new AlphaAnimation(this, animationSpeed, true);
        // With this constructor the range is 0 to 1 and the alpha starts at 0. Switching the
        // direction to decreasing means the first act finds alpha not above min, marks the
        // animation finished and leaves the layer invisible.
        animation.setIncreasing(false);
        this.addAnimation(animation);

        // Card back shown while the register is being used: alphaAnimations.get(2)
        AlphaAnimation animation2 = new AlphaAnimation(this, animationSpeed, true);
        animation2.setIncreasing(false);
        this.addAnimation(animation2);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float localX, float localY, int pointer, int button) {
                // The enabled flag is read from the listener's actor, which is this slot. Touches
                // on a disabled slot, or outside the selection states, do nothing beyond being
                // consumed.
                if (((BoardAdditionRegisterActor) (event.getListenerActor())).isEnabled) {
                    if (game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL) ||
                            game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL_2) ||
                            game.getGameState().equals(GameState.SELECT_REGISTER_LAST)) {

                        Actor actor = event.getListenerActor();
                        Gdx.app.debug("MOON_INPUT", "Card clicked: " + actor);

                        // A false result from addNextRegisterToUse advances
                        // SELECT_REGISTER_INITIAL to INITIAL_2, then to LAST, then to
                        // APPLY_OPERATION. A true result returns the game to SELECT_OPERATION and
                        // clears the chosen operational card with (null, 0).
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

                // Returning true on every path makes scene2d treat the touch as handled by this
                // actor, even when nothing was selected.
                return true;
            }
        });
    }

    @Override
    public void act(float delta) {
        // The inherited act runs first so that all three animations advance before new fades are
        // started.
        super.act(delta);

        // Represent when it has a card
        if (isEnabled && !alphaAnimations.get(2).isIncreasing()
                && game.isRegisterBeingUsed(register)) {
            // isIncreasing doubles as the layer's "shown" flag, so a fade starts once per change
            // instead of restarting each frame. The card back fades in only while the slot is
            // enabled and the game reports the register in use. It fades out whenever the register
            // is not in use, whether or not the slot is enabled.
            fadeInAlphaAnimation(2);
        } else if (alphaAnimations.get(2).isIncreasing() && !game.isRegisterBeingUsed(register)) {
            fadeOutAlphaAnimation(2);
        }

        // Border, selected
        boolean isBeingSelected = (game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL) ||
                game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL_2) ||
                game.getGameState().equals(GameState.SELECT_REGISTER_LAST)) ||
                (game.getNextCardOperationalActorToUse() != null &&
                        !(game.getNextCardOperationalActorToUse() instanceof CardDeckActor));
        // The border is wanted during any register-selection state, or once an operational card
        // other than a CardDeckActor has been chosen. The same once-per-change check on
        // isIncreasing applies.
        if (isEnabled && !alphaAnimations.get(1).isIncreasing() && isBeingSelected) {
            fadeInAlphaAnimation(1);
        } else if (alphaAnimations.get(1).isIncreasing() && !isBeingSelected) {
            fadeOutAlphaAnimation(1);
        }


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Background
        Color color = getColor();
        // An alpha can drop below zero, for example after a downward step overshoots a min of 0.
        // Negative values are drawn as fully transparent, while values are otherwise multiplied by
        // parentAlpha unchanged. Each layer keeps the actor's RGB tint and replaces only its
        // alpha.
        if (alphaAnimations.get(0).getAlpha() >= 0) {
            batch.setColor(color.r, color.g, color.b, alphaAnimations.get(0).getAlpha() * parentAlpha);
        } else {
            batch.setColor(color.r, color.g, color.b, parentAlpha * 0f);
        }
        // The draw order sets the stacking: the background is drawn first, the card back over it
        // and the border on top. The two optional textures are skipped while unset.
        batch.draw(boardAdditionTexture, getX(), getY(), getWidth(), getHeight());

        // Cardback
        if (alphaAnimations.get(2).getAlpha() >= 0) {
            batch.setColor(color.r, color.g, color.b, alphaAnimations.get(2).getAlpha() * parentAlpha);
        } else {
            batch.setColor(color.r, color.g, color.b, parentAlpha * 0f);
        }
        if (cardBackTexture != null) {
            batch.draw(cardBackTexture, getX(), getY(), getWidth(), getHeight());
        }

        // Border
        if (alphaAnimations.get(1).getAlpha() >= 0) {
            batch.setColor(color.r, color.g, color.b, alphaAnimations.get(1).getAlpha() * parentAlpha);
        } else {
            batch.setColor(color.r, color.g, color.b, parentAlpha * 0f);
        }
        if (borderTexture != null) {
            batch.draw(borderTexture, getX(), getY(), getWidth(), getHeight());
        }
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setCardBackTexture(Texture cardBackTexture) {
        this.cardBackTexture = cardBackTexture;
    }

    public void setBorderTexture(Texture borderTexture) {
        this.borderTexture = borderTexture;
    }
}
