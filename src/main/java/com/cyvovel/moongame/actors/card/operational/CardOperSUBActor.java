package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that subtracts one of the operation registers from the other, storing
 * the result on the operation receiver register.
 *
 */
public class CardOperSUBActor extends CardOperationalActor implements UsableBinaryOperation2Registers {
	public CardOperSUBActor(MoonGame game, String uiID, boolean isEnabled, int index) {
		super(game, uiID, isEnabled, index);
		this.abbreviation = "SUB";
		this.description = "";
		this.energyCost = 1.5f;
	}
	@Override
	public void useCard(CardBitActor[] destCards, CardBitActor[] originCards) {
		// two's complement of the origin register
		int complementCarry = 1;
		boolean[] c2 = new boolean[originCards.length];
		for (int i = 0; i < originCards.length; i ++) {
			// Inverting each bit and starting with a carry of 1 gives the inverse plus one, so
			// 0011 becomes 1101.
			int res = complementCarry + (originCards[i].isValue() ? 0: 1);
			c2[i] = ((res%2) != 0);
			complementCarry = res / 2;
		}

		// add the complement to the receiver register
		int carry = 0;

		// c2 has the length of originCards, so destCards must not be longer. Carries past the top
		// are dropped: 0101 - 0011 adds 1101 and keeps 0010.
		for (int i = 0; i < destCards.length; i++) {
			int sub = destCards[i].isValueInt() + (c2[i]? 1: 0) + carry;
			destCards[i].setFinalValue(sub %2 != 0);
			carry = sub/2;
		}
	}
}
