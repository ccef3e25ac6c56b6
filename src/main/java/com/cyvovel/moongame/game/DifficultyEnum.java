/*
 * Lists the difficulty presets, each carrying a lowercase English name used as its string
 * identifier.
 */
package com.cyvovel.moongame.game;

public enum DifficultyEnum {
    TUTORIAL("tutorial"),
    EASY("easy"),
    MEDIUM("medium"),
    HARD("hard"),
    CUSTOM("custom");

    private String nameENG; // String as identifier

    DifficultyEnum(String nameENG) {
        this.nameENG = nameENG;
    }

    public String getNameENG() {
        return nameENG;
    }
}
