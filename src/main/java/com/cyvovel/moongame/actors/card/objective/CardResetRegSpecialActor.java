/*
 * Objective special card that holds a register index and is labelled with the matching letter, for
 * example 1 as B.
 */
package com.cyvovel.moongame.actors.card.objective;

import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that resets the value of a specific register
 *
 */
public class CardResetRegSpecialActor extends CardObjectiveSpecialActor {
	private int register;

	public CardResetRegSpecialActor(MoonGame game, String uiID, int register) {
		super(game, uiID);
		this.register = register;
	}

	public int getRegister() {
		return register;
	}

	@Override
	public String toString() {
		return "Reset - register " + Character.toString((char) ('A' + register));
	}
}
