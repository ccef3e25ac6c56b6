package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise NAND between the two registers involved in the
 * operation. The result of the operation is stored on the receiver register
 * bits.
 *
 */
public class CardOperNANDActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperNANDActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "NAND";
		this.description = "";
		this.energyCost = 1f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		// The loop runs over originCards, so destCards must be at least as long. A bit becomes 0
		// only where both inputs are 1.
		for (int i = 0; i < originCards.length; i ++) {
			destCards[i].setFinalValue(!(originCards[i].isValue() && destCards[i].isValue()));
		}
	}
}
