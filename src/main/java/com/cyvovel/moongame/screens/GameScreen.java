/*
 * Drives one MoonGame for each time the screen is shown. show turns drawing on in MoonGameMain and
 * builds the game on this screen's stage with the chosen difficulty. The same 0.25 second duration
 * is passed both to the constructor and to every step. Each frame the stage acts and draws first.
 * Then, while drawing stays on, the info text follows the state and one step runs.
 */
package com.cyvovel.moongame.screens;

import com.cyvovel.moongame.actors.Text;
import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.main.MoonGameMain;

/**
 * Runs a MoonGame: each frame it calls the game's method for the current state. The waiting
 * states move on through the game's delayed stage actions and the cards' own listeners.
 */
public class GameScreen extends BaseScreen {
    /**
     * Seconds each card flip or battery change takes in the game's animations.
     */
    private static final float ANIMATION_DURATION = 0.25f;

    protected MoonGame moonGame;
    private Text infoText;

    public GameScreen(MoonGameMain moonGameMain) {
        super(moonGameMain, "game");
    }

    @Override
    public void show() {
        super.show();
        // render runs game steps only while this stays true, so clearing it elsewhere halts the
        // game while the stage keeps drawing.
        moonGameMain.setCanDraw(true);
        moonGame = new MoonGame(moonGameMain, stage, assetManager, moonGameMain.getDifficulty(), ANIMATION_DURATION);
        infoText = new Text(assetManager, "", "game_info", 2f);
        stage.addActor(infoText);
    }

    @Override
    public void render(float delta) {
        // The stage acts first, so a delayed action that changes the state this frame is already
        // seen by the switch below.
        super.render(delta);
        if (!moonGameMain.isCanDraw()) {
            return;
        }
        // Refreshed before the step runs, so the text shows the state the frame began with. A
        // change made by the step appears on the next frame.
        infoText.setText(moonGame.getGameState().getInfoText());

        // A step is called again every frame its state lasts. If a step leaves the state
        // unchanged, it simply runs once more on the next frame.
        switch (moonGame.getGameState()) {
            case INIT_LOADING_LOAD_VALUES:
                moonGame.shuffleCardsInitial(ANIMATION_DURATION);
                break;
            case SERVER_CREATE_GAME:
                moonGame.postCreateGameAPITemp();
                break;
            case NEW_OBJECTIVE:
                moonGame.drawCardObjective(ANIMATION_DURATION);
                break;
            case CHECK_OBJECTIVE:
                moonGame.checkObjective(ANIMATION_DURATION);
                break;
            case COMPLETED_OBJECTIVE:
                moonGame.completeObjective(ANIMATION_DURATION);
                break;
            case SERVER_CREATE_ROUND:
                moonGame.postCreateRoundAPITemp();
                break;
            case APPLY_OPERATION:
                moonGame.applyOperation(ANIMATION_DURATION, 0);
                break;
            case EVENT_RESET_REG:
                moonGame.applyResetReg(ANIMATION_DURATION);
                break;
            case EVENT_RESET_BIT:
                moonGame.applyResetBit(ANIMATION_DURATION);
                break;
            case EVENT_ERROR_REG:
                moonGame.errorRegAction(ANIMATION_DURATION);
                break;
            case EVENT_ERROR_OPER:
                moonGame.errorOperAction(ANIMATION_DURATION);
                break;
            case EVENT_BUG:
                moonGame.bugAction(ANIMATION_DURATION);
                break;
            case APPLY_EVENT_OK:
                moonGame.applyOK(ANIMATION_DURATION);
                break;
            default:
                // INIT_SHOW, ANIMATION_LOOP and the SELECT_* states wait for delays and taps.
                break;
        }
    }
}
