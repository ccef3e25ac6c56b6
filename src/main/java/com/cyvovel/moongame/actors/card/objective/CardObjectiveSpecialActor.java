/*
 * Objective card that draws on top of the inherited rendering. Face up, it layers a
 * colour-specific selected texture beneath the front texture; face down, it draws the back
 * texture.
 */
package com.cyvovel.moongame.actors.card.objective;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.utils.ActorPositionManager;

public class CardObjectiveSpecialActor extends CardObjectiveActor {
	protected Texture additionalTexture;

	public CardObjectiveSpecialActor(MoonGame game, String uiID) {
		super(game, uiID);
		// The path comes from the UI element named color-<colour>-selected, and the texture must
		// already be loaded in the asset manager.
		additionalTexture = game.getAssetManager().get(ActorPositionManager.getElementUI("color-" + getColorName() + "-selected").getImgFront(), Texture.class);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (isFrontUp()) {
			batch.draw(additionalTexture, getX(), getY(), getWidth(), getHeight());
			batch.draw(cardFrontTexture, getX(), getY(), getWidth(), getHeight());
		} else {
			batch.draw(cardBackTexture, getX(), getY(), getWidth(), getHeight());
		}
	}
}
