package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that entails a bitwise NOT on the register involved in the operation.
 * The result of the operation is stored on the same register bits.
 *
 */
public class CardOperNOTActor extends CardOperationalActor implements UsableBinaryOperation1Register {
	public CardOperNOTActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "NOT";
		this.description = "";
		this.energyCost = 1f;
	}

	@Override
	public void useCard(CardBitActor[] destCards) {
		// Each bit flips in place, so on four bits 0101 becomes 1010. An empty register is left
		// unchanged.
		for (int i = 0; i < destCards.length; i ++) {
			destCards[i].setFinalValue(!destCards[i].isValue());
		}
	}
}
