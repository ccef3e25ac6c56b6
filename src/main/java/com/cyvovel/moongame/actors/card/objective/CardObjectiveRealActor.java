/*
 * Objective card that carries an integer value and renders it as a four-digit binary string.
 */
package com.cyvovel.moongame.actors.card.objective;

import com.cyvovel.moongame.game.MoonGame;

public class CardObjectiveRealActor extends CardObjectiveActor {
	private int value;

	public CardObjectiveRealActor(MoonGame game, String uiID, int value) {
		super(game, uiID);
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "Real objective - " + getValueString();
	}

	public String getValueString() {
		int aux = value;
		// cont starts at 8, so digits are emitted for 8, 4 and 2, and the remainder is appended
		// last; for example 5 gives 0101 (5<8 → 0, 5-4=1 → 1, 1<2 → 0, then 1).
		int cont = (int) Math.pow(2, 3);
		String binary = "";
		while (cont > 1) {
			if (aux >= cont) {
				aux -= cont;
				binary += "1";
			} else {
				binary += "0";
			}
			cont /= 2;
		}
		binary += aux;
		return binary;
	}
}
