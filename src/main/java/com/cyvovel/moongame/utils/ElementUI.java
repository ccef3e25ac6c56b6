/*
 * Plain value holder for one element of a layout. All nine values are set once in the constructor,
 * and the class itself only reads them afterwards, through its getters.
 */
package com.cyvovel.moongame.utils;

/**
 * One UI element of a layout, as ActorPositionManager read it: image keys, font key, position,
 * size and colour name. Absent keys are null.
 */
public class ElementUI {
    private String id;
    private String imgFront;
    private String imgBack;
    private String font;
    /**
     * Position and size are stored exactly as given, with no check of range or sign.
     */
    private float posX, posY;
    private float width, height;
    private String color;

    public ElementUI(String id, String imgFront, String imgBack, String font, float posX, float posY,
                     float width, float height, String color) {
        this.id = id;
        this.imgFront = imgFront;
        this.imgBack = imgBack;
        this.font = font;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    public String getImgFront() {
        return imgFront;
    }

    public String getImgBack() {
        return imgBack;
    }

    public String getFont() {
        return font;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getColor() {
        return color;
    }
}
