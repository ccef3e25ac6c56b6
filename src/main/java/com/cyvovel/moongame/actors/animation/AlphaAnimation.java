/*
 * Moves one alpha value toward an upper or lower bound on each act call and sets the inherited
 * finished flag once the value has reached or passed that bound. Bounds and speed are drawn
 * through Util.randomFloat from the given ranges. The public speed-enum constructor reuses the
 * default ranges and then overrides the speed. fadeInAlphaAnimation and fadeOutAlphaAnimation
 * clear the flag and set the direction, so the same object can be reversed at any time.
 */
package com.cyvovel.moongame.actors.animation;

import com.cyvovel.moongame.actors.BetterActor;
import com.cyvovel.moongame.utils.Util;

public class AlphaAnimation extends BetterAnimation {
    private float min, max, alpha, speed;
    private boolean isIncreasing;


    private AlphaAnimation(BetterActor actor, float minAlpha, float maxAlpha, float speed, boolean isIncreasing) {
        this.actor = actor;

        this.min = minAlpha;
        // The start value is twice the minimum, so with a negative minimum such as -0.3 the alpha
        // starts at -0.6, below min.
        this.alpha = minAlpha * 2f;
        this.max = maxAlpha;
        this.speed = speed;

        this.isIncreasing = isIncreasing;

        finished = false;
    }

    public AlphaAnimation(BetterActor actor, float minAlphaLow, float minAlphaHigh, float maxAlphaLow, float maxAlphaHigh, float speedLow, float speedHigh, boolean isIncreasing) {
        this(actor, Util.randomFloat(minAlphaLow, minAlphaHigh), Util.randomFloat(maxAlphaLow, maxAlphaHigh), Util.randomFloat(speedLow, speedHigh), isIncreasing);
    }

    private AlphaAnimation(BetterActor actor) {
        this(actor, -0.35f, -0.25f, 1.25f, 1.35f, 0.5f, 0.75f, true);
    }

    public AlphaAnimation(BetterActor actor, BetterAnimationSpeed speed, boolean isIncreasing) {
        this(actor);
        // The isIncreasing argument only chooses the range (0 to 1, starting at 0). The direction
        // field keeps the true passed by this(actor), so a caller that wants a downward run must
        // call setIncreasing(false) afterwards.
        this.speed = Util.randomFloat(speed.getMinSpeed(), speed.getMaxSpeed());

        if (isIncreasing) {
            alpha = 0f;
            min = 0f;
            max = 1f;
        }
    }

    @Override
    public void act(float delta) {
        if (isIncreasing) {
            // The step can overshoot the bound. With alpha 0.95, delta 0.1 and speed 1, alpha
            // becomes 1.05, and finished is set only on the next call.
            if (alpha < max) {
                alpha = alpha + delta * speed;
            } else {
                finished = true;
            }
        } else {
            if (alpha > min) {
                alpha = alpha - delta * speed;
            } else {
                finished = true;
            }
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isIncreasing() {
        return isIncreasing;
    }

    public void setIncreasing(boolean isIncreasing) {
        this.isIncreasing = isIncreasing;
    }

    public void fadeInAlphaAnimation() {
        setFinished(false);
        setIncreasing(true);
    }

    public void fadeOutAlphaAnimation() {
        setFinished(false);
        setIncreasing(false);
    }

    public void setSpeed(BetterAnimationSpeed speed) {
        this.speed = Util.randomFloat(speed.getMinSpeed(), speed.getMaxSpeed());
    }
}
