/*
 * Objective special card that adds nothing to the inherited drawing and only names itself as an OK
 * card.
 */
package com.cyvovel.moongame.actors.card.objective;

import com.cyvovel.moongame.game.MoonGame;

public class CardOKSpecialActor extends CardObjectiveSpecialActor {
	public CardOKSpecialActor(MoonGame game, String uiID) {
		super(game, uiID);
	}

	@Override
	public String toString() {
		return "OK card";
	}
}
