package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a decrement operation on a register. Basically, it sets the
 * first cards composing the register that are 0 to 1, and then sets the first
 * card that was 1 to 0.
 *
 */
public class CardOperDECActor extends CardOperationalActor implements UsableBinaryOperation1Register {
	public CardOperDECActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "DEC";
		this.description = "";
		this.energyCost = 2f;
	}

	@Override
	public void useCard(CardBitActor[] destCards) {
		// Index 0 is the lowest bit. Zeros turn into ones as borrows until the first one is
		// cleared. All zeros wrap round: 0000 becomes 1111.
		for (int i = 0; i < destCards.length; i ++) {
			if (destCards[i].isValue()) {
				destCards[i].setFinalValue(false);
				break;
			} else {
				destCards[i].setFinalValue(true);
			}
		}
	}
}
