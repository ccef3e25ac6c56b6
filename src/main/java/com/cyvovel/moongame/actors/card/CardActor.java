/*
 * Base for card actors on the board. The constructor looks up an ElementUI by uiID, loads its
 * front texture and an optional back texture from the game's AssetManager, and places and sizes
 * the actor from the ElementUI. It also slows the inherited base fade. Rendering draws
 * cardCurrentTexture after the inherited draw. The front-up flag and the initial and final
 * positions are only stored here, for subclasses and callers to act on.
 */
package com.cyvovel.moongame.actors.card;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.cyvovel.moongame.actors.BetterActor;
import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

public abstract class CardActor extends BetterActor {
    protected MoonGame game;
    protected Texture cardFrontTexture, cardBackTexture, cardCurrentTexture;
    protected ElementUI elementUI;
    private String uiID;
    /**
     * The final position is not set by the constructor, so it stays 0,0 until setFinalPositionX/Y
     * is called.
     */
    protected float finalPositionX, finalPositionY;
    protected float initialPositionX, initialPositionY;
    private boolean isFrontUp;


    public CardActor(MoonGame game, String uiID) {
        super(BetterAnimationSpeed.FAST);
        this.game = game;

        // ElementUI
        elementUI = ActorPositionManager.getElementUI(uiID);

        // Textures
        this.cardFrontTexture = game.getAssetManager()
                .get(elementUI.getImgFront(), Texture.class);
        // Linear filtering smooths the texture when it is drawn at a size other than its own,
        // since draw stretches it to the actor's bounds.
        this.cardFrontTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        // A back texture is loaded only when ElementUI names a non-null, non-empty path. Otherwise
        // cardBackTexture stays null, and code that draws the back must have one.
        if (!(elementUI.getImgBack() == null) && !elementUI.getImgBack().equals("")) {
            this.cardBackTexture = game.getAssetManager()
                    .get(elementUI.getImgBack(), Texture.class);
            this.cardBackTexture.setFilter(Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear);
        }

        // The current texture starts as the front. flipCard and setFrontUp do not change it, so
        // the face shown by draw changes only through setCardCurrentTexture.
        this.cardCurrentTexture = this.cardFrontTexture;

        // Rest of Attributes
        this.uiID = uiID;

        setPosition(elementUI.getPosX(), elementUI.getPosY());
        // The ElementUI position is kept as the initial position, so it can still be read after
        // the actor has been moved.
        initialPositionX = elementUI.getPosX();
        initialPositionY = elementUI.getPosY();

        isFrontUp = true;

        setSize(elementUI.getWidth(), elementUI.getHeight());
        setTouchable(Touchable.enabled);

        // Base fade runs slowly
        ((AlphaAnimation)animations.get(0)).setSpeed(BetterAnimationSpeed.SLOW);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The current texture is stretched over the actor's full bounds, on top of whatever the
        // inherited draw produced.
        batch.draw(cardCurrentTexture, getX(), getY(), getWidth(), getHeight());
    }


    public ElementUI getElementUI() {
        return elementUI;
    }

    public Texture getCardCurrentTexture() {
        return cardCurrentTexture;
    }

    public void setCardCurrentTexture(Texture cardCurrentTexture) {
        this.cardCurrentTexture = cardCurrentTexture;
    }

    public Texture getCardFrontTexture() {
        return cardFrontTexture;
    }

    public void setCardFrontTexture(Texture cardFrontTexture) {
        this.cardFrontTexture = cardFrontTexture;
    }

    public Texture getCardBackTexture() {
        return cardBackTexture;
    }

    public void setCardBackTexture(Texture cardBackTexture) {
        this.cardBackTexture = cardBackTexture;
    }

    public String getUiID() {
        return uiID;
    }

    public float getInitialPositionX() {
        return initialPositionX;
    }

    public float getInitialPositionY() {
        return initialPositionY;
    }

    public float getFinalPositionX() {
        return finalPositionX;
    }

    public void setFinalPositionX(float finalPositionX) {
        this.finalPositionX = finalPositionX;
    }

    public float getFinalPositionY() {
        return finalPositionY;
    }

    public void setFinalPositionY(float finalPositionY) {
        this.finalPositionY = finalPositionY;
    }

    public boolean isFrontUp() {
        return isFrontUp;
    }

    public void setFrontUp(boolean frontUp) {
        isFrontUp = frontUp;
    }

    /**
     * Only the front-up flag is toggled. CardBitActor reads it to decide whether to cover the
     * front with the back.
     */
    public void flipCard() {
        setFrontUp(!isFrontUp());
    }
}
