package com.cyvovel.moongame.utils;

import com.badlogic.gdx.math.MathUtils;

public class Util {
    /**
     * Random value between min (inclusive) and max (exclusive).
     */
    public static float randomFloat(float min, float max) {
        return MathUtils.random(min, max);
    }
}
