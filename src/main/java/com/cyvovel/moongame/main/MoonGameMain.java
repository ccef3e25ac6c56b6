/*
 * Holds what every screen reads or changes: the asset manager, the player, the chosen difficulty,
 * whether the game screen keeps running its states, and the last result. create loads the stored
 * player or makes a new one, builds the AssetManager and asks for the splash screen. No screen
 * exists until the first render. Screens ask for a switch with setCurrentScreenType, and render
 * carries it out only at the start of the next frame. It sets the new screen, disposes the old one
 * and then lets Game.render draw the current screen.
 */
package com.cyvovel.moongame.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.TimeUtils;
import com.cyvovel.moongame.game.Difficulty;
import com.cyvovel.moongame.game.Player;
import com.cyvovel.moongame.screens.EndScreen;
import com.cyvovel.moongame.screens.GameScreen;
import com.cyvovel.moongame.screens.MenuDifficultyScreen;
import com.cyvovel.moongame.screens.MenuScreen;
import com.cyvovel.moongame.screens.ScreenType;
import com.cyvovel.moongame.screens.SplashScreen;
import com.cyvovel.moongame.utils.PersistenceManager;

/**
 * The libGDX game: holds what the screens share and switches between them by ScreenType.
 */
public class MoonGameMain extends Game {

    private AssetManager assetManager;
    private Player player;
    private Difficulty difficulty;
    private boolean canDraw;
    private boolean won;

    /**
     * Screen to open at the start of the next frame. Switches are asked for from input listeners
     * and stage actions, which still run inside the old screen.
     */
    private ScreenType nextScreenType;

    @Override
    public void create() {
        PersistenceManager.startPersistenceManager();
        // A stored id is never 0, so 0 means this is the first start on this device.
        long playerId = PersistenceManager.getPersistedAttributeLong("player_id");
        if (playerId == 0) {
            // The new player's id is the current time in milliseconds, which is non-zero on any
            // running clock.
            player = new Player(TimeUtils.millis(), "Player");
            PersistenceManager.persistData(player);
        } else {
            player = new Player(playerId, PersistenceManager.getPersistedAttributeString("player_name"));
        }

        assetManager = new AssetManager();
        // This only queues the splash screen. The first render call builds and shows it, by which
        // point assetManager exists for the splash screen's constructor to read.
        setCurrentScreenType(ScreenType.SPLASH_SCREEN);
    }

    @Override
    public void render() {
        if (nextScreenType != null) {
            Screen oldScreen = getScreen();
            ScreenType type = nextScreenType;
            // The request is cleared before the new screen is built. A switch asked for during its
            // construction or show is then kept for the next frame instead of being wiped.
            nextScreenType = null;
            setScreen(newScreen(type));
            // The old screen is disposed only after setScreen has hidden it and shown the new one.
            // On the very first switch there is no old screen.
            if (oldScreen != null) {
                oldScreen.dispose();
            }
        }
        super.render();
    }

    private Screen newScreen(ScreenType type) {
        switch (type) {
            case MENU_SCREEN:
                return new MenuScreen(this);
            case MENU_DIFFICULTY_SCREEN:
                return new MenuDifficultyScreen(this);
            case GAME_SCREEN:
                return new GameScreen(this);
            case END_SCREEN:
                return new EndScreen(this);
            // SPLASH_SCREEN and any type without its own case fall back to the splash screen.
            default:
                return new SplashScreen(this);
        }
    }

    @Override
    public void dispose() {
        // Game.dispose only hides the current screen, so the screen is disposed here, before the
        // asset manager whose assets it drew with.
        super.dispose();
        if (getScreen() != null) {
            getScreen().dispose();
        }
        assetManager.dispose();
    }

    /**
     * Takes effect at the next render. A second call in the same frame replaces the first, so only
     * the last request is opened.
     */
    public void setCurrentScreenType(ScreenType screenType) {
        this.nextScreenType = screenType;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public Player getPlayer() {
        return player;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public boolean isWon() {
        return won;
    }

    public void setWon(boolean won) {
        this.won = won;
    }
}
