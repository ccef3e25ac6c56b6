package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise XNOR between the two registers involved in the
 * operation. The result of the operation is stored on the receiver register
 * bits.
 *
 */
public class CardOperXNORActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperXNORActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "XNOR";
		this.description = "";
		this.energyCost = 1f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		for (int i = 0; i < originCards.length; i ++) {
			// The result is 1 where the bits match, so 1100 XNOR 1010 gives 1001. destCards must
			// be at least as long as originCards.
			destCards[i].setFinalValue(!(originCards[i].isValue() ^ destCards[i].isValue()));
		}
	}
}
