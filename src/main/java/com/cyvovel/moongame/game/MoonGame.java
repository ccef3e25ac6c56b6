/*
 * Runs one match of a register puzzle card game on a scene2d Stage. It builds four 4-bit registers
 * of bit cards, an operation deck, energy cards and a shuffled pile of numeric objectives mixed
 * with special event cards. Each public step method changes the board and leaves gameState naming
 * the next step. Visual changes are queued as delayed stage actions, and every animation helper
 * also queues a delayed setGameState while setting ANIMATION_LOOP at once. Bit cards keep a
 * logical final value that is copied to the shown value before its flip is animated. Difficulty,
 * game and round records are posted to a remote service, and the game id set by a response
 * callback gates every later post.
 */
package com.cyvovel.moongame.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.TimeUtils;
import com.cyvovel.moongame.actors.BackgroundAdditionActor;
import com.cyvovel.moongame.actors.animation.BetterAnimationSpeed;
import com.cyvovel.moongame.actors.board.BoardAdditionBitValueActor;
import com.cyvovel.moongame.actors.board.BoardAdditionObjSlotActor;
import com.cyvovel.moongame.actors.board.BoardAdditionRegisterActor;
import com.cyvovel.moongame.actors.card.CardActor;
import com.cyvovel.moongame.actors.card.CardBitActor;
import com.cyvovel.moongame.actors.card.CardEnergyActor;
import com.cyvovel.moongame.actors.card.CardEnergyState;
import com.cyvovel.moongame.actors.card.objective.CardBugSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardErrorOperSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardErrorRegSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardOKSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardObjectiveActor;
import com.cyvovel.moongame.actors.card.objective.CardObjectiveRealActor;
import com.cyvovel.moongame.actors.card.objective.CardObjectiveSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardResetBitSpecialActor;
import com.cyvovel.moongame.actors.card.objective.CardResetRegSpecialActor;
import com.cyvovel.moongame.actors.card.operational.CardDeckActor;
import com.cyvovel.moongame.actors.card.operational.CardOperADDActor;
import com.cyvovel.moongame.actors.card.operational.CardOperANDActor;
import com.cyvovel.moongame.actors.card.operational.CardOperDECActor;
import com.cyvovel.moongame.actors.card.operational.CardOperINCActor;
import com.cyvovel.moongame.actors.card.operational.CardOperMOVActor;
import com.cyvovel.moongame.actors.card.operational.CardOperNANDActor;
import com.cyvovel.moongame.actors.card.operational.CardOperNORActor;
import com.cyvovel.moongame.actors.card.operational.CardOperNOTActor;
import com.cyvovel.moongame.actors.card.operational.CardOperORActor;
import com.cyvovel.moongame.actors.card.operational.CardOperROLActor;
import com.cyvovel.moongame.actors.card.operational.CardOperRORActor;
import com.cyvovel.moongame.actors.card.operational.CardOperSUBActor;
import com.cyvovel.moongame.actors.card.operational.CardOperXNORActor;
import com.cyvovel.moongame.actors.card.operational.CardOperXORActor;
import com.cyvovel.moongame.actors.card.operational.CardOperationalActor;
import com.cyvovel.moongame.actors.card.operational.UsableBinaryOperation1Register;
import com.cyvovel.moongame.actors.card.operational.UsableBinaryOperation2Registers;
import com.cyvovel.moongame.actors.card.operational.UsableBinaryOperation3Registers;
import com.cyvovel.moongame.main.MoonGameMain;
import com.cyvovel.moongame.remote.MoonHTTPResponseRunnable;
import com.cyvovel.moongame.remote.MoonServerService;
import com.cyvovel.moongame.screens.ScreenType;
import com.cyvovel.moongame.utils.ActorPositionManager;
import com.cyvovel.moongame.utils.ElementUI;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoonGame{

	/**
	 * Current step of the match; only setGameState writes it, often from delayed stage actions
	 * queued by animationWaitTime.
	 */
	private GameState gameState;
	private MoonGameMain moonGameMain;

	private Stage stage;
	private AssetManager assetManager;

	protected Difficulty difficulty;
	/**
	 * Register indices picked for the pending operation, filled left to right by
	 * addNextRegisterToUse; -1 marks an unused slot. setNextCardOperationalActorToUse replaces and
	 * resizes it.
	 */
	private int [] nextRegistersToUse;
	/**
	 * Number of bug cards sitting at the front of deckObjectivesCurrent; it is also the index of
	 * the active objective, the one compared with register 0.
	 */
	private int bugCards;
	/**
	 * Turn counter starting at 1, raised when applyOperation refills energy and reported with each
	 * round.
	 */
	private int turnCurrent;

	/**
	 * registers[r][b] is bit b of register r with weight 2^b, so each row reads as a 4-bit number
	 * through convertRegisterToInt.
	 */
	private CardBitActor [] [] registers;
	private ArrayList<CardEnergyActor> energies;
	/**
	 * Draw pile: index 0 is drawn next, cards shift left on each draw, and a null at index 0 means
	 * the pile is empty.
	 */
	private CardObjectiveActor [] deckObjectives;
	/**
	 * Five slots used as a contiguous filled prefix: bug cards in [0, bugCards), the active
	 * objective at bugCards, queued cards after it. A full prefix at draw time ends the match as
	 * lost.
	 */
	private CardObjectiveActor [] deckObjectivesCurrent; //Current objectives
	/**
	 * completeObjective stores cards at the first free index; sized to the pile length minus the
	 * maximum number of bug cards.
	 */
	private CardObjectiveActor [] deckObjectivesCompleted; //Completed objectives
	private CardOperationalActor [] deckOperations;
	/**
	 * Operation chosen for this turn; null or the deck card means none, which applyOperation
	 * handles as a pass.
	 */
	private CardOperationalActor nextCardOperationalActorToUse;
	/**
	 * Completed error cards stay here, and on the board, until applyOK clears one.
	 */
	private ArrayList<CardObjectiveActor> errorsCurrent; //Current errors
	/**
	 * Error card chosen to be cleared by the next OK event; applyOK consumes it and sets it back
	 * to null.
	 */
	private CardErrorRegSpecialActor nextErrorRegCardToUseOK;
	private CardErrorOperSpecialActor nextErrorOperCardToUseOK;

	private Player player;

	/**
	 * Server id of this game record; -1 until the create-game response arrives, and every status
	 * or round post is skipped while it is negative.
	 */
	private long id;
	/**
	 * Match start in milliseconds, used for the game_time of each round.
	 */
	long startTime;

	//Background additions
	private BackgroundAdditionActor [] boardAdditionOperations;
	/**
	 * Labels for the bit weights along the board; reset-bit cards travel onto them.
	 */
	private BoardAdditionBitValueActor [] boardAdditionBitValues;
	/**
	 * Register labels; errorRegAction disables one together with its bit cards.
	 */
	private BoardAdditionRegisterActor [] boardAdditionRegisters;
	/**
	 * Slots where the current objectives are laid out; bugAction disables one per bug card.
	 */
	private BoardAdditionObjSlotActor [] boardAdditionObjSlots;
	private CardDeckActor deck;
	/**
	 * Stack of slot indices recorded by completeObjective for bug cards queued right behind a
	 * completed objective; bugAction pops the last one before falling back to its own rule.
	 */
	private ArrayList<Integer>bugCardsRealPositionNotmanagedYet;

	/**
	 * Leaves the match for the menu, posting it as surrendered when the server ids exist.
	 */
	private ImageButton menuButton;
	
	/**
	 * Special cards put into the pile at setup, sent to the server as the difficulty's event list.
	 */
	private ArrayList<CardObjectiveSpecialActor> initialSpecialObjectives;

	/**
	 * Builds the board and the decks, sets the counters and the empty register selection, then
	 * sets INIT_SHOW; animationWaitTime immediately replaces that with ANIMATION_LOOP and queues
	 * INIT_LOADING_LOAD_VALUES after 1.5 seconds.
	 */
	public MoonGame(MoonGameMain moonGameMain, final Stage stage, final AssetManager assetManager, final Difficulty difficulty, final float currentAnimationDuration){
		
		//Get values from main
		this.moonGameMain = moonGameMain;
		this.stage = stage;
		this.assetManager = assetManager;

		this.player = moonGameMain.getPlayer();
		// Energy is refilled before loadCards, which reads the available energy to decide whether
		// an energy card starts half full.
		this.player.reloadEnergy(difficulty.getEnergies());
		this.difficulty = difficulty;

		//Load background additions
		this.loadBackgroundAdditions();

		this.loadMenuButton();

		//Load cards
		this.loadCards();

		// Start turns count with 1
		this.turnCurrent = 1;

		// Start saving time to register it in the server
		this.startTime = TimeUtils.millis();

		// Start saving id with -1
		this.id = -1;

		// Start saving registers to use with -1
		this.nextRegistersToUse = new int [3];
		// No register is selected yet; each of the three slots starts free at -1 for
		// addNextRegisterToUse.
		for(int i = 0; i < nextRegistersToUse.length; i++)
			nextRegistersToUse[i] = -1;

		// Start without bug cards
		this.bugCards = 0;
		// completeObjective pushes slot indices here and bugAction pops them.
		this.bugCardsRealPositionNotmanagedYet = new ArrayList<Integer> ();

		//Save GameState
		this.setGameState(GameState.INIT_SHOW);

		//Wait for objective set up animation
		animationWaitTime(1.5f, GameState.INIT_LOADING_LOAD_VALUES);
	}

	/**
	 * Creates the board labels and the deck card and adds each to the stage; index i of each array
	 * matches the number in its UI key, e.g. boardAdditionRegisters[2] uses board-register-2.
	 */
	private void loadBackgroundAdditions(){

		//board-bit-value-0	1
		//board-bit-value-1	2
		//board-bit-value-2	4
		//board-bit-value-3	8
		boardAdditionBitValues = new BoardAdditionBitValueActor [4];

		for(int i = 0; i < boardAdditionBitValues.length; i++){
			boardAdditionBitValues[i] = new BoardAdditionBitValueActor(this, "board-bit-value-"+i, i);
			stage.addActor(boardAdditionBitValues[i]);
		}
				
		//board-register-0	A
		//board-register-1	B
		//board-register-2	C
		//board-register-3	D
		boardAdditionRegisters = new BoardAdditionRegisterActor [4];

		for(int i = 0; i < boardAdditionRegisters.length; i++){
			boardAdditionRegisters[i] = new BoardAdditionRegisterActor(this, "board-register-"+i, i, true);
			stage.addActor(boardAdditionRegisters[i]);
		}

		//Load objective slots

		//board-obj-slot-0
		//board-obj-slot-1
		//board-obj-slot-2
		//board-obj-slot-3
		//board-obj-slot-4
		boardAdditionObjSlots = new BoardAdditionObjSlotActor [5];

		for(int i = 0; i < boardAdditionObjSlots.length; i++){
			boardAdditionObjSlots[i] = new BoardAdditionObjSlotActor(this, "board-obj-slot-"+i, i);
			stage.addActor(boardAdditionObjSlots[i]);
		}

		this.deck = new CardDeckActor(this, "deck");
		stage.addActor(deck);
	}

	/**
	 * Builds the menu button from the menu-button UI element, taking its texture from the asset
	 * manager, so that asset must already be loaded; position and size come from the same element.
	 */
	private void loadMenuButton(){
		ElementUI menuButtonUI = ActorPositionManager.getElementUI("menu-button");
		TextureRegionDrawable menuButtonTRD = new TextureRegionDrawable(new TextureRegion(assetManager.get((menuButtonUI.getImgFront()), Texture.class)));
		this.menuButton = new ImageButton(menuButtonTRD);
		this.menuButton.setPosition(menuButtonUI.getPosX(), menuButtonUI.getPosY());
		this.menuButton.setSize(menuButtonUI.getWidth(), menuButtonUI.getHeight());
		this.menuButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				Actor actorTouched = event.getListenerActor();
				Gdx.app.debug("MOON_INPUT", "Button clicked: " + actorTouched);
				// Drawing stops first; the surrendered status is posted, with no response handler,
				// only when both the difficulty and the game have server ids, and then the screen
				// switches to the menu.
				moonGameMain.setCanDraw(false);
				if(difficulty.getId() >= 0){
					//Register the game in the server
					if(id >= 0){
						Map<String, String> updateGameValues = new HashMap<String, String>();
						updateGameValues.put("id", String.valueOf(id));
						updateGameValues.put("status", "surrendered");
						MoonServerService.postCreateGameAPI(null, updateGameValues);
					}
				}
				moonGameMain.setCurrentScreenType(ScreenType.MENU_SCREEN);
				// Returning true claims the touch, so this listener keeps touch focus for the rest
				// of the gesture.
				return true;
			}
		});
		stage.addActor(this.menuButton);
	}

	/**
	 * Creates every card: register bits, the operation deck in a fixed display order, placeholders
	 * for the empty operation spots, energy cards and the objective pile, then posts the
	 * difficulty. The difficulty's flags must agree with its totals: the true operation flags must
	 * number getTotalOperations, and the event flags read must fill exactly getTotalEvents places,
	 * or the arrays overflow or keep trailing nulls.
	 */
	private void loadCards(){

		/////registers
		
		registers = new CardBitActor [4][4];
		for(int i = 0; i < registers.length; i++){
			for(int j = 0; j < registers[0].length; j++){
				// Each bit card receives its register index i; the bit position j only appears in
				// its name.
				registers[i][j] = new CardBitActor(this, "reg-"+i+"-"+j, i, true);
				stage.addActor(registers[i][j]);
			}	
		}
		
		/////operations
		
		//op-rol	op-ror	op-mov	op-not	op-nor	op-nand	op-xnor	op-or	op-inc	op-dec	op-add	op-sub	op-and	op-xor
		int cont = 0;
		deckOperations = new CardOperationalActor [difficulty.getTotalOperations()];

		// Flag indices map to cards as 0 INC, 7 DEC, 1 ADD, 8 SUB, 2 ROL, 9 ROR, 3 MOV, 10 NOT, 11
		// NOR, 12 NAND, 13 XNOR, 4 OR, 5 AND, 6 XOR; the checks below follow that pairing rather
		// than index order, and this is the order the deck is laid out.
		boolean [] indexOperations = difficulty.getOperations();

		if(indexOperations[0]){
			deckOperations[cont++] = new CardOperINCActor(this, "op-inc", true, 0);
		}
		if(indexOperations[7]){
			// The array index cont is evaluated before the cont++ in the argument, so each card is
			// built with its own array position, e.g. the card stored at index 2 gets position 2.
			deckOperations[cont] = new CardOperDECActor(this, "op-dec", true, cont++);
		}
		if(indexOperations[1]){
			deckOperations[cont] = new CardOperADDActor(this, "op-add", true, cont++);
		}
		if(indexOperations[8]){
			deckOperations[cont] = new CardOperSUBActor(this, "op-sub", true, cont++);
		}
		if(indexOperations[2]){
			deckOperations[cont] = new CardOperROLActor(this, "op-rol", true, cont++);
		}
		if(indexOperations[9]){
			deckOperations[cont] = new CardOperRORActor(this, "op-ror", true, cont++);
		}
		if(indexOperations[3]){
			deckOperations[cont] = new CardOperMOVActor(this, "op-mov", true, cont++);
		}
		if(indexOperations[10]){
			deckOperations[cont] = new CardOperNOTActor(this, "op-not", true, cont++);
		}
		if(indexOperations[11]){
			deckOperations[cont] = new CardOperNORActor(this, "op-nor", true, cont++);
		}
		if(indexOperations[12]){
			deckOperations[cont] = new CardOperNANDActor(this, "op-nand", true, cont++);
		}
		if(indexOperations[13]){
			deckOperations[cont] = new CardOperXNORActor(this, "op-xnor", true, cont++);
		}
		if(indexOperations[4]){
			deckOperations[cont] = new CardOperORActor(this, "op-or", true, cont++);
		}
		if(indexOperations[5]){
			deckOperations[cont] = new CardOperANDActor(this, "op-and", true, cont++);
		}
		if(indexOperations[6]){
			deckOperations[cont] = new CardOperXORActor(this, "op-xor", true, cont++);
		}

		// Placeholders fill the remaining spots up to ten and continue the numbering from cont, so
		// with 6 operations they are op-6 to op-9; more than ten operations would make this size
		// negative and throw.
		boardAdditionOperations = new BackgroundAdditionActor [10-difficulty.getTotalOperations()];

		for(int i = 0; i < boardAdditionOperations.length; i++){
			boardAdditionOperations[i] = new BackgroundAdditionActor(assetManager, "op-"+cont++, BetterAnimationSpeed.SLOW);
		}

			
		for(CardOperationalActor actor : deckOperations)
			stage.addActor(actor);
		for(BackgroundAdditionActor actor : boardAdditionOperations)
			stage.addActor(actor);
		
		/////errors

		errorsCurrent = new ArrayList<CardObjectiveActor> ();

		/////energies
		
		energies = new ArrayList<CardEnergyActor> ();
		// Fractional energy rounds up to one extra card, e.g. 2.5 energy gives 3 cards.
		int difficultyEnergy = (int)Math.ceil(difficulty.getEnergies());
		CardEnergyActor [] cardEnergyActors = new CardEnergyActor [difficultyEnergy];
		for(int i = 0, contEnergy = 0; i < difficultyEnergy; i++){
			CardEnergyActor card = new CardEnergyActor(this, "energy-"+i, player, i, CardEnergyState.FULL);
			energies.add(card);
			// A card is half full when the available energy lies strictly between i and i+1; with
			// 2.5 available only card 2 matches.
			if(player.getEnergyAvailable() < i+1 && player.getEnergyAvailable() > i){
				card.setCardCurrentTexture(assetManager.get("texture/game/bat-half.png", Texture.class));
				card.setCardEnergyState(CardEnergyState.HALF);
			}
			cardEnergyActors[contEnergy++] = card;
			stage.addActor(card);
			// (i+1) % difficultyEnergy is zero only on the last card, so the player receives the
			// complete array once.
			if((i+1)%difficultyEnergy == 0){
				player.setCardEnergyActors(cardEnergyActors);
				cardEnergyActors = new CardEnergyActor [difficultyEnergy];
				contEnergy = 0;
			}
		}

		/////Decks

		initialSpecialObjectives = new ArrayList<CardObjectiveSpecialActor> ();

		//obj-0000	...	obj-1111

		deckObjectives = new CardObjectiveActor[registers.length*registers[0].length+difficulty.getTotalEvents()];
		deckObjectivesCurrent = new CardObjectiveActor [5];
		deckObjectivesCompleted = new CardObjectiveActor[deckObjectives.length-difficulty.getMaxCardBugs()];

		boolean [] indexEvents = difficulty.getEvents();
		cont = 0;
		int subcont = 0;
		// Numeric objective i gets a 4-digit binary name, e.g. i = 5 gives 101, padded with one
		// zero to obj-0101.
		for(int i = 0; i < 16; i++){
			StringBuilder fileName = new StringBuilder();

			String file = Integer.toBinaryString(i);

			char[] charFileName = new char[4-file.length()];
			Arrays.fill(charFileName, '0');
			file = fileName.append(charFileName).append(file).toString();

			deckObjectives[cont++] = new CardObjectiveRealActor(this, "obj-"+file, i);
		}

		// Event flags are consumed in one sequence through subcont: reset-register, reset-bit,
		// error-register, the three error-operation cards, bugs, then OKs. A false flag skips its
		// card but still advances subcont, so each flag position always stands for the same card.
		for(int i = 0; i < difficulty.getMaxCardResetRegs(); i++){
			if(indexEvents[subcont++]){
				CardResetRegSpecialActor card = new CardResetRegSpecialActor(this, "eve-reset-reg-"+i, i);
				deckObjectives[cont++] = card;
				initialSpecialObjectives.add(card);
			}
		}
		// Reset-bit cards are numbered from 1 and error-register cards are built with i+1, while
		// reset-register cards start at 0.
		for(int i = 1; i <= difficulty.getMaxCardResetBits(); i++){
			if(indexEvents[subcont++]){
				CardResetBitSpecialActor card = new CardResetBitSpecialActor(this, "eve-reset-bit-"+i, i);
				deckObjectives[cont++] = card;
				initialSpecialObjectives.add(card);

			}
		}
		for(int i = 0; i < difficulty.getMaxCardErrorRegs(); i++){
			if(indexEvents[subcont++]){
				CardErrorRegSpecialActor card = new CardErrorRegSpecialActor(this, "eve-error-reg-"+(i+1), i+1);
				deckObjectives[cont++] = card;
				initialSpecialObjectives.add(card);
			}
		}			
		if(indexEvents[subcont++]){
			CardErrorOperSpecialActor card = new CardErrorOperSpecialActor(this, "eve-error-op-rol", "rol");
			deckObjectives[cont++] = card;
			initialSpecialObjectives.add(card);
		}
		if(indexEvents[subcont++]){
			CardErrorOperSpecialActor card = new CardErrorOperSpecialActor(this, "eve-error-op-xor", "xor");
			deckObjectives[cont++] = card;
			initialSpecialObjectives.add(card);
		}
		if(indexEvents[subcont++]){
			CardErrorOperSpecialActor card = new CardErrorOperSpecialActor(this, "eve-error-op-not", "not");
			deckObjectives[cont++] = card;
			initialSpecialObjectives.add(card);
		}
		// All bug cards share one name, as do all OK cards, so they are told apart only as
		// separate instances.
		for(int i = 0; i < difficulty.getMaxCardBugs(); i++){
			if(indexEvents[subcont++]){
				CardBugSpecialActor card = new CardBugSpecialActor(this, "eve-bug");
				deckObjectives[cont++] = card;
				initialSpecialObjectives.add(card);
			}
		}
		for(int i = 0; i < difficulty.getMaxCardOKs(); i++){
			if(indexEvents[subcont++]){
				CardOKSpecialActor card = new CardOKSpecialActor(this, "eve-ok");
				deckObjectives[cont++] = card;
				initialSpecialObjectives.add(card);
			}
		}

		// Posting last lets the request carry the operation deck and the special-card list built
		// above.
		postCreateDifficultyAPITemp();
	}

	/**
	 * Shuffles the pile, loads registers from numeric objectives, reshuffles, animates the loading
	 * and queues SERVER_CREATE_GAME. The objectives used for loading stay in the pile; they are
	 * only shown moving onto the registers and fading out.
	 */
	public void shuffleCardsInitial(final float currentAnimationDuration){

		//Objectives shuffle
		CardActor [] shuffleDeckObjectives = this.shuffleCards(deckObjectives);
		for(int i = 0; i < deckObjectives.length; i++){
			deckObjectives[i] = (CardObjectiveActor) shuffleDeckObjectives[i];
		}

		CardObjectiveRealActor [] registersLoaded = new CardObjectiveRealActor [difficulty.getInitialRegistersLoaded()];

		//Load registers with initial real objectives (it takes always from the initial objectives deck)
		for(int remainingRegisters = difficulty.getInitialRegistersLoaded(), i = 0; remainingRegisters > 0; i++){
			if(deckObjectives[i] instanceof CardObjectiveRealActor){
				deckObjectives[i].setFinalPositionX(boardAdditionRegisters[remainingRegisters].getX());
				deckObjectives[i].setFinalPositionY(boardAdditionRegisters[remainingRegisters].getY());
				// registersLoaded fills from its end, at index remainingRegisters-1.
				registersLoaded[remainingRegisters-1] = (CardObjectiveRealActor) deckObjectives[i];

				//load the values in the registers.
				boolean [] boolBinaryValue = this.convertIntToBool(((CardObjectiveRealActor)deckObjectives[i]).getValue());
				for(int k = 0; k < registers[remainingRegisters].length; k++){
					registers[remainingRegisters][k].setFinalValue(boolBinaryValue[k]);
				}

				remainingRegisters--;
			}
		}

		//Shuffle again
		shuffleDeckObjectives = shuffleCards(deckObjectives);
		//First card couldn't be a real objective with value 0
		if(shuffleDeckObjectives[0] instanceof CardObjectiveRealActor){
			if(((CardObjectiveRealActor)shuffleDeckObjectives[0]).getValue() == 0){				
				CardActor tempActor = shuffleDeckObjectives[0];
				shuffleDeckObjectives[0] = shuffleDeckObjectives[1];
				shuffleDeckObjectives[1] = tempActor;
			}
		}
		for(int i = 0; i < shuffleDeckObjectives.length; i++){
			deckObjectives[i] = (CardObjectiveActor) shuffleDeckObjectives[i];
		}

		for(int i = 0; i < registersLoaded.length; i++){
			this.stage.addActor(registersLoaded[i]);
		}
		// With a per-card time of 0 the moves happen at once and the returned delay is 0, so the
		// flips begin at 1.5 seconds.
		float shuffleCardsTime = this.animationMoveCards(0, 0, new ArrayList<CardActor> (Arrays.asList(registersLoaded)), GameState.ANIMATION_LOOP);	

		//Turn the registers bits up
		float flipDelay = shuffleCardsTime + 1.5f;
		ArrayList<CardActor> cardBitsToFlip = new ArrayList<CardActor> ();
		// Collects every bit whose shown value differs from its final value and sets the shown
		// value at once; the queued flips then animate that change.
		for(int i = 0; i < registers.length; i++){
			for(int j = 0; j < registers[0].length; j++){
				if(registers[i][j].isValue() != registers[i][j].isFinalValue()){
					cardBitsToFlip.add(registers[i][j]);
					registers[i][j].setValue(registers[i][j].isFinalValue());
				}
			}
		}
		// Flips run one card per currentAnimationDuration, e.g. 5 bits at 0.3 s starting at 1.5 s
		// end at 3.0 s.
		flipDelay = animationFlipCards(flipDelay, currentAnimationDuration, cardBitsToFlip, GameState.ANIMATION_LOOP);

		//Remove animation objectives
		this.animationRemoveCards(flipDelay + 0.5f, new ArrayList<CardActor> (Arrays.asList(registersLoaded)), GameState.SERVER_CREATE_GAME, true);

		//Reset final positions
		for(CardObjectiveRealActor objective : registersLoaded){
			// The loaded objectives remain in the pile, so their target goes back to the deck
			// position.
			objective.setFinalPositionX(ActorPositionManager.getElementUI("deck").getPosX());
			objective.setFinalPositionY(ActorPositionManager.getElementUI("deck").getPosY());
		}
	}

	/**
	 * @param currentAnimationDuration this parameter will depend on the animations that have already executed
	 */
	public boolean drawCardObjective(float currentAnimationDuration){

		// Puts the next pile card into the first empty current slot and lays out the current
		// objectives; first, though, it ends the match as lost when no slot is free or as won when
		// checkWinCondition holds. Returns true only when a bug card is drawn straight into the
		// active slot.
		Gdx.app.debug("MOON_GAME_CYCLE", "A new objective card will be drawn.");

		// Despite its name this finds the first empty slot, since the loop stops once one is
		// found, e.g. [a, b, null, null, null] gives 2.
		int lastEmptySlot = -1;
		for(int j = 0; j < deckObjectivesCurrent.length && lastEmptySlot < 0; j++)
			if(deckObjectivesCurrent[j] == null) lastEmptySlot = j;

		// An empty pile yields a fresh bug card; it is stored in the slot, but because the block
		// below checks deckObjectives[0] again it is not flipped, not added to the stage and
		// cannot set bugLost.
		CardObjectiveActor objective = deckObjectives[0];
		//if there isn't any objective remaining, the next is a CardBug
		if(objective == null)
			objective = new CardBugSpecialActor(this, "eve-bug");

		//It means that the deckObjectivesCurrent is full, so the player has lost
		//If not, it may be won or have more turns
		if(lastEmptySlot == -1){
			// Lost is tested before won, so a full row loses even when the pile is empty.
			this.moonGameMain.setCanDraw(false);
			this.moonGameMain.setWon(false);

			//Register the game in the server
			if(difficulty.getId() >= 0){
				if(this.id >= 0){
					Map<String, String> updateGameValues = new HashMap<String, String>();
					updateGameValues.put("id", String.valueOf(id));
					updateGameValues.put("status", "lost");
					MoonServerService.postCreateGameAPI(null, updateGameValues);
				}
			}

			this.moonGameMain.setCurrentScreenType(ScreenType.END_SCREEN);
		}
		else if(this.checkWinCondition()){
			this.moonGameMain.setCanDraw(false);
			this.moonGameMain.setWon(true);

			//Register the game in the server
			if(difficulty.getId() >= 0){
				if(this.id >= 0){
					Map<String, String> updateGameValues = new HashMap<String, String>();
					updateGameValues.put("id", String.valueOf(id));
					updateGameValues.put("status", "won");
					MoonServerService.postCreateGameAPI(null, updateGameValues);
				}
			}

			this.moonGameMain.setCurrentScreenType(ScreenType.END_SCREEN);
		}
		else{
			deckObjectivesCurrent[lastEmptySlot] = objective;
			boolean bugLost = false;
			
			//The drawn objective is taken from the deck
			if(deckObjectives[0]!= null){
				
				// A card landing in the active slot keeps its current face; a card queued behind
				// the active one is flipped.
				if(lastEmptySlot != this.bugCards){
					objective.flipCard();
					objective.setCardCurrentTexture(objective.isFrontUp()?objective.getCardFrontTexture():objective.getCardBackTexture());
				}

				Gdx.app.debug("MOON_GAME_CYCLE", "Card bug count: " + this.bugCards + ", Pos to deposit new objective: " + lastEmptySlot + 
						", New objective: " + this.deckObjectivesCurrent[lastEmptySlot]);

				if(lastEmptySlot == this.bugCards){
					if(objective instanceof CardObjectiveRealActor){
						Gdx.app.debug("MOON_GAME_CYCLE", "You have drawn the objective " + deckObjectives[0] + ".");
					}
					else
						Gdx.app.debug("MOON_GAME_CYCLE", "You have drawn the special card " + objective);

					// A bug drawn into the active slot is reported to the caller through the
					// return value.
					if(objective instanceof CardBugSpecialActor)
						bugLost = true;
				}

				//deckObjectives is shifted to the left
				for(int i = 0; i < deckObjectives.length; i++){
					if(i < deckObjectives.length -1 && deckObjectives[i+1] == null){
						deckObjectives[i] = null;
						break;
					}
					else if(i < deckObjectives.length -1){
						deckObjectives[i] = deckObjectives[i+1];
					}
					else if(i == deckObjectives.length -1){
						deckObjectives[i] = null;
					}
				}

				objective.fadeInAlphaAnimationAll();
				stage.addActor(objective);
			}	

			// Counts the contiguous filled prefix of the current slots.
			int notNullDeckObjectivesCurrent = 0; 
			for(int j = 0; j< deckObjectivesCurrent.length;j++)
				if(deckObjectivesCurrent[j] == null) break; else notNullDeckObjectivesCurrent++;

			int finalPositionCounter = 0;
			ArrayList<CardActor> objectivesToFix = new ArrayList<CardActor>();
			ArrayList<Integer> positionSelected = new ArrayList<Integer>();
			//Take the current objectives cards to fix their animation
			for(int i = this.bugCards; i < notNullDeckObjectivesCurrent; i++){
				objective = deckObjectivesCurrent[i];
				finalPositionCounter = boardAdditionObjSlots.length - notNullDeckObjectivesCurrent + i - this.bugCards;
				while(finalPositionCounter < boardAdditionObjSlots.length && (!boardAdditionObjSlots[finalPositionCounter].isEnabled()
						|| positionSelected.contains(finalPositionCounter))){
					finalPositionCounter++;
				}
				positionSelected.add(finalPositionCounter);
				if(objective != null){
					ElementUI objSlotPosition = ActorPositionManager.getElementUI("board-obj-slot-"+finalPositionCounter);
					ElementUI cardUI = objective.getElementUI();
					// Centres the card in its slot by adding half the size difference, e.g. a
					// 100-wide slot and an 80-wide card add 10.
					float finalPositionX = objSlotPosition.getPosX() + ((objSlotPosition.getWidth() - cardUI.getWidth())/2);
					float finalPositionY = objSlotPosition.getPosY() + ((objSlotPosition.getHeight() - cardUI.getHeight())/2);
					objective.setFinalPositionX(finalPositionX);
					objective.setFinalPositionY(finalPositionY);
					objectivesToFix.add(objective);
				}
				else break;
			}

			
			// The moves are instant (per-card time 0), so CHECK_OBJECTIVE follows after the
			// caller's currentAnimationDuration.
			float newCurrentAnimationDuration = this.animationMoveCards(0, 0, objectivesToFix, GameState.ANIMATION_LOOP);	

			this.animationWaitTime(currentAnimationDuration + newCurrentAnimationDuration, GameState.CHECK_OBJECTIVE);

			return bugLost;
		}
		// Reached only after a lost or won ending.
		return false;
	}

	/**
	 * @param currentAnimationDuration this parameter will depend on the animations that have already executed
	 */
	public void applyOperation(final float currentAnimationDuration, final float initialDelay){

		// Applies the chosen operation to the chosen registers when the player has enough energy,
		// animates the changed bits and the energy cards, then queues CHECK_OBJECTIVE; too little
		// energy leads to SERVER_CREATE_ROUND. With no operation, a turn that spent energy refills
		// it, counts a new turn and queues NEW_OBJECTIVE, while full energy goes to
		// SERVER_CREATE_ROUND if an objective is active or NEW_OBJECTIVE if not.
		float newAnimationDuration = 0;

		if(nextCardOperationalActorToUse == null || nextCardOperationalActorToUse instanceof CardDeckActor){
			if(this.getCurrentEnergyPlayer() < this.getDifficultyEnergy()){
							
				player.reloadEnergy(difficulty.getEnergies());
				this.turnCurrent++;

				// Energy cards start updating 0.5 s from now, one per currentAnimationDuration.
				newAnimationDuration = this.animationUpdateEnergies(0.5f, currentAnimationDuration, 
						new ArrayList<CardEnergyActor> (Arrays.asList(player.getCardEnergyActors())), player.getEnergyAvailable(),
						GameState.NEW_OBJECTIVE);
			}			
			else if(deckObjectivesCurrent[this.bugCards] != null)
				this.setGameState(GameState.SERVER_CREATE_ROUND);
			else
				this.setGameState(GameState.NEW_OBJECTIVE);
								
			return;
		}

		float energyCost = nextCardOperationalActorToUse.getEnergyCost();
		
		if(this.getCurrentEnergyPlayer() >= energyCost){
			// The registers are taken from nextRegistersToUse in selection order, so every index
			// read must have been set through addNextRegisterToUse, as -1 is out of range; any
			// final values the useCard calls change are picked up by the loop below.
			if(nextCardOperationalActorToUse instanceof UsableBinaryOperation1Register){
				UsableBinaryOperation1Register operation = (UsableBinaryOperation1Register)nextCardOperationalActorToUse;
				CardBitActor[] register = registers[nextRegistersToUse[0]];
				operation.useCard(register);
			}
			else if(nextCardOperationalActorToUse instanceof UsableBinaryOperation2Registers){
				UsableBinaryOperation2Registers operation = (UsableBinaryOperation2Registers)nextCardOperationalActorToUse;
				CardBitActor[] register0 = registers[nextRegistersToUse[0]];
				CardBitActor[] register1 = registers[nextRegistersToUse[1]];
				operation.useCard(register0, register1);
			}
			else if(nextCardOperationalActorToUse instanceof UsableBinaryOperation3Registers){
				UsableBinaryOperation3Registers operation = (UsableBinaryOperation3Registers)nextCardOperationalActorToUse;
				CardBitActor[] register0 = registers[nextRegistersToUse[0]];
				CardBitActor[] register1 = registers[nextRegistersToUse[1]];
				CardBitActor[] register2 = registers[nextRegistersToUse[2]];
				operation.useCard(register0, register1, register2);
			}

			//Announce the flipping cards
			ArrayList<CardActor> cardBitsToFlip = new ArrayList<CardActor> ();
			for(int i = 0; i < registers.length; i++){
				for(int j = 0; j < registers[0].length; j++){
					if(registers[i][j].isValue() != registers[i][j].isFinalValue()){
						cardBitsToFlip.add(registers[i][j]);
						registers[i][j].setValue(registers[i][j].isFinalValue());
					}
				}
			}

			// Flips start after one currentAnimationDuration and each adds another; the energy
			// animation starts where the flips end, e.g. 3 bits at 0.2 s flip at 0.2, 0.4 and 0.6,
			// and energy updates from 0.8.
			newAnimationDuration = animationFlipCards(currentAnimationDuration, currentAnimationDuration, cardBitsToFlip, GameState.ANIMATION_LOOP);

			// Energy is deducted before the animation is queued, so the runnables receive the new
			// total.
			player.substractEnergyAvailable(energyCost);			  
			newAnimationDuration = this.animationUpdateEnergies(newAnimationDuration, currentAnimationDuration, 
					new ArrayList<CardEnergyActor> (Arrays.asList(player.getCardEnergyActors())), player.getEnergyAvailable(),
					GameState.CHECK_OBJECTIVE);
		}
		else{
			this.setGameState(GameState.SERVER_CREATE_ROUND);
		}
	}

	/**
	 * @param currentAnimationDuration this parameter will depend on the animations that have already executed
	 */
	public boolean checkObjective(final float currentAnimationDuration){

		// Picks the step after an operation or a flip: a matched numeric objective goes straight
		// to COMPLETED_OBJECTIVE, an unmatched one to SERVER_CREATE_ROUND, and an OK card to
		// SELECT_EVENT_OK when errors exist. The other special cards, and an OK with no errors,
		// have their event step queued after currentAnimationDuration. Returns whether register 0
		// matched.
		GameState nextAction = null;
		boolean objectiveCompleted = this.checkObjectiveCompleted();
		CardObjectiveActor currentObjective = deckObjectivesCurrent[this.bugCards];

		if(objectiveCompleted){
			this.setGameState(GameState.COMPLETED_OBJECTIVE);
		}
		else{
			if(currentObjective instanceof CardObjectiveRealActor){
				this.setGameState(GameState.SERVER_CREATE_ROUND);
			}
			else if(currentObjective instanceof CardOKSpecialActor){
				if(errorsCurrent.size() > 0){
					setGameState(GameState.SELECT_EVENT_OK);
				}
				else{
					// An OK with nothing to clear counts as completed once the wait ends.
					nextAction = GameState.COMPLETED_OBJECTIVE;
				}
			}
			else if(currentObjective instanceof CardErrorOperSpecialActor){
				nextAction = GameState.EVENT_ERROR_OPER;
			}
			else if(currentObjective instanceof CardErrorRegSpecialActor){
				nextAction = GameState.EVENT_ERROR_REG;
			}
			else if(currentObjective instanceof CardResetRegSpecialActor){
				nextAction = GameState.EVENT_RESET_REG;
			}
			else if(currentObjective instanceof CardResetBitSpecialActor){
				nextAction = GameState.EVENT_RESET_BIT;
			}
			else if(currentObjective instanceof CardBugSpecialActor){
				nextAction = GameState.EVENT_BUG;
			}

		}

		if(nextAction != null)
			this.animationWaitTime(currentAnimationDuration, nextAction);

		return objectiveCompleted;
	}

	/**
	 * @param currentAnimationDuration this parameter will depend on the animations that have already executed
	 */
	public void completeObjective(final float currentAnimationDuration){
			
		//save objective
		CardObjectiveActor objective = this.deckObjectivesCurrent[this.bugCards];
		// Removes the active objective from the current row, files it as an error or as completed,
		// animates its exit and turns up the next card. Error cards are not faded out, so they
		// stay on the board over the operation or register they disabled.
		Gdx.app.debug("MOON_GAME_CYCLE", "Objective " + objective.toString() + " completed.");
		
		//save errors apart
		if(objective instanceof CardErrorOperSpecialActor || objective instanceof CardErrorRegSpecialActor)
			this.errorsCurrent.add(objective);
		
		//mark as completed if it wasn't an error
		else{
			// If every completed slot is taken the card is not recorded.
			for(int i = 0; i < deckObjectivesCompleted.length; i++){
				if(deckObjectivesCompleted[i] == null){
					deckObjectivesCompleted[i] = objective;
					break;
				}
			}
		}
		//Count the current cards
		int cardCount = 0;
		for(int i = 0; i < this.deckObjectivesCurrent.length; i++){
			if(this.deckObjectivesCurrent[i] != null) cardCount++;
			else break;
		}
		// cardCount becomes the number of current cards once the active one is gone, e.g. 3 before
		// removal give 2.
		cardCount--;

		//manage positions if the card had any bug
		int posBeginUpBug = this.bugCards+1;
		// For each bug card queued right behind the active one, while slot length - cardCount is
		// enabled, that slot index is recorded, e.g. slot 3 with 5 slots and cardCount 2;
		// bugAction later pops these.
		while(posBeginUpBug < this.deckObjectivesCurrent.length && this.deckObjectivesCurrent[posBeginUpBug] != null
				&& this.deckObjectivesCurrent[posBeginUpBug] instanceof CardBugSpecialActor 
				&& this.boardAdditionObjSlots[this.boardAdditionObjSlots.length-cardCount].isEnabled()){
			this.bugCardsRealPositionNotmanagedYet.add(this.boardAdditionObjSlots.length-cardCount);
			posBeginUpBug++;
		}
		//removing card from currents
		for(int i = this.bugCards; i < this.deckObjectivesCurrent.length; i++){
			if(i < this.deckObjectivesCurrent.length-1 && this.deckObjectivesCurrent[i+1] == null){
				this.deckObjectivesCurrent[i] = null;
				break;
			}
			if(i < this.deckObjectivesCurrent.length-1)
				this.deckObjectivesCurrent[i] = this.deckObjectivesCurrent[i+1];
			else if(i == this.deckObjectivesCurrent.length-1)
				this.deckObjectivesCurrent[i] = null;
		}

		cardCount = 0;
		for(int i = 0; i < this.deckObjectivesCurrent.length; i++){
			if(this.deckObjectivesCurrent[i] != null) cardCount++;
			else break;
		}
		//Game state
		GameState nextAction = null;
		// cardCount counts a contiguous prefix, so cardCount > bugCards means the active slot is
		// filled and ANIMATION_LOOP is chosen; the flip queued below supplies CHECK_OBJECTIVE.
		// With no cards left beyond the bugs, the round is posted.
		if(cardCount > this.bugCards){
			if(this.deckObjectivesCurrent[this.bugCards] != null)
				nextAction = GameState.ANIMATION_LOOP;
			else
				nextAction = GameState.CHECK_OBJECTIVE;
		}
		else
			nextAction = GameState.SERVER_CREATE_ROUND;

		float newCurrentAnimationDuration = currentAnimationDuration;
		//Animate only if it wasn't an error
		if((!(objective instanceof CardErrorOperSpecialActor || objective instanceof CardErrorRegSpecialActor))){
			// This removal is queued from 0 s, not after currentAnimationDuration.
			newCurrentAnimationDuration = this.animationRemoveCards(0, new ArrayList<CardActor>(Arrays.asList(objective)), nextAction, true);
		}
		else{			
			newCurrentAnimationDuration = this.animationWaitTime(currentAnimationDuration, nextAction);
		}

		//flip the next current card
		CardActor nextCard = this.deckObjectivesCurrent[this.bugCards];
		// The new active card fades out and then its flip toggles the face and fades it back in,
		// both after the earlier delay.
		if(nextCard!=null){
			newCurrentAnimationDuration = this.animationRemoveCards(newCurrentAnimationDuration, new ArrayList<CardActor>(Arrays.asList(nextCard)), 
					GameState.ANIMATION_LOOP, false);
			newCurrentAnimationDuration = this.animationFlipCards(newCurrentAnimationDuration, currentAnimationDuration, new ArrayList<CardActor>(Arrays.asList(nextCard)), 
					GameState.CHECK_OBJECTIVE);
		}
	}

	/**
	 * @param currentAnimationDuration this parameter will depend on the animations that have already executed
	 */
	public void applyResetReg(final float currentAnimationDuration){
		//Reset register
		int indexEndingObjectiveTried = this.bugCards;
		// Sets every bit of the card's register to 0, moves the card onto that register's label,
		// waits twice currentAnimationDuration and flips the bits that changed, then queues
		// COMPLETED_OBJECTIVE, e.g. with 0.25 s the flips start at 0.5 s.
		CardObjectiveActor objective = deckObjectivesCurrent[indexEndingObjectiveTried];
		CardResetRegSpecialActor eventResetReg = (CardResetRegSpecialActor)objective;
		int pos = eventResetReg.getRegister();
		for(int i = 0; i < registers[pos].length; i++){
			registers[pos][i].setFinalValue(false);
		}

		ElementUI boardAdditionRegisterUI = ActorPositionManager.getElementUI("board-register-"+eventResetReg.getRegister());
		objective.setFinalPositionX(boardAdditionRegisterUI.getPosX());
		objective.setFinalPositionY(boardAdditionRegisterUI.getPosY());

		float newCurrentAnimationDuration = this.animationMoveCards(0, 0, new ArrayList<CardActor>(Arrays.asList(objective)), GameState.ANIMATION_LOOP);

		//Pause
		newCurrentAnimationDuration = this.animationWaitTime(newCurrentAnimationDuration + 2 * currentAnimationDuration, GameState.ANIMATION_LOOP);

		//Flip the register bits that changed
		ArrayList<CardActor> cardBitsToFlip = new ArrayList<CardActor> ();
		for(int i = 0; i < registers.length; i++){
			for(int j = 0; j < registers[0].length; j++){
				if(registers[i][j].isValue() != registers[i][j].isFinalValue()){
					cardBitsToFlip.add(registers[i][j]);
					registers[i][j].setValue(registers[i][j].isFinalValue());
				}
			}
		}

		newCurrentAnimationDuration = this.animationFlipCards(newCurrentAnimationDuration, currentAnimationDuration, cardBitsToFlip, GameState.COMPLETED_OBJECTIVE);
	}

	/**
	 * @param currentAnimationDuration this parameter will depend on the animations that have already executed
	 */
	public void applyResetBit(final float currentAnimationDuration){
		//Reset bit in every register
		int indexEndingObjectiveTried = this.bugCards;
		// Clears bit getBit() in all four registers and animates as applyResetReg does, with the
		// card moving onto that bit's weight label; the bit index must be below 4.
		CardObjectiveActor objective = deckObjectivesCurrent[indexEndingObjectiveTried];
		CardResetBitSpecialActor eventResetBit = (CardResetBitSpecialActor)objective;
		int pos = eventResetBit.getBit();
		for(int i = 0; i < registers.length; i++){
			registers[i][pos].setFinalValue(false);
		}

		ElementUI boardAdditionBitValueUI = ActorPositionManager.getElementUI("board-bit-value-"+eventResetBit.getBit());
		objective.setFinalPositionX(boardAdditionBitValueUI.getPosX());
		objective.setFinalPositionY(boardAdditionBitValueUI.getPosY());

		float newCurrentAnimationDuration = this.animationMoveCards(0, 0, new ArrayList<CardActor>(Arrays.asList(objective)), GameState.ANIMATION_LOOP);

		//Pause
		newCurrentAnimationDuration = this.animationWaitTime(newCurrentAnimationDuration + 2 * currentAnimationDuration, GameState.ANIMATION_LOOP);

		//Flip the register bits that changed
		ArrayList<CardActor> cardBitsToFlip = new ArrayList<CardActor> ();
		for(int i = 0; i < registers.length; i++){
			for(int j = 0; j < registers[0].length; j++){
				if(registers[i][j].isValue() != registers[i][j].isFinalValue()){
					cardBitsToFlip.add(registers[i][j]);
					registers[i][j].setValue(registers[i][j].isFinalValue());
				}
			}
		}

		newCurrentAnimationDuration = this.animationFlipCards(newCurrentAnimationDuration, currentAnimationDuration, cardBitsToFlip, GameState.COMPLETED_OBJECTIVE);
	}

	public void errorOperAction(float currentAnimationDuration){
		//Disable the operation
		int indexEndingObjectiveTried = this.bugCards;
		// Disables the operation named by the error card, moves the card onto that operation's
		// starting position and queues COMPLETED_OBJECTIVE after currentAnimationDuration. When
		// the deck lacks the operation nothing is disabled and the card keeps its previous target.
		CardObjectiveActor objective = deckObjectivesCurrent[indexEndingObjectiveTried];
		CardErrorOperSpecialActor eventErrorOper = (CardErrorOperSpecialActor)objective;
		CardOperationalActor operationActor = this.getOperationalActorByName(eventErrorOper.getOperation());

		if(operationActor != null){
			operationActor.setEnabled(false);
			objective.setFinalPositionX(operationActor.getInitialPositionX());
			objective.setFinalPositionY(operationActor.getInitialPositionY());
		}

		this.animationMoveCards(0, 0, new ArrayList<CardActor>(Arrays.asList(objective)), GameState.ANIMATION_LOOP);
		this.animationWaitTime(currentAnimationDuration, GameState.COMPLETED_OBJECTIVE);
	}

	public void errorRegAction(float currentAnimationDuration){
		//Disable a register
		int indexEndingObjectiveTried = this.bugCards;
		// Disables the register label and its bit cards and moves the error card onto the label;
		// completeObjective then keeps the card on the board in errorsCurrent.
		CardObjectiveActor objective = deckObjectivesCurrent[indexEndingObjectiveTried];
		CardErrorRegSpecialActor eventErrorReg = (CardErrorRegSpecialActor)objective;

		this.enableRegister(eventErrorReg.getRegister(), false);
		ElementUI boardAdditionRegisterUI = ActorPositionManager.getElementUI("board-register-"+eventErrorReg.getRegister());
		objective.setFinalPositionX(boardAdditionRegisterUI.getPosX());
		objective.setFinalPositionY(boardAdditionRegisterUI.getPosY());

		this.animationMoveCards(0, 0, new ArrayList<CardActor>(Arrays.asList(objective)), GameState.ANIMATION_LOOP);
		this.animationWaitTime(currentAnimationDuration, GameState.COMPLETED_OBJECTIVE);
	}

	public void bugAction(float currentAnimationDuration){
		// Disables one objective slot for the active bug card, leaves the bug in its slot and
		// moves the active index right by raising bugCards, then turns up the last face-down card.
		int finalPositionSolvedBug = 0;
		// A slot recorded by completeObjective is used first, last in first out.
		if(this.bugCardsRealPositionNotmanagedYet.size() > 0){
			finalPositionSolvedBug = this.bugCardsRealPositionNotmanagedYet.get(this.bugCardsRealPositionNotmanagedYet.size() - 1);
			this.bugCardsRealPositionNotmanagedYet.remove(this.bugCardsRealPositionNotmanagedYet.size() - 1);
		}
		else{
			//Find the first enabled slot
			int firstBoardEnabled = 0;
			// Otherwise the slot is mirrored from the first enabled one: with all five enabled,
			// firstBoardEnabled is 0 and slot 4 is disabled. At least one slot must be enabled or
			// this loop runs past the array.
			for(; !this.boardAdditionObjSlots[firstBoardEnabled].isEnabled(); firstBoardEnabled++){}
			finalPositionSolvedBug = this.boardAdditionObjSlots.length-1-firstBoardEnabled;
		}
		this.boardAdditionObjSlots[finalPositionSolvedBug].setEnabled(false);

		//Game state
		//Know how many cards are
		int deckObjectivesCurrentLength = -1;
		// Ends as the index of the last card in the filled prefix, -1 for an empty row.
		for(deckObjectivesCurrentLength = 0; 
				deckObjectivesCurrentLength < this.deckObjectivesCurrent.length && this.deckObjectivesCurrent[deckObjectivesCurrentLength] != null; 
				deckObjectivesCurrentLength++);
		deckObjectivesCurrentLength--;
		GameState nextAction = null;

		// When the bug is the last card nothing is left to check, so the round is posted.
		if(bugCards == deckObjectivesCurrentLength){
			nextAction = GameState.SERVER_CREATE_ROUND;
		}
		else{
			nextAction = GameState.CHECK_OBJECTIVE;
		}
		bugCards++;
		//Flip the last card that is face down
		int firstFrontUp = deckObjectivesCurrentLength;
		// Scans from the last card toward the front for the first face-down one, e.g. faces [up,
		// down, up] stop at index 1.
		for(; firstFrontUp >= 0 && this.deckObjectivesCurrent[firstFrontUp].isFrontUp(); firstFrontUp--);
		if(firstFrontUp >= 0 && !this.deckObjectivesCurrent[firstFrontUp].isFrontUp()){
			CardActor actor = this.deckObjectivesCurrent[firstFrontUp];
			// The card fades out first; its flip starts when that fade delay ends and queues the
			// next state.
			currentAnimationDuration = this.animationFlipCards(this.animationRemoveCards(0, new ArrayList<CardActor>(Arrays.asList(actor)), GameState.ANIMATION_LOOP, false),
					currentAnimationDuration, new ArrayList<CardActor>(Arrays.asList(actor)), nextAction);
		}
		else{
			this.setGameState(nextAction);
		}
	}

	public void applyOK(final float currentAnimationDuration){
		// Activate OK card (operation or register)
		int indexEndingObjectiveTried = this.bugCards;
		// Clears one selected error, operation first: re-enables the operation or register, moves
		// the OK card to the error card's position, waits and removes the error card, then queues
		// COMPLETED_OBJECTIVE, which files the OK card and removes it. If both selections are set,
		// the register one waits for a later OK.
		CardObjectiveActor objective = deckObjectivesCurrent[indexEndingObjectiveTried];
		CardObjectiveSpecialActor eventOK = null;

		if(nextErrorOperCardToUseOK != null){
			CardOperationalActor operationalActor = this.getOperationalActorByName(nextErrorOperCardToUseOK.getOperation());
			// An operation that is not in the deck was never disabled.
			if(operationalActor != null)
				operationalActor.setEnabled(true);
			eventOK = nextErrorOperCardToUseOK;
			this.nextErrorOperCardToUseOK = null;
		}
		else if(nextErrorRegCardToUseOK != null){
			enableRegister(nextErrorRegCardToUseOK.getRegister(), true);
			eventOK = nextErrorRegCardToUseOK;
			this.nextErrorRegCardToUseOK = null;
		}
		if(eventOK != null){
			errorsCurrent.remove(eventOK);
			
			objective.setFinalPositionX(eventOK.getFinalPositionX());
			objective.setFinalPositionY(eventOK.getFinalPositionY());
			
			float newCurrentAnimationDuration = this.animationMoveCards(0, 0, new ArrayList<CardActor>(Arrays.asList(objective)) , GameState.ANIMATION_LOOP);
			newCurrentAnimationDuration = this.animationWaitTime(newCurrentAnimationDuration + currentAnimationDuration, GameState.ANIMATION_LOOP);
			
			//Remove the error card and continue.
			this.animationRemoveCards(newCurrentAnimationDuration, new ArrayList<CardActor> (Arrays.asList(eventOK)), GameState.COMPLETED_OBJECTIVE, true);
		}
		else{
			// With nothing selected the OK card is simply completed.
			Gdx.app.error("MOON_ERROR", "OK event trying to apply null");
			this.setGameState(GameState.COMPLETED_OBJECTIVE);
		}
	}

	/**
	 * This method will create a new runnable to be executed after the indicated time
	 * @param seconds time that will take for the runnable to be executed
	 * @param newGameState game state to be set once the time has passed
	 * @return seconds
	 */
	private float animationWaitTime(final float seconds, final GameState newGameState){
		// ANIMATION_LOOP is set at once, so the state reads as busy until the queued action fires;
		// when one step queues several changes, the one with the longest delay fires last and
		// decides the next step.
		RunnableAction changeGameState = new RunnableAction();
		changeGameState.setRunnable(new Runnable(){
			@Override
			public void run(){
				setGameState(newGameState);
			}
		});
		this.stage.addAction(Actions.sequence(Actions.delay(seconds), changeGameState));
		this.setGameState(GameState.ANIMATION_LOOP);
		return seconds;
	}

	/**
	 * This method will flip all the cards with RunnableAnimation.
	 * Time delay value can be used to concatenate animations.
	 * Method returns the time delay value as the input + the new animation delay time.
	 * @param delay delay duration
	 * @param timePerCardFlip duration of card flipping
	 * @param cardBitsToFlip card to be flipped
	 * @param newGameState new game state 
	 * @return delay
	 */
	private float animationFlipCards(final float delay, final float timePerCardFlip, final ArrayList<CardActor> cardBitsToFlip, final GameState newGameState){
		// Card i flips at delay + i * timePerCardFlip and the method returns delay + count *
		// timePerCardFlip, e.g. delay 1.5, 0.3 s and 4 cards flip at 1.5, 1.8, 2.1 and 2.4 and
		// return 2.7; an empty list returns delay.
		int i = 0;

		//notify delay time and also duration of every card flip (if it's more than 1)
		for(; i < cardBitsToFlip.size(); i++){
			// A final local lets the anonymous runnable capture this card.
			final CardActor tempActor = cardBitsToFlip.get(i);
			RunnableAction flipCard = new RunnableAction();

			flipCard.setRunnable(new Runnable(){
				@Override
				public void run(){
					tempActor.flipCard();
					// After flipCard toggles the face, the texture is chosen to match it.
					tempActor.setCardCurrentTexture(tempActor.isFrontUp()?tempActor.getCardFrontTexture():tempActor.getCardBackTexture());
					tempActor.fadeInAlphaAnimationAll();
				}
			});

			tempActor.addAction(Actions.sequence(Actions.delay(i*timePerCardFlip + delay), flipCard));
		}

		float newDelay = delay+(i*timePerCardFlip);
		this.animationWaitTime(newDelay, newGameState);
		return newDelay;
	}

	/**
	 * This method will remove all the cards with RunnableAnimation.
	 * Time delay value can be used to concatenate animations.
	 * Method returns the time delay value as the input + the new animation delay time.
	 * @param delay delay duration
	 * @param cardBitsToRemove card to be removed
	 * @param newGameState new game state
	 * @param removeFromStageAfter whether the cards are removed from the stage after fading out
	 * @return delay
	 */
	private float animationRemoveCards(final float delay, final ArrayList<CardActor> cardBitsToRemove, final GameState newGameState, 
			final boolean removeFromStageAfter){

		// All cards fade together at delay; with removeFromStageAfter they are detached 0.75 s
		// later, while cards kept on the stage stay faded until a following flip fades them back
		// in.
		for(int i = 0; i < cardBitsToRemove.size(); i++){
			final CardActor tempActor = cardBitsToRemove.get(i);
			RunnableAction fadeOutCard = new RunnableAction();

			fadeOutCard.setRunnable(new Runnable(){
				@Override
				public void run(){
					tempActor.fadeOutAlphaAnimation(0);
				}
			});

			if(removeFromStageAfter){
				tempActor.addAction(Actions.sequence(Actions.delay(delay), fadeOutCard, 
						Actions.delay(0.75f), Actions.removeActor()));
			}
			else{
				tempActor.addAction(Actions.sequence(Actions.delay(delay), fadeOutCard));
			}
		}

		// The fixed 0.78749996 s added is longer than the 0.75 s wait before removal, so the state
		// change fires after removed cards are gone.
		float newDelay = delay + 0.78749996f;
		this.animationWaitTime(newDelay, newGameState);
		return newDelay;
	}

	/**
	 * This method will move all the cards with RunnableAnimation.
	 * Time delay value can be used to concatenate animations.
	 * Method returns the time delay value as the input + the new animation delay time.
	 * The cards are brought to front first so the animation is always visible.
	 * @param delay delay duration
	 * @param timePerCardFlip duration of every card movement
	 * @param cardBitsToMove cards to be moved
	 * @param newGameState new game state 
	 * @return delay
	 */
	private float animationMoveCards(final float delay, final float timePerCardFlip, final ArrayList<CardActor> cardBitsToMove, final GameState newGameState){

		// Calling toFront from the last card to the first leaves the first card drawn on top.
		for(int j = cardBitsToMove.size()-1; j >= 0; j--){
			cardBitsToMove.get(j).toFront();
		}
		
		int i = 0;
		//notify delay time and also duration of every card movement (if it's more than 1)
		for(; i < cardBitsToMove.size(); i++){
			CardActor actor = cardBitsToMove.get(i);

			float newPosX = actor.getFinalPositionX();
			float newPosY = actor.getFinalPositionY();

			// Card i starts moving at delay + i * timePerCardFlip and takes timePerCardFlip; every
			// caller passes 0, so all cards jump to their targets at delay.
			actor.addAction(Actions.sequence(Actions.delay(i*timePerCardFlip + delay), Actions.moveTo(newPosX, newPosY, timePerCardFlip)));
		}

		float newDelay = delay+(i*timePerCardFlip);
		this.animationWaitTime(newDelay, newGameState);		
		return newDelay;
	}

	/**
	 * This method will update energies textures during a delayed time.
	 * Time delay value can be used to concatenate animations.
	 * Method returns the time delay value as the input + the new animation delay time.
	 * @param delay delay duration
	 * @param timePerEnergyActorFlip duration of card energy flipping
	 * @param energyActors energy actors to flip
	 * @param energyPlayer current energy
	 * @param newGameState new game state
	 * @return delay
	 */
	private float animationUpdateEnergies(final float delay, final float timePerEnergyActorFlip, 
			final ArrayList<CardEnergyActor> energyActors, final float energyPlayer, final GameState newGameState){

		// Energy card i turns full when energyPlayer >= i+1, half when it lies strictly between i
		// and i+1, and empty otherwise, e.g. 1.5 energy over three cards gives full, half, empty;
		// card i updates at delay + i * timePerEnergyActorFlip.
		int i = 0;

		//notify delay time and also duration of every card flip (if it's more than 1)
		for(; i < energyActors.size(); i++){
			final CardEnergyActor tempActor = energyActors.get(i);
			RunnableAction flipEnergy = new RunnableAction();
			final int tempCurrentCard = i;

			flipEnergy.setRunnable(new Runnable(){
				@Override
				public void run(){
					if(energyPlayer >= tempCurrentCard+1){
						tempActor.setCardCurrentTexture(assetManager.get("texture/game/bat.png", Texture.class));		
						tempActor.setCardEnergyState(CardEnergyState.FULL);
					}
					else if(energyPlayer < tempCurrentCard+1 && energyPlayer > tempCurrentCard){
						tempActor.setCardCurrentTexture(assetManager.get("texture/game/bat-half.png", Texture.class));
						tempActor.setCardEnergyState(CardEnergyState.HALF);
					}
					else{
						tempActor.setCardCurrentTexture(assetManager.get("texture/game/bat-empty.png", Texture.class));
						tempActor.setCardEnergyState(CardEnergyState.EMPTY);
					}
				}
			});

			tempActor.addAction(Actions.sequence(Actions.delay(i*timePerEnergyActorFlip + delay), flipEnergy));
		}

		float newDelay = delay+(i*timePerEnergyActorFlip);
		this.animationWaitTime(newDelay, newGameState);		
		return newDelay;
	}

	public void postCreateDifficultyAPITemp(){
		//Register difficulty in the server and update current difficulty id of the screen
		MoonHTTPResponseRunnable difficultyIDResponse = new MoonHTTPResponseRunnable(){
			@Override
			public void run(){
				long difficultyIDHTTP = new JsonReader().parse(this.getHttpResponse()).getLong("id");
				MoonGame.this.difficulty.setId(difficultyIDHTTP);
				Gdx.app.debug("SERVER_API", "Difficulty registered correctly with id: " + 
						difficultyIDHTTP);
			}
		};

		Map<String, String> difficultyValues = new HashMap<String, String>();
		// Events and operations are sent as the text built by jsonSpecialObjectives and
		// jsonOperations.
		difficultyValues.put("type", difficulty.getDifficultyEnum().getNameENG());
		difficultyValues.put("max_energies", String.valueOf(difficulty.getEnergies()));
		difficultyValues.put("initial_registers_loaded", String.valueOf(difficulty.getInitialRegistersLoaded()));

		difficultyValues.put("events", jsonSpecialObjectives());
		difficultyValues.put("operations", jsonOperations());

		MoonServerService.postCreateDifficultyAPI(difficultyIDResponse, difficultyValues);
	}

	public void postCreateGameAPITemp(){
		//Register the game only if the difficulty has been registered
		if(difficulty.getId() > 0){
			MoonHTTPResponseRunnable gameIDResponse = new MoonHTTPResponseRunnable(){
				@Override
				public void run(){
					// Setting the game id enables the round and final-status posts.
					long gameIDHTTP = new JsonReader().parse(this.getHttpResponse()).getLong("id");
					MoonGame.this.setId(gameIDHTTP);
					Gdx.app.debug("SERVER_API", "Game registered correctly with id: " + 
							gameIDHTTP);
				}
			};

			Map<String, String> gameValues = new HashMap<String, String>();
			// Platforms not listed send no device field.
			switch(Gdx.app.getType()){
			case Desktop:
			case HeadlessDesktop:
				gameValues.put("device", "desktop");
				break;
			case Applet:
			case WebGL:
				gameValues.put("device", "web");
				break;
			case Android:
				gameValues.put("device", "android");
				break;
			case iOS:
				gameValues.put("device", "ios");
				break;
			default:
				break;
			}

			gameValues.put("initial_objectives_deck", jsonObjectives());
			gameValues.put("player", String.valueOf(player.getId()));
			gameValues.put("difficulty", String.valueOf(difficulty.getId()));

			MoonServerService.postCreateGameAPI(gameIDResponse, gameValues);
		}
		// The match moves on to drawing whatever the server outcome.
		this.setGameState(GameState.NEW_OBJECTIVE);
	}

	public void postCreateRoundAPITemp(){

		// Posts a snapshot of the round when both ids exist, then clears the selected operation
		// and picks the next step.
		if(difficulty.getId() >= 0 && id >= 0){
			Map<String, String> roundValues = new HashMap<String, String>();
			roundValues.put("game_time", String.valueOf(TimeUtils.timeSinceMillis(startTime)));
			roundValues.put("turn", String.valueOf(turnCurrent));
			roundValues.put("board", jsonRegisters());
			//Operation selected
			if(nextCardOperationalActorToUse != null && nextCardOperationalActorToUse.getAbbreviation() != null){
				// Sent only while an operation is still selected; it is cleared right after this
				// post.
				roundValues.put("operation_selected", jsonLastOperation());
			}
			roundValues.put("energy_left", String.valueOf(player.getEnergyAvailable()));
			// String.valueOf gives the text null when no objective is active.
			roundValues.put("current_objective", String.valueOf(deckObjectivesCurrent[bugCards]));

			int currentCardsTotal = this.bugCards;
			while(this.deckObjectivesCurrent.length > currentCardsTotal && this.deckObjectivesCurrent[currentCardsTotal] != null) currentCardsTotal++;
			// Counts the filled cards from the active one onward, excluding the bug cards.
			roundValues.put("total_number_current_objectives", String.valueOf(currentCardsTotal-bugCards));

			roundValues.put("current_errors", jsonErrorsCurrent());

			int realCardsCompleted = 0;
			for(int i = 0; i < this.deckObjectivesCompleted.length; i++){
				if(this.deckObjectivesCompleted[i] != null && this.deckObjectivesCompleted[i] instanceof CardObjectiveRealActor)
					realCardsCompleted++;

			}
			roundValues.put("real_objectives_completed", String.valueOf(realCardsCompleted));
			roundValues.put("real_objectives_remaining", String.valueOf(registers.length*registers[0].length-realCardsCompleted));

			int specialCardsCompleted = 0;
			for(int i = 0; i < this.deckObjectivesCompleted.length; i++){
				if(this.deckObjectivesCompleted[i] != null && this.deckObjectivesCompleted[i] instanceof CardObjectiveSpecialActor)
					specialCardsCompleted++;

			}
			roundValues.put("special_objectives_completed", String.valueOf(specialCardsCompleted));
			roundValues.put("special_objectives_remaining", String.valueOf(difficulty.getTotalEvents()-difficulty.getCardBugs()-specialCardsCompleted));
			roundValues.put("bug_objectives_active", String.valueOf(bugCards));
			roundValues.put("bug_objectives_remaining", String.valueOf(difficulty.getCardBugs()-bugCards));
			roundValues.put("game", String.valueOf(id));

			MoonServerService.postCreateRoundAPI(roundValues);
		}
		//Restart operations to null
		this.setNextCardOperationalActorToUse(null, 3);

		//Count the current objectives
		int cont=0;
		while (cont < this.deckObjectivesCurrent.length && this.deckObjectivesCurrent[cont] != null) cont++;

		// With an active objective the player picks an operation; with none, APPLY_OPERATION runs
		// with no operation, which refills energy or draws a new objective.
		if(cont > this.bugCards){
			this.setGameState(GameState.SELECT_OPERATION);
		}
		else{
			this.setGameState(GameState.APPLY_OPERATION);
		}
	}

	////////////////////////////////////////////////////////////////////////
	//																	  //
	//Methods below are available to monitor the app activity in the logs //
	//																	  //
	////////////////////////////////////////////////////////////////////////	

	private void printDebugInformation(){
		// setGameState calls this at debug log level; the json helpers are called here only for
		// their log output.
		this.printTurnCurrent();
		this.jsonLastOperation();
		this.printRegisters();
		this.jsonRegisters();
		this.printObjectives();
		this.jsonObjectives();
		this.printObjectivesCurrent();
		this.printObjectivesCompleted();
		this.printErrorsCurrent();
		this.jsonErrorsCurrent();

	}

	private String jsonOperations(){
		// Each card is written with its toString, unquoted.
		String operations = Arrays.toString(this.deckOperations);

		Gdx.app.debug("MOON_GAME_CYCLE", operations);
		return operations;
	}

	private String jsonLastOperation(){
		// Builds text such as {"oper":"X", "reg_1": 2, "reg_2": -1, "reg_3": -1, "energy_cost":
		// C}, with X the abbreviation, one reg entry per slot and -1 for unused slots; returns
		// null when no operation is selected.
		String lastOperation = null;
		if(nextCardOperationalActorToUse != null && nextCardOperationalActorToUse.getAbbreviation() != null){
			lastOperation = "{\"oper\":\""+nextCardOperationalActorToUse.getAbbreviation()+"\", ";
			for(int i = 0; i < this.nextRegistersToUse.length; i++){
				lastOperation += "\"reg_"+(i+1)+"\": "+this.nextRegistersToUse[i]+", ";
			}
			lastOperation+= "\"energy_cost\": "+this.nextCardOperationalActorToUse.getEnergyCost();
			lastOperation+="}";

			Gdx.app.debug("MOON_GAME_CYCLE", lastOperation);
		}
		return lastOperation;
	}

	private String jsonSpecialObjectives(){
		//[ -> [\"
		//] -> \"]
		//, -> \", \"
		String specialObjectives = Arrays.toString(this.initialSpecialObjectives.toArray());

		// Turns Arrays.toString output into a list of JSON strings by quoting around the brackets
		// and separators, e.g. [a, b] becomes ["a", "b"]; an empty list stays [].
		if(!specialObjectives.equals("[]")){
			specialObjectives = specialObjectives.replace("[", "[\"");
			specialObjectives = specialObjectives.replace("]", "\"]");
			specialObjectives = specialObjectives.replace(", ", "\", \"");
		}

		Gdx.app.debug("MOON_GAME_CYCLE", specialObjectives);
		return specialObjectives;
	}

	private void printTurnCurrent(){
		Gdx.app.debug("MOON_GAME_CYCLE", "Current turn: " + this.turnCurrent);
	}

	private void printRegisters(){

		// The header lists the weights 8 4 2 1; rows run from D down to A, since (char)(i + 65)
		// gives A for register 0, and bits print from the highest index so each sits under its
		// weight.
		int cont = (int) Math.pow(2, this.registers.length-1);
		String s = "\n\n\t";
		for(; cont > 1; cont/=2){
			s += cont+ " ";

		}
		s += "1\n";
		for(int i = this.registers.length-1; i >= 0; i--){
			s += (char)(i + 65) + "\t";
			for(int j = this.registers[0].length-1; j >= 0; j--){
				s += this.registers[i][j] + " ";
			}
			s += "\n";
		}
		Gdx.app.debug("MOON_GAME_CYCLE", s);
	}

	private String jsonRegisters(){

		// Copies each register reversed so the highest-weight bit comes first, as a binary number
		// is written.
		CardBitActor [] [] registersJSON = new CardBitActor [this.registers.length] [this.registers[0].length];
		for(int i = 0; i < this.registers.length; i++)
			for(int j = 0; j < this.registers[i].length; j++)
				registersJSON[i][j] = this.registers[i][this.registers[i].length-j-1];

		String registers = Arrays.deepToString(registersJSON);

		Gdx.app.debug("MOON_GAME_CYCLE", registers);
		return registers;
	}

	private void printObjectives(){
		String s = "Remaining objectives:";
		if (this.deckObjectives != null){
			for(CardObjectiveActor objective : this.deckObjectives){
				if(objective != null){
					s += "\n" + objective.toString();
				}
				else{
					s += "\n" + "null";
				}
			}
		}
		Gdx.app.debug("MOON_GAME_CYCLE", s);
	}

	private String jsonObjectives(){
		// Empty pile places print as null and are quoted like the others, e.g. [a, null] becomes
		// ["a", "null"].
		String objectives = Arrays.toString(this.deckObjectives);

		if(!objectives.equals("[]")){			
			//[ -> [\"
			//] -> \"]
			//, -> \", \"
			objectives = objectives.replace("[", "[\"");
			objectives = objectives.replace("]", "\"]");
			objectives = objectives.replace(", ", "\", \"");
		}

		Gdx.app.debug("MOON_GAME_CYCLE", objectives);
		return objectives;
	}

	private void printObjectivesCurrent(){
		String s = "Current objectives:";
		if (this.deckObjectivesCurrent != null){
			for(CardObjectiveActor objective : this.deckObjectivesCurrent){
				if(objective != null){
					s += "\n" + objective.toString();
				}
				else{
					s += "\n" + "null";
				}
			}
		}
		Gdx.app.debug("MOON_GAME_CYCLE", s);
	}

	private void printObjectivesCompleted(){
		String s = "Completed objectives:";
		if (this.deckObjectivesCompleted != null){
			for(CardObjectiveActor objective : this.deckObjectivesCompleted){
				if(objective != null){
					s += "\n" + objective.toString();
				}
				else{
					s += "\n" + "null";
				}
			}
		}
		Gdx.app.debug("MOON_GAME_CYCLE", s);
	}

	private void printErrorsCurrent(){		
		String s = "Current errors:";
		if (this.errorsCurrent != null){
			for(CardObjectiveActor objective : this.errorsCurrent){
				s += "\n" + objective.toString();
			}
		}
		Gdx.app.debug("MOON_GAME_CYCLE", s);
	}

	private String jsonErrorsCurrent(){
		// Uses the same quoting as jsonSpecialObjectives.
		String errors = Arrays.toString(this.errorsCurrent.toArray());
		if(!errors.equals("[]")){	
			//[ -> [\"
			//] -> \"]
			//, -> \", \"
			errors = errors.replace("[", "[\"");
			errors = errors.replace("]", "\"]");
			errors = errors.replace(", ", "\", \"");
		}

		Gdx.app.debug("MOON_GAME_CYCLE", errors);
		return errors;
	}

	////////////////////////////////////////
	//									  //
	//		Auxiliary methods			  //
	//									  //
	////////////////////////////////////////

	private boolean checkObjectiveCompleted(){
		//The current objective is completed when register 0 holds its value
		if(this.deckObjectivesCurrent[this.bugCards] instanceof CardObjectiveRealActor && 
				this.convertRegisterToInt(0) == ((CardObjectiveRealActor) this.deckObjectivesCurrent[this.bugCards]).getValue())
			return true;
		// Special cards never count as completed here; checkObjective decides what happens to
		// them.
		return false;
	}

	private CardActor[] shuffleCards(CardActor[] listOfCard){
		// Arrays.asList is backed by the given array, so the shuffle also reorders listOfCard
		// itself; the returned array is a separate copy of that order.
		List<CardActor> asList = Arrays.asList(listOfCard);
		Collections.shuffle(asList);

		CardActor[] deckShuffled = new CardActor [listOfCard.length];
		for(int i=0 ; i<listOfCard.length ; i++){
			deckShuffled[i] = asList.get(i);
		}
		return deckShuffled;
	}

	private int convertRegisterToInt(final int indexRegister){

		// Adds 2^b for each set bit b, e.g. bits 0 and 2 set give 1 + 4 = 5.
		int counter = 0;
		int cont = this.registers[indexRegister].length-1;

		while(cont>=0){
			if(this.registers[indexRegister][cont].isValue()){
				counter+=Math.pow(2, cont);
			}
			cont--;
		}
		return counter;
	}

	private boolean[] convertRegisterToBool(final int indexRegister){
		// Copies the shown bit values of one register, index b holding weight 2^b.
		boolean[] boolTempToSolve = new boolean [this.registers[indexRegister].length];
		int cont = this.registers[indexRegister].length-1;

		while(cont>=0){
			if(this.registers[indexRegister][cont].isValue()){
				boolTempToSolve[cont] = true;
			}
			else{
				boolTempToSolve[cont] = false;
			}
			cont--;
		}

		return boolTempToSolve;
	}

	private boolean[] convertIntToBool(int decimal){

		// Converts from the top weight down with bit b holding weight 2^b, e.g. 11: 8 fits leaving
		// 3, 4 does not, 2 fits leaving 1, then bit 0 is set, giving [true, true, false, true].
		boolean[] boolTempToSolve = new boolean [this.registers[0].length];

		int cont = this.registers[0].length-1;

		//Convert decimal into binary
		int twoElevatedCont = (int)Math.pow(2, this.registers[0].length-1);
		for(; twoElevatedCont > 1; cont--, twoElevatedCont /=2){
			if(decimal >= twoElevatedCont){
				decimal -= twoElevatedCont;
				boolTempToSolve[cont] = true;
			}
			else
				boolTempToSolve[cont] = false;
		}
		// For inputs up to 15 only 0 or 1 is left after the loop.
		if(decimal == 1)
			boolTempToSolve[0] = true;
		else
			boolTempToSolve[0] = false;

		return boolTempToSolve;
	}

	private boolean checkWinCondition(){
		//Win condition = you finish with the deck of objective
		if(deckObjectives[0] != null)
			return false;

		// The pile must be empty and no numeric or non-bug special card may remain in the row; bug
		// cards left in place do not block a win.
		for(int i = 0; i < deckObjectivesCurrent.length; i++){
			if(deckObjectivesCurrent[i] instanceof CardObjectiveRealActor ||
					deckObjectivesCurrent[i] instanceof CardObjectiveSpecialActor && !(deckObjectivesCurrent[i] instanceof CardBugSpecialActor))
				return false;
		}

		return true;
	}

	public void setId(long id){
		this.id = id;
	}

	public GameState getGameState(){
		return gameState;
	}

	public void setGameState(GameState gameState){
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		Gdx.app.debug("MOON_GAME_CYCLE", timestamp.toString() + ". New game state: " + gameState);
		this.gameState = gameState;
		// Debug output is skipped for ANIMATION_LOOP, which every queued animation sets.
		if(Gdx.app.getLogLevel() == Application.LOG_DEBUG && !gameState.equals(GameState.ANIMATION_LOOP))
			this.printDebugInformation();
		// Entering SELECT_OPERATION clears the chosen operation and resets three register slots.
		if(getGameState().equals(GameState.SELECT_OPERATION)) this.setNextCardOperationalActorToUse(null, 3);
	}

	public AssetManager getAssetManager(){
		return assetManager;
	}

	public void setNextCardOperationalActorToUse(final CardOperationalActor nextActionType, final int sizeRegisters){
		// Replaces the register array instead of clearing it, sized to the operation's register
		// count with every slot at -1.
		this.nextCardOperationalActorToUse = nextActionType;
		this.nextRegistersToUse = new int[sizeRegisters];
		for(int i = 0; i < nextRegistersToUse.length; i++)
			nextRegistersToUse[i] = -1;
	}

	/**
	 * @param nextRegisterType register to be used next
	 * @return false if the register was stored in a free position, true if it was already selected
	 * or there wasn't room to put that register
	 */
	public boolean addNextRegisterToUse(final int nextRegisterType){
		// Slots fill left to right, so a repeat is met before any free slot, e.g. from [-1, -1,
		// -1] adding 2 gives [2, -1, -1] and false, and adding 2 again returns true; a full array
		// also returns true.
		for(int i = 0; i < this.nextRegistersToUse.length; i++){
			if(nextRegistersToUse[i]==-1){
				nextRegistersToUse[i] = nextRegisterType;

				return false;
			}
			if(nextRegistersToUse[i]==nextRegisterType){
				return true;
			}
		}
		return true;
	}

	public boolean isRegisterBeingUsed(int register){
		// All slots are checked, so asking about -1 reports true while any slot is free.
		if(this.nextRegistersToUse != null){
			for(int i = 0; i < this.nextRegistersToUse.length; i++){
				if(nextRegistersToUse[i]==register){
					return true;
				}
			}
		}			
		return false;
	}

	public void setNextErrorOperCardToUseOK(CardErrorOperSpecialActor nextOperationTypeOKCard){
		this.nextErrorOperCardToUseOK = nextOperationTypeOKCard;
	}

	public void setNextErrorRegCardToUseOK(CardErrorRegSpecialActor nextRegisterTypeOKCard){
		this.nextErrorRegCardToUseOK = nextRegisterTypeOKCard;
	}

	public void enableRegister(int index, boolean enable){
		// The label and every bit card of that register change together.
		this.boardAdditionRegisters[index].setEnabled(enable);
		for(int i = 0; i < this.registers[index].length; i++){
			this.registers[index][i].setEnabled(enable);
		}
	}

	public CardOperationalActor getOperationalActorByName(String name){
		for(int i = 0; i < this.deckOperations.length; i++){
			// Matches the abbreviation without regard to case and returns null when the deck lacks
			// the operation, which errorOperAction and applyOK both handle.
			if(deckOperations[i].getAbbreviation().toLowerCase().equals(name.toLowerCase())){
				return deckOperations[i];
			}
		}
		return null;
	}

	public float getCurrentEnergyPlayer(){
		return this.player.getEnergyAvailable();
	}

	public float getDifficultyEnergy(){
		return this.difficulty.getEnergies();
	}

	public CardOperationalActor getNextCardOperationalActorToUse(){
		return nextCardOperationalActorToUse;
	}

	public void setRegistersBorder(String color){

		// Each register label gets the textures of the UI elements color-<color>-selected and
		// color-<color>-border, so both assets must be loaded.
		for(BoardAdditionRegisterActor actor: boardAdditionRegisters) {
			actor.setCardBackTexture(this.getAssetManager().get(ActorPositionManager.getElementUI("color-"+color+"-selected").getImgFront(), Texture.class));
			actor.setBorderTexture(this.getAssetManager().get(ActorPositionManager.getElementUI("color-"+color+"-border").getImgFront(), Texture.class));			
		}
	}

	public long getId(){
		return id;
	}

	public long getDifficultyID(){
		return this.difficulty.getId();
	}
}
