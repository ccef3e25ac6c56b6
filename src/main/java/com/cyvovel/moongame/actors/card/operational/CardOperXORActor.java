package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise XOR between the two registers involved in the
 * operation. The result of the operation is stored on the receiver register
 * bits.
 *
 */
public class CardOperXORActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperXORActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "XOR";
		this.description = "";
		this.energyCost = 0.5f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		for (int i = 0; i < originCards.length; i ++) {
			// The result is 1 where the bits differ, so 1100 XOR 1010 gives 0110. destCards must
			// be at least as long as originCards.
			destCards[i].setFinalValue(originCards[i].isValue() ^ destCards[i].isValue());
		}
	}
}
