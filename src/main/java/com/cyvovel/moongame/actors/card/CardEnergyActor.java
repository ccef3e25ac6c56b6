/*
 * Card actor tied to a Player and an energy number, carrying a CardEnergyState. It keeps
 * CardActor's drawing unchanged, and setCardEnergyState only stores the new state without changing
 * any texture.
 */
package com.cyvovel.moongame.actors.card;

import com.cyvovel.moongame.game.MoonGame;
import com.cyvovel.moongame.game.Player;

public class CardEnergyActor extends CardActor {
    private Player player;
    private int energyNumber;
    private CardEnergyState cardEnergyState;

    public CardEnergyActor(MoonGame game, String uiID, Player player, int energyNumber,
                           CardEnergyState cardEnergyState) {
        super(game, uiID);
        this.player = player;
        this.energyNumber = energyNumber;
        this.cardEnergyState = cardEnergyState;
    }

    public void setCardEnergyState(CardEnergyState cardEnergyState) {
        this.cardEnergyState = cardEnergyState;
    }
}
