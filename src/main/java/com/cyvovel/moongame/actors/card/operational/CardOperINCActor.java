package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails an increment operation on a register. Basically, it sets
 * the first cards composing the register that are 1 to 0, and then sets the
 * first card that was 0 to 1.
 *
 */
public class CardOperINCActor extends CardOperationalActor implements UsableBinaryOperation1Register {
	public CardOperINCActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "INC";
		this.description = "";
		this.energyCost = 2f;
	}

	@Override
	public void useCard(CardBitActor[] destCards) {
		// Index 0 is the lowest bit. Ones turn into zeros as carries until the first zero is set.
		// All ones wrap round: 1111 becomes 0000.
		for (int i = 0; i < destCards.length; i ++) {
			if (!destCards[i].isValue()) {
				destCards[i].setFinalValue(true);
				break;
			} else {
				destCards[i].setFinalValue(false);
			}
		}
	}
}
