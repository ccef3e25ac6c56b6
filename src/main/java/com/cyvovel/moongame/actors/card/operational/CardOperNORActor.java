package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise NOR between the two registers involved in the
 * operation. The result of the operation is stored on the receiver register
 * bits.
 *
 */
public class CardOperNORActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperNORActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "NOR";
		this.description = "";
		this.energyCost = 1f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		// A result bit is 1 only where both inputs are 0. destCards must be at least as long as
		// originCards.
		for (int i = 0; i < originCards.length; i ++) {
			destCards[i].setFinalValue(!(originCards[i].isValue() || destCards[i].isValue()));
		}
	}
}
