/*
 * Holds a player's id, name, remaining energy and energy cards; energy is 0 until reloadEnergy
 * sets it and is spent through substractEnergyAvailable.
 */
package com.cyvovel.moongame.game;

import com.cyvovel.moongame.actors.card.CardEnergyActor;
import com.cyvovel.moongame.utils.Persistent;

import java.util.HashMap;
import java.util.Map;

public class Player implements Persistent {

    private long id;
    private String name;
    private float energyAvailable;

    private CardEnergyActor[] cardEnergyActors;

    public Player(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void reloadEnergy(float energyAvailable) {
        this.energyAvailable = energyAvailable;
    }

    public float getEnergyAvailable() {
        return energyAvailable;
    }

    /**
     * Subtracts and returns the remaining energy, e.g. 3 minus 1.5 returns 1.5.
     */
    public float substractEnergyAvailable(float operationEnergyToRest) {
        return energyAvailable -= operationEnergyToRest;
    }

    public void setCardEnergyActors(CardEnergyActor[] cardEnergyActors) {
        this.cardEnergyActors = cardEnergyActors;
    }

    public CardEnergyActor[] getCardEnergyActors() {
        return cardEnergyActors;
    }

    @Override
    public Map<String, ?> getAttributesAsMap() {
        // Only id and name go into the map; energy and cards are left out.
        Map<String, Object> values = new HashMap<>();

        values.put("player_id", id);
        values.put("player_name", name);

        return values;
    }
}
