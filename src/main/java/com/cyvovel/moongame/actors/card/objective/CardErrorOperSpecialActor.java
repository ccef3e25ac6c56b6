/*
 * Objective special card bound to one operation name. A click while the game is in SELECT_EVENT_OK
 * hands this card to the game as the next error-operation card and moves the state to
 * APPLY_EVENT_OK.
 */
package com.cyvovel.moongame.actors.card.objective;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.game.GameState;
import com.cyvovel.moongame.game.MoonGame;

/**
 * Card that triggers an error the next time an operation card of a specific
 * operation gets used.
 *
 */
public class CardErrorOperSpecialActor extends CardObjectiveSpecialActor {
	protected String operation;

	public CardErrorOperSpecialActor(MoonGame game, String uiID, String operation) {
		super(game, uiID);
		this.operation = operation;

		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Clicks in any other state are ignored, but touchDown still returns true, so the
				// event is consumed either way.
				if (game.getGameState().equals(GameState.SELECT_EVENT_OK)) {
					Actor actor = event.getListenerActor();
					Gdx.app.debug("MOON_INPUT", "Card clicked: " + actor);
					game.setNextErrorOperCardToUseOK((CardErrorOperSpecialActor) event.getListenerActor());
					game.setGameState(GameState.APPLY_EVENT_OK);
				}
				return true;
			}
		});
	}

	@Override
	public String toString() {
		// operation must be non-null here, since toUpperCase is called on it.
		return "Error - Operation " + operation.toUpperCase();
	}

	public String getOperation() {
		return operation;
	}

}
