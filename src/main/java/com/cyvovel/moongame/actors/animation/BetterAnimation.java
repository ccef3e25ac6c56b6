package com.cyvovel.moongame.actors.animation;

import com.cyvovel.moongame.actors.BetterActor;

/**
 * Base of the animations a BetterActor runs: act is called every frame until the animation
 * marks itself finished.
 */
public abstract class BetterAnimation {
    protected BetterActor actor;
    protected boolean finished;

    public abstract void act(float delta);

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
