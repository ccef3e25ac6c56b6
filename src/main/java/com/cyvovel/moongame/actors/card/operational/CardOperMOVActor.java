package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that moves one register value to the other (replacing the value in the
 * receiver register).
 *
 */
public class CardOperMOVActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperMOVActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "MOV";
		this.description = "";
		this.energyCost = 1f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		// Copies over the length of originCards. destCards must be at least as long, and any extra
		// destination bits are left as they are.
		for (int i = 0; i < originCards.length; i ++) {
			destCards[i].setFinalValue(originCards[i].isValue());
		}
	}
}
