package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise OR between the two registers involved in the
 * operation. The result of the operation is stored on the receiver register
 * bits.
 *
 */
public class CardOperORActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperORActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "OR";
		this.description = "";
		this.energyCost = 0.5f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		// The loop runs over originCards, so destCards must be at least as long. For example, 1100
		// OR 1010 gives 1110.
		for (int i = 0; i < originCards.length; i ++) {
			destCards[i].setFinalValue(originCards[i].isValue() || destCards[i].isValue());
		}
	}
}
