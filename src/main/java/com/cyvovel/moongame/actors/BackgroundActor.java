/*
 * Draws a fixed board image as a scene2d actor. The constructor looks up layout data by id,
 * fetches the already-loaded texture from the AssetManager, and cuts a region whose texel offset
 * and size reuse the element's position and size. The actor is placed and sized from the same
 * data. BetterActor's alpha tint is applied before the region is painted.
 */
package com.cyvovel.moongame.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

public class BackgroundActor extends BetterActor {

    private AssetManager assetManager;
    private ElementUI elementUI;
    private TextureRegion boardTexture;

    public BackgroundActor(AssetManager assetManager, String id) {
        super(BetterAnimationSpeed.MEDIUM);
        this.assetManager = assetManager;
        //Carga la información del background
        this.elementUI = ActorPositionManager.getElementUI(id);

        //Carga de la imagen del tablero
        Texture texture = assetManager.get(elementUI.getImgFront(), Texture.class);
        // Linear filtering smooths the image when it is stretched to the actor's size.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.boardTexture = new TextureRegion(texture, (int) elementUI.getPosX(),
                (int) elementUI.getPosY(), (int) elementUI.getWidth(), (int) elementUI.getHeight());

        //Se definen las propiedades del actor
        setPosition(elementUI.getPosX(), elementUI.getPosY());
        setSize(elementUI.getWidth(), elementUI.getHeight());
        setZIndex(0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // super.draw sets the batch colour from the fade alpha first, so the region below is
        // painted with that transparency.
        super.draw(batch, parentAlpha);
        batch.draw(this.boardTexture, getX(), getY(), getWidth(), getHeight());
    }
}
