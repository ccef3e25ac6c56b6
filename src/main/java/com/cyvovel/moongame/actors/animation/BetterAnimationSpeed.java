/*
 * Three speed tiers, each a min/max range from which AlphaAnimation draws a random alpha change
 * per unit of delta.
 */
package com.cyvovel.moongame.actors.animation;

public enum BetterAnimationSpeed {
    SLOW(0.45f, 0.7f), MEDIUM(1f, 1.3f), FAST(1.75f, 2f);

    private float minSpeed, maxSpeed;

    BetterAnimationSpeed(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }
}
