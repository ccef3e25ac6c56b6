package com.cyvovel.moongame.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;

import java.util.ArrayList;

/**
 * Actor que mejora algunas cosas de la clase Actor de Libgdx, así utilizaremos
 * nuestro propio tipo de animación
 * También guarda el tipo de velocidad que tiene para que el actor hijo pueda crear un tipo de animación
 */
public class BetterActor extends Actor {
    //Lista de animaciones propias que se asignan al actor
    protected ArrayList<BetterAnimation> animations;

    //Lista de animaciones de modificación de alpha
    //En esta lista habrá al menos una animación, ésta será asignada como animación sobre el alpha principal, por si
    //queremos que el actor desaparezca
    protected ArrayList<AlphaAnimation> alphaAnimations;

    //Velocidad de la animación
    protected BetterAnimationSpeed animationSpeed;

    public BetterActor() {
        this(BetterAnimationSpeed.SLOW);
    }

    /**
     * The main alpha animation is always added first, so it sits at index 0 of alphaAnimations,
     * which draw and subclasses rely on.
     */
    public BetterActor(BetterAnimationSpeed animationSpeed) {
        this.animations = new ArrayList<>();
        this.alphaAnimations = new ArrayList<>();
        this.animationSpeed = animationSpeed;

        //Creación de la animación principal sobre el alpha
        addAnimation(new AlphaAnimation(this, animationSpeed, false));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Frames with zero, negative or large delta are skipped, so a 2-second pause doesn't jump
        // animations to the end.
        if (delta > 0 && delta < 0.25f) {
            //Realiza la animación
            for (int i = 0; i < animations.size(); i++) {
                //Si hay una animación
                if (!animations.get(i).isFinished()) {
                    // Finished animations stay in the list; they are only skipped.
                    animations.get(i).act(delta);
                }
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        //Aplica el alpha asignado al actor, si es que viene
        Color color = getColor();
        // Only the RGB of the actor's colour is used. A negative alpha, or no alpha animation,
        // draws fully transparent.
        if (!alphaAnimations.isEmpty() && alphaAnimations.get(0).getAlpha() >= 0) {
            batch.setColor(color.r, color.g, color.b, alphaAnimations.get(0).getAlpha() * parentAlpha);
        }
        else {
            batch.setColor(color.r, color.g, color.b, 0 * parentAlpha);
        }
    }

    /**
     * Alpha animations go in both lists: act advances them through animations, and draw reads them
     * through alphaAnimations.
     */
    public void addAnimation(BetterAnimation animation) {
        this.animations.add(animation);

        //Si la animación es de tipo alpha, también se añade en el array normal y en el de alpha
        if (animation instanceof AlphaAnimation) {
            this.alphaAnimations.add((AlphaAnimation) animation);
        }
    }

    /**
     * Removing an alpha animation shifts the indices of the later ones, including index 0.
     */
    public void removeAnimation(BetterAnimation animation) {
        this.animations.remove(animation);

        if (animation instanceof AlphaAnimation) {
            this.alphaAnimations.remove(animation);
        }
    }

    /**
     * An actor with no animations counts as finished.
     */
    public boolean checkAllAnimationsFinished() {
        //Si hay animaciones, se comprueba si alguna todavía no ha acabado
        if (!animations.isEmpty()) {
            for (BetterAnimation animation: animations) {
                if (!animation.isFinished()) {
                    return false;
                }
            }
        }

        //Si no hay animaciones, se consideran terminadas
        return true;
    }

    public boolean hasAnimation() {
        return !animations.isEmpty();
    }

    /**
     * Desvanecer la aparición del actor
     */
    public void fadeInAlphaAnimation(int id) {
        // id must be non-negative; an index beyond the list is ignored.
        if (!alphaAnimations.isEmpty() && alphaAnimations.size() > id) {
            AlphaAnimation animation = alphaAnimations.get(id);
            if (animation != null) {
                animation.fadeInAlphaAnimation();
            }
        }
    }

    public void fadeInAlphaAnimationAll() {
        //Cada vez que se desvanece, es posible que exista más de una animación
        for (int i = 0; i < alphaAnimations.size(); i++) {
            AlphaAnimation animation = alphaAnimations.get(i);
            if (animation != null) {
                animation.fadeInAlphaAnimation();
            }
        }
    }

    /**
     * Desvanecer la desaparición del actor
     */
    public void fadeOutAlphaAnimation(int id) {
        if (!alphaAnimations.isEmpty() && alphaAnimations.size() > id) {
            AlphaAnimation animation = alphaAnimations.get(id);
            if (animation != null) {
                animation.fadeOutAlphaAnimation();
            }
        }
    }

    public void fadeOutAlphaAnimationAll() {
        //Cada vez que se desvanece, es posible que exista más de una animación
        for (int i = 0; i < alphaAnimations.size(); i++) {
            AlphaAnimation animation = alphaAnimations.get(i);
            if (animation != null) {
                animation.fadeOutAlphaAnimation();
            }
        }
    }

    /**
     * Getters & setters
     */

    public BetterAnimation getAnimation(int position) {
        // Throws if position is outside the list.
        return animations.get(position);
    }

    public BetterAnimationSpeed getAnimationSpeed() {
        return animationSpeed;
    }
}
