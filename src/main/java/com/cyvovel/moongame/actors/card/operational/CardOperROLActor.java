package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise shift to the left of the bits composing a
 * register. The bit placed at the left-most position of the register goes to
 * the right-most position.
 *
 */
public class CardOperROLActor extends CardOperationalActor implements UsableBinaryOperation1Register{
	public CardOperROLActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "ROL";
		this.description = "";
		this.energyCost = 1f;
	}

	@Override
	public void useCard(CardBitActor[] destCards) {
		// The top bit is saved before the loop overwrites it, then wraps to index 0. On four bits
		// 1001 becomes 0011. An empty array throws.
		boolean topBit = destCards[destCards.length - 1].isValue();
		// Walking downward reads each lower bit before that bit is overwritten.
		for (int i = destCards.length - 1; i > 0; i --) {
			destCards[i].setFinalValue(destCards[i - 1].isValue());
		}
		destCards[0].setFinalValue(topBit);
	}
}
