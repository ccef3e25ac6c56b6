/*
 * Draws a string with a bitmap font at a fixed point, placed either from layout data by id or from
 * explicit coordinates and a font path. The font comes from the AssetManager, and its scale is set
 * on that shared font data, so other users of the same font asset see the change. The size fields
 * are stored, but draw only uses the position.
 */
package com.cyvovel.moongame.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

public class Text extends Actor {

    private String text;
    private BitmapFont font;
    protected ElementUI elementUI;

    protected float positionX;
    protected float positionY;
    protected float sizeX;
    protected float sizeY;

    public Text(AssetManager assetManager, String text, String id, float scale) {
        this.text = text;
        this.elementUI = ActorPositionManager.getElementUI(id);

        this.positionX = this.elementUI.getPosX();
        // BitmapFont draws downward from the given y, so the anchor is lifted by half the height;
        // for example, posY 100 and height 40 give 120.
        this.positionY = this.elementUI.getPosY() + (this.elementUI.getHeight()/2);
        this.sizeX = this.elementUI.getWidth();
        this.sizeY = this.elementUI.getHeight();
        this.font = assetManager.get(this.elementUI.getFont(), BitmapFont.class);
        this.font.getData().setScale(scale, scale);
    }

    public Text(AssetManager assetManager, String text, float positionX, float positionY,
                float sizeX, float sizeY, String font, float scale) {
        this.text = text;

        this.positionX = positionX;
        this.positionY = positionY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.font = assetManager.get(font, BitmapFont.class);
        this.font.getData().setScale(scale, scale);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        //Escribimos el texto
        this.font.draw(batch, this.text, positionX, positionY);
    }

    /**
     * The new string appears on the next draw.
     */
    public void setText(String text) {
        this.text = text;
    }

}
