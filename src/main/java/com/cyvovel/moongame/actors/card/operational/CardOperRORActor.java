package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise shift to the right of the bits composing a
 * register. The bit placed at the right-most position of the register goes to
 * the left-most position.
 *
 */
public class CardOperRORActor extends CardOperationalActor implements UsableBinaryOperation1Register{
	public CardOperRORActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "ROR";
		this.description = "";
		this.energyCost = 1f;
	}

	@Override
	public void useCard(CardBitActor[] destCards) {
		// Index 0, the lowest bit, is saved before the loop overwrites it, then moves to the top.
		// 1001 becomes 1100. An empty array throws.
		boolean lowestBit = destCards[0].isValue();
		// Walking upward reads each higher bit before that bit is overwritten.
		for (int i = 0; i < destCards.length - 1; i ++) {
			destCards[i].setFinalValue(destCards[i + 1].isValue());
		}
		destCards[destCards.length - 1].setFinalValue(lowestBit);
	}
}
