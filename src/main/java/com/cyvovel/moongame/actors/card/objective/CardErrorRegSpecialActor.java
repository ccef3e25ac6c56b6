/*
 * Objective special card bound to one register index. A click during SELECT_EVENT_OK registers it
 * with the game as the next error-register card and advances the state to APPLY_EVENT_OK.
 */
package com.cyvovel.moongame.actors.card.objective;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.game.GameState;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that triggers an error the next time an operation card uses a specific
 * register.
 *
 */
public class CardErrorRegSpecialActor extends CardObjectiveSpecialActor {
	protected int register;

	public CardErrorRegSpecialActor(MoonGame game, String uiID, int register) {
		super(game, uiID);
		this.register = register;

		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (game.getGameState().equals(GameState.SELECT_EVENT_OK)) {
					Actor actor = event.getListenerActor();
					Gdx.app.debug("MOON_INPUT", "Card clicked: " + actor);
					// The listener actor is the card this listener was added to, so the cast back
					// to this class holds.
					game.setNextErrorRegCardToUseOK((CardErrorRegSpecialActor) event.getListenerActor());
					game.setGameState(GameState.APPLY_EVENT_OK);
				}
				return true;
			}
		});
	}

	@Override
	public String toString() {
		// The register index maps to a letter counted from 'A', so 0 gives A and 2 gives C.
		return "Error - Register " + Character.toString((char) ('A' + register));
	}

	public int getRegister() {
		return register;
	}
}
