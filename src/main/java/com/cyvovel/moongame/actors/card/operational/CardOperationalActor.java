/*
 * Base for operation cards: each card draws a coloured selected back under its front face,
 * highlights itself when it can be played, and on touch becomes the game's pending operation. A
 * touch during operation or register selection, on an enabled card the current player can afford,
 * stores the card and its register count on the game and moves to the register-selection state
 * that fits the card's interface. Touching a card of the pending card's class clears the selection
 * and returns to SELECT_OPERATION. act reads the game state every frame to fade the back in or
 * out, and draw layers back and front from two alpha animations.
 */
package com.cyvovel.moongame.actors.card.operational;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.card.CardActor;
import com.cyvovel.moongame.game.GameState;
import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.utils.ActorPositionManager;

public abstract class CardOperationalActor extends CardActor {

    protected String description;
    protected String abbreviation;
    protected float energyCost;
    protected String color;

    protected boolean isEnabled;

    /**
     * energyCost is not set here and stays 0 until a subclass assigns it; at 0 the energy checks
     * in the listener and in act pass whenever the player's energy is not negative.
     */
    public CardOperationalActor(final MoonGame game, String operationType, boolean isEnabled) {
        super(game, operationType);

        this.isEnabled = isEnabled;

        // The card's colour name picks both the selected-back texture, through the UI element
        // named color-<name>-selected, and the border later given to the registers.
        color = ActorPositionManager.getElementUI(operationType).getColor();
        cardBackTexture = game.getAssetManager().get(ActorPositionManager.getElementUI("color-"+color+"-selected").getImgFront(), Texture.class);

        // Starts not increasing, so the selected back begins faded out; act and draw address this
        // animation as index 1 of alphaAnimations and the front as index 0, so the order in which
        // animations are added matters.
        AlphaAnimation alphaUsableUnselectedAnimation = new AlphaAnimation(this, animationSpeed, true);
        alphaUsableUnselectedAnimation.setIncreasing(false);
        addAnimation(alphaUsableUnselectedAnimation);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The listener is attached to this card, so the listener actor is this card;
                // selecting needs it to differ from the pending card, be enabled, be in one of the
                // four selection states and cost no more than the current player's energy, e.g.
                // energy 2.5 allows cost 2.5 but not 3.
                Actor listenerActor = event.getListenerActor();

                // Select this card unless it is already the selected one
                if (!(game.getNextCardOperationalActorToUse() != null && game.getNextCardOperationalActorToUse().equals(listenerActor))
                        && ((CardOperationalActor) event.getListenerActor()).isEnabled && (
                        (game.getGameState().equals(GameState.SELECT_OPERATION) || game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL) ||
                        game.getGameState().equals(GameState.SELECT_REGISTER_INITIAL_2) || game.getGameState().equals(GameState.SELECT_REGISTER_LAST)) && game.getCurrentEnergyPlayer() >= energyCost)){

                    Gdx.app.debug("MOON_INPUT", "Card clicked: " + listenerActor);

                    // The count passed with the card matches the interface it implements, and the
                    // next state follows it: one register goes straight to the last register
                    // choice, two start at the second initial state, three at the first.
                    if(listenerActor instanceof UsableBinaryOperation1Register) {
                        game.setNextCardOperationalActorToUse((CardOperationalActor) event.getListenerActor(), 1);
                        game.setGameState(GameState.SELECT_REGISTER_LAST);
                    } else if(listenerActor instanceof UsableBinaryOperation2Registers) {
                        game.setNextCardOperationalActorToUse((CardOperationalActor) event.getListenerActor(), 2);
                        game.setGameState(GameState.SELECT_REGISTER_INITIAL_2);
                    } else if(listenerActor instanceof UsableBinaryOperation3Registers) {
                        game.setNextCardOperationalActorToUse((CardOperationalActor) event.getListenerActor(), 3);
                        game.setGameState(GameState.SELECT_REGISTER_INITIAL);
                    }

                    game.setRegistersBorder(color);

                } else if(game.getNextCardOperationalActorToUse() != null && game.getNextCardOperationalActorToUse().getClass().equals(event.getListenerActor().getClass())) {
                    // Deselect the currently selected card
                    Gdx.app.debug("MOON_INPUT", "Card clicked: " + listenerActor);

                    // Only the class is compared, so touching any card of the pending card's
                    // class, not just the same instance, clears the selection.
                    game.setNextCardOperationalActorToUse(null, 0);
                    game.setGameState(GameState.SELECT_OPERATION);
                }

                return true;
            }
        });
    }

    public CardOperationalActor(final MoonGame game, String operationType, boolean isEnabled, int position) {
        this(game, operationType, isEnabled);

        // Position n reads the UI element op-n and also keeps it as the initial position.
        this.initialPositionX = ActorPositionManager.getElementUI("op-" + position).getPosX();
        this.initialPositionY = ActorPositionManager.getElementUI("op-" + position).getPosY();

        setPosition(initialPositionX, initialPositionY);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        boolean isHighlightable = false;

        // A card is highlightable while operations are being chosen and it is affordable, or while
        // a card of its own class is pending, so the chosen card keeps its glow through register
        // selection.
        if((game.getGameState().equals(GameState.SELECT_OPERATION) && game.getCurrentEnergyPlayer() >= energyCost) ||
            (game.getNextCardOperationalActorToUse() != null && game.getNextCardOperationalActorToUse().getClass().equals(this.getClass()))) {
            isHighlightable = true;
        }

        // Set correct alpha animation to back card
        if(isEnabled && !alphaAnimations.get(1).isIncreasing() && isHighlightable) {
            // Disabled cards never start fading in, but a card already fading in only fades out
            // once it stops being highlightable.
            fadeInAlphaAnimation(1);
        } else if(alphaAnimations.get(1).isIncreasing() && !isHighlightable) {
            fadeOutAlphaAnimation(1);
        }
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);

        Color color = getColor();

        // Draw selected back (checking animations)
        float newAlpha = 0;

        // Negative animation alpha is drawn as 0 and each layer's alpha is multiplied by the
        // parent alpha; the back is drawn first so the front covers it, both tinted with the actor
        // colour.
        if(alphaAnimations.get(1).getAlpha() >= 0) {
            newAlpha = alphaAnimations.get(1).getAlpha();
        }

        batch.setColor(color.r, color.g, color.b, newAlpha*alpha);
        batch.draw(cardBackTexture, getX(), getY(), getWidth(), getHeight());

        // Draw front (checking animations)
        newAlpha = 0;

        if(alphaAnimations.get(0).getAlpha() >= 0) {
            newAlpha = alphaAnimations.get(0).getAlpha();
        }

        batch.setColor(color.r, color.g, color.b, newAlpha*alpha);
        batch.draw(cardFrontTexture, getX(), getY(), getWidth(), getHeight());
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getDescription() {
        return description;
    }

    public float getEnergyCost() {
        return energyCost;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    @Override
    public String toString() {
        // Builds a small JSON-like object, e.g. abbreviation A and cost 1 give {"oper": "A",
        // "energy_cost": 1.0}; the abbreviation is inserted without escaping.
        String string = "{" +
                "\"oper\": \"" + abbreviation + "\", " +
                "\"energy_cost\": " + energyCost +
                '}';

        return string;
    }

}
