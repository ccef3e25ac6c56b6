/*
 * Deck operational card. A click during SELECT_OPERATION while the player's energy is below the
 * difficulty energy makes it the next operational card, with index 0, and moves the state to
 * APPLY_OPERATION. Each frame it fades its second alpha animation in or out to match that
 * availability.
 */
package com.cyvovel.moongame.actors.card.operational;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.cyvovel.moongame.game.GameState;
import com.cyvovel.moongame.game.MoonGame;

public class CardDeckActor extends CardOperationalActor {
	public CardDeckActor(MoonGame game, String uiID) {
		super(game, uiID, true);

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (game.getGameState().equals(GameState.SELECT_OPERATION) && game.getCurrentEnergyPlayer() < game.getDifficultyEnergy()) {
					Actor actor = event.getListenerActor();
					System.out.println("Card clicked: " + actor);
					game.setNextCardOperationalActorToUse((CardOperationalActor) event.getListenerActor(), 0);
					game.setGameState(GameState.APPLY_OPERATION);
				}
				return true;
			}
		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The highlight also stays on while the deck is the chosen card, so it persists after the
		// click moves the state away from SELECT_OPERATION.
		boolean condFadeIn = (game.getGameState().equals(GameState.SELECT_OPERATION) && game.getCurrentEnergyPlayer() < game.getDifficultyEnergy())
				|| (game.getNextCardOperationalActorToUse() != null && game.getNextCardOperationalActorToUse() instanceof CardDeckActor);

		// Acting only when the fade direction disagrees avoids restarting the fade every frame.
		if (alphaAnimations.get(1).isIncreasing() == false && condFadeIn == true) {
			fadeInAlphaAnimation(1);
		} else if (alphaAnimations.get(1).isIncreasing() == true && condFadeIn == false) {
			fadeOutAlphaAnimation(1);
		}
	}
}
