/*
 * Lists the stages of a round, from startup and objectives through operation and register
 * selection, events, fixing and server calls, each paired with a short info text.
 */
package com.cyvovel.moongame.game;

public enum GameState {
    INIT_SHOW("Welcome"),
    ANIMATION_LOOP(""),
    INIT_LOADING_LOAD_VALUES("Loading values"),
    NEW_OBJECTIVE("New objective!"),
    SELECT_OPERATION("Select an operation"),
    /**
     * The three register-selection states share one text; a card's register count decides which is
     * entered, and these three plus SELECT_OPERATION let operation cards be touched.
     */
    SELECT_REGISTER_INITIAL("Select register"),
    SELECT_REGISTER_INITIAL_2("Select register"),
    SELECT_REGISTER_LAST("Select register"),
    APPLY_OPERATION("Operation being applied!"),
    CHECK_OBJECTIVE(""),
    COMPLETED_OBJECTIVE("Objective completed"),
    EVENT_ERROR_OPER("Operation error event"),           // EVENT STATES
    EVENT_ERROR_REG("Register error event"),
    EVENT_RESET_REG("Register reset event"),
    EVENT_RESET_BIT("Bit reset event"),
    EVENT_BUG("Bug event"),
    SELECT_EVENT_OK("Select error"),
    APPLY_EVENT_OK("Fixing error"),
    SERVER_CREATE_GAME("Sending new game creation to Server"),
    SERVER_CREATE_ROUND("Sending new round creation to Server");

    private String infoText;

    GameState (String infoText) {
        this.infoText = infoText;
    }

    public String getInfoText() {
        return infoText;
    }
}
