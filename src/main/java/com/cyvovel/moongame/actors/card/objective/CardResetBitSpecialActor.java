package com.cyvovel.moongame.actors.card.objective;

import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that resets the value of a specific bit of any register.
 *
 */
public class CardResetBitSpecialActor extends CardObjectiveSpecialActor {
	private int bit;

	public CardResetBitSpecialActor(MoonGame game, String uiID, int bit) {
		super(game, uiID);
		this.bit = bit;
	}

	public int getBit() {
		return bit;
	}

	@Override
	public String toString() {
		// bit is an exponent, so bit 3 reads as 2^3, the position worth 8.
		return "Reset - bit 2^" + bit;
	}
}
