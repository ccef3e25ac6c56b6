/*
 * Builds the custom difficulty setup screen. It has return and play buttons, three tab buttons and
 * one panel of actors per tab (misc, events, operations), and clicks on those actors edit the
 * Difficulty held by moonGameMain. show installs a fresh CUSTOM Difficulty, builds every actor,
 * schedules the first panel to appear and paints the energy and initial-register cards from the
 * Difficulty's values. A tab click goes through setCurrentTab, which records the old tab and calls
 * loadCurrentPanelButtons to fade out and remove the old panel while the new one fades in. Play
 * hands the edited Difficulty to the game screen.
 */
package com.cyvovel.moongame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.BetterActor;
import com.cyvovel.moongame.actors.ToggleButtonActor;
import com.cyvovel.moongame.actors.ToggleButtonEconomicActor;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.game.Difficulty;
import com.cyvovel.moongame.game.DifficultyEnum;
import com.cyvovel.moongame.main.MoonGameMain;

import java.util.ArrayList;

public class MenuDifficultyScreen extends BaseScreen {
	
	/**
	 * Tab toggle buttons. The list index equals the tab index (0 misc, 1 events, 2 operations),
	 * the same index used for panelsButtons and currentTab.
	 */
	private ArrayList<ToggleButtonActor> tabTButtons;
	/**
	 * One actor list per tab, in tab order. Once a panel switch settles, only the list at
	 * currentTab is on the stage.
	 */
	private ArrayList<ArrayList<BetterActor>> panelsButtons;
	/**
	 * The four energy cards, repainted by updateEnergiesUI; card i stands for energy between i and
	 * i+1.
	 */
	private ArrayList<BackgroundAdditionActor> energyCards;
	/**
	 * The three initial-register cards, selected from left to right by updateInitialRegsLoadedUI.
	 */
	private ArrayList<ToggleButtonEconomicActor> initRegsCards;
	
	/**
	 * Stays -1 until the first tab switch, which tells loadCurrentPanelButtons there is no panel
	 * to hide.
	 */
	private int previousTab;
	private int currentTab;
	
	public MenuDifficultyScreen(MoonGameMain moonGameMain) {
		super(moonGameMain, 
				"menu_setup_general", 
				"menu_setup_tabs",
				"menu_setup_panels_misc",
				"menu_setup_panels_events",
				"menu_setup_panels_ops");
		// Tab clicks are accepted only once waitTimeListeners reaches this limit.
		waitTimeListenersMax = .5f;
		previousTab = -1;
		currentTab = 0;
		// Gives moonGameMain a difficulty as soon as the screen is built. show replaces it with a
		// new CUSTOM one each time the screen is shown, so custom settings start over on every
		// visit.
		moonGameMain.setDifficulty(new Difficulty(DifficultyEnum.EASY));
	}
	
	@Override
	public void show() {
		super.show();
		// Difficulty data, set before loadPanelButtons so the operation toggles start from it
		Difficulty d = new Difficulty(DifficultyEnum.CUSTOM);
		moonGameMain.setDifficulty(d);
		loadGeneralButtons();
		loadTabButtons();
		loadPanelButtons();
		loadCurrentPanelButtons();
		
		// These calls must follow loadPanelButtons, which creates energyCards and initRegsCards;
		// they paint the cards from the new Difficulty's starting values.
		updateEnergiesUI(d.getEnergies());
		updateInitialRegsLoadedUI(d.getInitialRegistersLoaded());
	}
	
	private void loadGeneralButtons() {
		// return
		BetterActor returnButton = new BackgroundAdditionActor(assetManager, "menu_setup_return");
		returnButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
				moonGameMain.setCurrentScreenType(ScreenType.MENU_SCREEN);
				// InputListener.touchDown returns false, so these listeners do not claim the touch
				// and get no later touchUp or drag events for it.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		stage.addActor(returnButton);
		
		// play
		BetterActor playButton = new BackgroundAdditionActor(assetManager, "menu_setup_play");
		playButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
				// Sets the id to 1 on the same Difficulty object that holds every edit made on
				// this screen, then the game screen takes over.
				moonGameMain.getDifficulty().setId(1);
				moonGameMain.setCurrentScreenType(ScreenType.GAME_SCREEN);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		stage.addActor(playButton);
	}
	
