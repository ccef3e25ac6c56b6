package com.cyvovel.moongame.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.utils.ActorPositionManager;

public class ToggleButtonEconomicActor extends ToggleButtonActor {

    protected String color;

    public ToggleButtonEconomicActor(AssetManager assetManager, String id) {
        super(assetManager, id);

        //Inicializaciones
        initValues();
    }

    public ToggleButtonEconomicActor(AssetManager assetManager, String id, BetterAnimationSpeed animationSpeed) {
        super(assetManager, id, animationSpeed);

        //Inicializaciones
        initValues();
    }

    /**
     * Runs after the parent constructor, so it replaces any back image with the texture of
     * "color-<color>-selected", e.g. color "red" gives "color-red-selected".
     */
    private void initValues() {
        //Se carga la información de color
        this.color = elementUI.getColor();

        //Se carga de consecuencia la imagen del seleccionado
        this.selectedTexture = this.assetManager.get(ActorPositionManager.getElementUI("color-" +
                this.color + "-selected").getImgFront(), Texture.class);
        this.selectedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //Añadimos nueva animación, en este caso animación de alpha
        AlphaAnimation alphaAnimation = new AlphaAnimation(this, animationSpeed, true);

        //Si no está seleccionado el botón, la visibilidad del botón del color se disminuye
        alphaAnimation.setIncreasing(false);

        addAnimation(alphaAnimation);
    }

    @Override
    public void act(float delta) {
        // The direction check means each selection change starts only one fade, not one per frame.
        super.act(delta);

        //Si seleccionamos o quitamos la selección, realizamos la animación del color seleccionado o no
        if (isSelected && !alphaAnimations.get(1).isIncreasing()) {
            //Si está seleccionado el botón, aparece la imagen del seleccionado
            fadeInAlphaAnimation(1);
        }
        else if (!isSelected && alphaAnimations.get(1).isIncreasing()) {
            //Si no está seleccionado, desaparece la imagen del seleccionado
            fadeOutAlphaAnimation(1);
        }
    }

    /**
     * super.draw is not called; this method sets the batch colour for each layer itself.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        //Aplica el alpha asignado al actor, si es que viene
        Color color = getColor();
        // The selected layer uses the main alpha times the selection alpha, e.g. 0.5 × 0.8 = 0.4.
        // It is drawn first, under the unselected layer.
        if (alphaAnimations.get(1).getAlpha() >= 0) {
            batch.setColor(color.r, color.g, color.b, alphaAnimations.get(0).getAlpha() *
                    alphaAnimations.get(1).getAlpha() * parentAlpha);
        }
        else {
            batch.setColor(color.r, color.g, color.b, 0 * parentAlpha);
        }
        batch.draw(this.selectedTexture, getX(), getY(), getWidth(), getHeight());

        if (alphaAnimations.get(0).getAlpha() >= 0) {
            batch.setColor(color.r, color.g, color.b, alphaAnimations.get(0).getAlpha() * parentAlpha);
        }
        else {
            batch.setColor(color.r, color.g, color.b, 0 * parentAlpha);
        }
        batch.draw(this.unselectedTexture, getX(), getY(), getWidth(), getHeight());
    }

    /**
     * The selection fade only returns when the button is selected, so an unselected button stays
     * without its selected layer.
     */
    @Override
    public void fadeInAlphaAnimationAll() {
        //Se hace el fadeIn de la animación principal y, si está seleccionado, también la del color seleccionado
        fadeInAlphaAnimation(0);
        if (isSelected) {
            fadeInAlphaAnimation(1);
        }
    }
}
