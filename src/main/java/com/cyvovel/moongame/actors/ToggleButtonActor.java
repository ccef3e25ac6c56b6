package com.cyvovel.moongame.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

/**
 * Clase toggle button que hereda de BetterActor
 */
public class ToggleButtonActor extends BetterActor {

    protected ElementUI elementUI;
    protected AssetManager assetManager;
    //Texturas del botón sin seleccionar y seleccionado
    protected Texture unselectedTexture;
    protected Texture selectedTexture;

    //Información sobre el estado del toggle button
    protected boolean isSelected;

    /**
     * Without a speed, BetterActor's default SLOW speed applies.
     */
    public ToggleButtonActor(AssetManager assetManager, String id) {
        initValues(assetManager, id);
    }

    public ToggleButtonActor(AssetManager assetManager, String id, BetterAnimationSpeed animationSpeed) {
        super(animationSpeed);

        //Inicialización de valores
        initValues(assetManager, id);
    }

    private void initValues(AssetManager assetManager, String id) {
        //Asignamos el estado del botón
        this.isSelected = false;

        this.assetManager = assetManager;

        //Carga la información del botón
        this.elementUI = ActorPositionManager.getElementUI(id);

        //Carga de la imagen del del botón si está seleccionado o no
        //Botón no seleccionado
        this.unselectedTexture = assetManager.get(this.elementUI.getImgFront(), Texture.class);
        this.unselectedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // With no back image, selectedTexture stays null unless a subclass assigns one, so only
        // the unselected state can be drawn.
        if (this.elementUI.getImgBack() != null && !this.elementUI.getImgBack().equals("")) {
            //Botón seleccionado
            this.selectedTexture = assetManager.get(this.elementUI.getImgBack(), Texture.class);
            this.selectedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        //Se definen las propiedades del actor
        setPosition(this.elementUI.getPosX(), this.elementUI.getPosY());
        setSize(this.elementUI.getWidth(), this.elementUI.getHeight());
        setZIndex(100);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // super.draw sets the batch alpha before either texture is drawn.
        super.draw(batch, parentAlpha);
        if (isSelected) {
            //Si está seleccionado el botón, se pinta con la textura de seleccionado
            batch.draw(this.selectedTexture, getX(), getY(), getWidth(), getHeight());
        }
        else {
            batch.draw(this.unselectedTexture, getX(), getY(), getWidth(), getHeight());
        }
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Flips the state; the texture changes on the next draw.
     */
    public void changeSelected() {
        this.isSelected = !isSelected;
    }
}
