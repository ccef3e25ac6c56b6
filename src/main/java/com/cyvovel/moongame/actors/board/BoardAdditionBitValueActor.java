/*
 * Board addition actor for a bit-value position. It builds the inherited animations at FAST speed,
 * then slows only the first, base animation to SLOW, and keeps its powerOfTwo.
 */
package com.cyvovel.moongame.actors.board;

import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.game.MoonGame;

public class BoardAdditionBitValueActor extends BackgroundAdditionActor {
    private int powerOfTwo;

    public BoardAdditionBitValueActor(MoonGame game, String uiID, int powerOfTwo) {
        super(game.getAssetManager(), uiID, BetterAnimationSpeed.FAST);
        this.powerOfTwo = powerOfTwo;

        // Base fade runs slowly
        ((AlphaAnimation)getAnimation(0)).setSpeed(BetterAnimationSpeed.SLOW);
    }


}
