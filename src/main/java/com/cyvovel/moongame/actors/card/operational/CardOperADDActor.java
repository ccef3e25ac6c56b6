package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that adds one of the operation registers to the other, storing the
 * result on the operation receiver register.
 *
 */
public class CardOperADDActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperADDActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "ADD";
		this.description = "";
		this.energyCost = 1.5f;
	}

	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		// Ripple-carry addition with index 0 as the lowest bit. The final carry is dropped, so on
		// four bits 1111 + 0001 gives 0000.
		int carry = 0;

		for (int i = 0; i < originCards.length; i++) {
			int add = originCards[i].isValueInt() + destCards[i].isValueInt() + carry;
			destCards[i].setFinalValue(add %2 != 0);
			carry = add/2;
		}
	}
}
