package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise AND between the two registers involved in the
 * operation. The result of the operation is stored on the receiver register
 * bits.
 *
 */
public class CardOperANDActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperANDActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "AND";
		this.description = "";
		this.energyCost = 0.5f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		// The loop runs over originCards, so destCards must be at least as long. For example, 1100
		// AND 1010 gives 1000.
		for (int i = 0; i < originCards.length; i ++) {
			destCards[i].setFinalValue(originCards[i].isValue() && destCards[i].isValue());
		}
	}
}
