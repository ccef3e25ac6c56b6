/*
 * Board addition actor for an object slot. It creates the inherited animations at FAST speed,
 * slows the base animation at index 0 to SLOW, and carries a slot number plus an enabled flag that
 * starts true. Only the setter changes the enabled flag here.
 */
package com.cyvovel.moongame.actors.board;

import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.game.MoonGame;

public class BoardAdditionObjSlotActor extends BackgroundAdditionActor {
    int objNumber;
    boolean isEnabled;

    public BoardAdditionObjSlotActor(MoonGame game, String uiID, int objNumber) {
        super(game.getAssetManager(), uiID, BetterAnimationSpeed.FAST);

        this.objNumber = objNumber;
        this.isEnabled = true;

        // Base fade runs slowly
        ((AlphaAnimation)getAnimation(0)).setSpeed(BetterAnimationSpeed.SLOW);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