	private void loadTabButtons() {
		tabTButtons = new ArrayList<>();
		tabTButtons.add(new ToggleButtonActor(assetManager, "menu_setup_tab_misc"));
		tabTButtons.add(new ToggleButtonActor(assetManager, "menu_setup_tab_events"));
		tabTButtons.add(new ToggleButtonActor(assetManager, "menu_setup_tab_ops"));
		
		for (int i = 0; i < tabTButtons.size(); i++) {
			ToggleButtonActor tempButton = tabTButtons.get(i);
			final int finalI = i;
			tempButton.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Ignores clicks on the tab already open, so setCurrentTab never hides and
					// reshows the same panel. Also ignores clicks that come before the wait timer
					// reaches its limit.
					if (waitTimeListeners >= waitTimeListenersMax && currentTab != finalI) {
						Actor actor = event.getListenerActor();
						Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
						setCurrentTab(finalI);
						// Restarting the timer blocks another tab switch until it reaches
						// waitTimeListenersMax again.
						waitTimeListeners = 0;
					}
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			stage.addActor(tempButton);
		}
		
		// Tab 0 starts selected to match the starting value of currentTab.
		tabTButtons.get(0).setSelected(true);
	}
	
	/**
	 * Builds the actors of all three panels but adds none of them to the stage;
	 * loadCurrentPanelButtons adds the current panel's actors. Within each list, add order becomes
	 * stage order, so later actors draw on top.
	 */
	private void loadPanelButtons() {
		panelsButtons = new ArrayList<>();
		
		// Misc
		ArrayList<BetterActor> miscButtons = new ArrayList<>();
		// Energy
		miscButtons.add(new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_energy", BetterAnimationSpeed.FAST));
		BackgroundAdditionActor energyPlusActor = new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_energy_plus", BetterAnimationSpeed.FAST);
		energyPlusActor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
				Difficulty d = moonGameMain.getDifficulty();
				// Increases only while energy is under 4, the number of energy cards; the step
				// size comes from increaseEnergies.
				if (d.getEnergies() < 4) {
					d.increaseEnergies();
					updateEnergiesUI(d.getEnergies());
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		miscButtons.add(energyPlusActor);
		energyCards = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			BackgroundAdditionActor bAct = new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_energy_" + i, BetterAnimationSpeed.FAST);
			miscButtons.add(bAct);
			energyCards.add(bAct);
		}
		BackgroundAdditionActor energyMinusActor = new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_energy_minus", BetterAnimationSpeed.FAST);
		energyMinusActor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
				Difficulty d = moonGameMain.getDifficulty();
				// A value of 0.5 or less cannot be lowered. At exactly 0.5, card 0 shows as a half
				// card.
				if (d.getEnergies() > .5f) {
					d.decreaseEnergies();
					updateEnergiesUI(d.getEnergies());
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		miscButtons.add(energyMinusActor);
		
		// Init
		miscButtons.add(new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_init", BetterAnimationSpeed.FAST));
		BackgroundAdditionActor initPlusActor = new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_init_plus", BetterAnimationSpeed.FAST);
		initPlusActor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
				Difficulty d = moonGameMain.getDifficulty();
				// The initial-register count runs from 0 to 3, one per card in initRegsCards.
				if (d.getInitialRegistersLoaded() < 3) {
					d.increaseInitialRegistersLoaded();
					updateInitialRegsLoadedUI(d.getInitialRegistersLoaded());
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		miscButtons.add(initPlusActor);
		// Has no listener, so it only fills a slot in the panel.
		miscButtons.add(new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_empty", BetterAnimationSpeed.FAST));
		initRegsCards = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// These cards get no listener; only updateInitialRegsLoadedUI sets their selection.
			ToggleButtonEconomicActor tbAct = new ToggleButtonEconomicActor(assetManager, "menu_setup_element_misc_reg_" + i, BetterAnimationSpeed.FAST);
			miscButtons.add(tbAct);
			initRegsCards.add(tbAct);
		}
		BackgroundAdditionActor initMinusActor = new BackgroundAdditionActor(assetManager, "menu_setup_element_misc_init_minus", BetterAnimationSpeed.FAST);
		initMinusActor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Actor actor = event.getListenerActor();
				Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
				Difficulty d = moonGameMain.getDifficulty();
				if (d.getInitialRegistersLoaded() > 0) {
					d.decreaseInitialRegistersLoaded();
					updateInitialRegsLoadedUI(d.getInitialRegistersLoaded());
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		miscButtons.add(initMinusActor);
		
		panelsButtons.add(miscButtons);
		
		// Events
		ArrayList<BetterActor> eventsButtons = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			eventsButtons.add(new ToggleButtonEconomicActor(assetManager, "menu_setup_element_events_reset_reg_" + i, BetterAnimationSpeed.FAST));
		}
		for (int i = 0; i < 3; i++) {
			eventsButtons.add(new ToggleButtonEconomicActor(assetManager, "menu_setup_element_events_reset_val_" + i, BetterAnimationSpeed.FAST));
		}
		eventsButtons.add(new BackgroundAdditionActor(assetManager, "menu_setup_element_events_empty", BetterAnimationSpeed.FAST));
		for (int i = 1; i < 4; i++) {
			eventsButtons.add(new ToggleButtonEconomicActor(assetManager, "menu_setup_element_events_error_reg_" + i, BetterAnimationSpeed.FAST));
		}
		for (int i = 0; i < 3; i++) {
			eventsButtons.add(new ToggleButtonEconomicActor(assetManager, "menu_setup_element_events_error_op_" + i, BetterAnimationSpeed.FAST));
		}
		for (int i = 0; i < 3; i++) {
			eventsButtons.add(new ToggleButtonEconomicActor(assetManager, "menu_setup_element_events_bug_" + i, BetterAnimationSpeed.FAST));
		}
		for (int i = 0; i < 4; i++) {
			eventsButtons.add(new ToggleButtonEconomicActor(assetManager, "menu_setup_element_events_ok_" + i, BetterAnimationSpeed.FAST));
		}
		// The event index counts only ToggleButtonEconomicActor entries and skips the empty actor.
		// So reset_reg 0-3 become events 0-3, reset_val events 4-6, error_reg 1-3 events 7-9,
		// error_op events 10-12, bug events 13-15 and ok events 16-19.
		int tempButtonIndex = 0;
		for (BetterActor bA: eventsButtons) {
			if (bA instanceof ToggleButtonEconomicActor) {
				final int finalTempButtonIndex = tempButtonIndex;
				final ToggleButtonEconomicActor tempButton = (ToggleButtonEconomicActor) bA;
				bA.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						Actor actor = event.getListenerActor();
						Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
						// Flips the toggle first, then stores its new state, so the stored flag
						// equals what the toggle now shows.
						tempButton.changeSelected();
						moonGameMain.getDifficulty().setEvent(finalTempButtonIndex, tempButton.isSelected());
						return super.touchDown(event, x, y, pointer, button);
					}
				});
				tempButtonIndex++;
			}
		}
		panelsButtons.add(eventsButtons);
		
		// Operations
		ArrayList<BetterActor> operationsButtons = new ArrayList<>();
		// Reads the flags of the CUSTOM Difficulty set in show; the array must hold at least 14
		// entries.
		boolean[] operations = moonGameMain.getDifficulty().getOperations();
		for (int i = 0; i < 14; i++) {
			ToggleButtonEconomicActor opBtn = new ToggleButtonEconomicActor(assetManager, "menu_setup_element_ops_op_" + i, BetterAnimationSpeed.FAST);
			// Preselects the toggles whose operation is already enabled in the Difficulty.
			if (operations[i]) {
				opBtn.changeSelected();
			}
			operationsButtons.add(opBtn);
		}
		int operationIndex = 0;
		for (BetterActor bA: operationsButtons) {
			if (bA instanceof ToggleButtonEconomicActor) {
				final int finalOperationIndex = operationIndex;
				final ToggleButtonEconomicActor opButton = (ToggleButtonEconomicActor) bA;
				bA.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						Actor actor = event.getListenerActor();
						Gdx.app.debug("MENU_SETUP_INPUT", "Button clicked: " + actor);
						Difficulty d = moonGameMain.getDifficulty();
						// Deselecting is allowed only while more than one operation is enabled,
						// and selecting only while fewer than 10 are, so getTotalOperations stays
						// between 1 and 10. Example: with 10 enabled, clicking an unselected
						// operation does nothing, while clicking a selected one drops the count to
						// 9.
						if ((opButton.isSelected() && d.getTotalOperations() > 1) || (!opButton.isSelected() && d.getTotalOperations() < 10)) {
							opButton.changeSelected();
							d.setOperation(finalOperationIndex, opButton.isSelected());
						}
						return super.touchDown(event, x, y, pointer, button);
					}
				});
				operationIndex++;
			}
		}
		panelsButtons.add(operationsButtons);
	}
	
	
	/**
	 * Swaps panels through actions instead of at once. Each actor of the previous panel fades out
	 * and is removed after a one-second delay, while the current panel is added after half a
	 * second, so the two panels overlap for half a second.
	 */
	private void loadCurrentPanelButtons() {
		if (previousTab >= 0) {
			for (final BetterActor ba: panelsButtons.get(previousTab)) {
				RunnableAction hide = new RunnableAction();
				hide.setRunnable(new Runnable() {
					@Override
					public void run() {
						ba.fadeOutAlphaAnimationAll();
					}
				});
				// The fade starts first; removeActor detaches the actor only after the one-second
				// delay.
				ba.addAction(Actions.sequence(hide, Actions.delay(1), Actions.removeActor()));
			}
		}
		RunnableAction show = new RunnableAction();
		show.setRunnable(new Runnable() {
			@Override
			public void run() {
				// add to the stage the buttons to show
				for (BetterActor ba: panelsButtons.get(currentTab)) {
					// Clearing actions cancels a pending hide-and-remove sequence. Without it,
					// switching back to a tab within a second would remove the actors just after
					// they reappear.
					ba.clearActions();
					ba.fadeInAlphaAnimationAll();
					// Group.addActor first detaches the actor from its current parent, so
					// re-adding an actor that is still on the stage does not duplicate it.
					stage.addActor(ba);
				}
			}
		});
		
		// Running the show step as a stage action makes it wait half a second after the old panel
		// starts fading.
		stage.addAction(Actions.sequence(Actions.delay(.5f), show));
	}
	
	
	/**
	 * Only the tab listeners call this, always with a tab other than the current one.
	 */
	private void setCurrentTab(int currentTab) {
		previousTab = this.currentTab;
		this.currentTab = currentTab;
		
		// Buttons
		for (int i = 0; i < tabTButtons.size(); i++) {
			// Exactly one tab button ends up selected.
			tabTButtons.get(i).setSelected(i == currentTab);
		}
		
		loadCurrentPanelButtons();
	}
	
	
	/**
	 * Paints card i full when energies reaches i+1, half when it lies strictly between i and i+1,
	 * and empty otherwise. Example: 2.5 makes cards 0 and 1 full, card 2 half and card 3 empty.
	 */
	private void updateEnergiesUI(float energies) {
		for (int i = 0; i < energyCards.size(); i++) {
			BackgroundAdditionActor energyCard = energyCards.get(i);
			if (energies >= i + 1) {
				// show entire bat
				energyCard.setBoardAdditionTexture(assetManager.get("texture/game/bat.png", Texture.class));
			} else {
				if (energies < i + 1 && energies > i) {
					// show half bat
					energyCard.setBoardAdditionTexture(assetManager.get("texture/game/bat-half.png", Texture.class));
				} else {
					// show empty card
					energyCard.setBoardAdditionTexture(assetManager.get("texture/game/bat-empty.png", Texture.class));
				}
			}
		}
	}
	
	
	/**
	 * Selects card i when the count is at least i+1. For example, 2 selects cards 0 and 1 and
	 * clears card 2.
	 */
	private void updateInitialRegsLoadedUI(float initialRegistersLoaded) {
		for (int i = 0; i < initRegsCards.size(); i++) {
			ToggleButtonActor tbAct = initRegsCards.get(i);
			tbAct.setSelected(initialRegistersLoaded >= i + 1);
		}
	}

}
