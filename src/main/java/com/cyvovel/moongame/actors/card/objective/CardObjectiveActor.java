/*
 * Base for objective cards: it reads its colour name from the UI element registered under the
 * card's uiID and sets the first inherited alpha animation to the fast speed.
 */
package com.cyvovel.moongame.actors.card.objective;

import com.cyvovel.moongame.actors.animation.AlphaAnimation;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.actors.card.CardActor;
import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.utils.ActorPositionManager;

public abstract class CardObjectiveActor extends CardActor {
	protected String color;

	CardObjectiveActor(MoonGame game, String uiID) {
		super(game, uiID);
		this.color = ActorPositionManager.getElementUI(uiID).getColor();
		((AlphaAnimation) animations.get(0)).setSpeed(BetterAnimationSpeed.FAST);
	}

	/**
	 * Subclasses use this colour name to build the lookup keys for their extra textures.
	 */
	String getColorName() {
		return this.color;
	}
}
