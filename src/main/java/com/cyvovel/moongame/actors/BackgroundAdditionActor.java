/*
 * Draws an overlay image above the board. Layout data fetched by id gives the texture path,
 * position and size, and the whole texture is stretched over that rectangle. Both constructors run
 * the same setup, and the one without a speed relies on BetterActor's default. The texture can be
 * swapped later and is used from the next draw.
 */
package com.cyvovel.moongame.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

public class BackgroundAdditionActor extends BetterActor {

    protected AssetManager assetManager;
    protected ElementUI elementUI;
    protected Texture boardAdditionTexture;

    public BackgroundAdditionActor(AssetManager assetManager, String id) {
        // The implicit super() call gives the base fade the default SLOW speed.
        initValues(assetManager, id);
    }

    public BackgroundAdditionActor(AssetManager assetManager, String id, BetterAnimationSpeed animationSpeed) {
        super(animationSpeed);
        initValues(assetManager, id);
    }

    private void initValues(AssetManager assetManager, String id) {
        this.assetManager = assetManager;
        //Carga la información del background
        this.elementUI = ActorPositionManager.getElementUI(id);

        //Carga de la imagen del tablero
        this.boardAdditionTexture = assetManager.get(elementUI.getImgFront(), Texture.class);
        this.boardAdditionTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //Se definen las propiedades del actor
        setPosition(elementUI.getPosX(), elementUI.getPosY());
        setSize(elementUI.getWidth(), elementUI.getHeight());
        setZIndex(100);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // This is drawn after super.draw, so the batch colour set there carries the fade alpha
        // onto the texture.
        batch.draw(this.boardAdditionTexture, getX(), getY(), getWidth(), getHeight());
    }

    /**
     * This replaces what draw paints, and the new texture keeps whatever filter it already has.
     */
    public void setBoardAdditionTexture(Texture boardAdditionTexture) {
        this.boardAdditionTexture = boardAdditionTexture;
    }
}
