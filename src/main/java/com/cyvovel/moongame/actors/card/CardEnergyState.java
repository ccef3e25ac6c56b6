/*
 * The three fill levels a CardEnergyActor can hold.
 */
package com.cyvovel.moongame.actors.card;

public enum CardEnergyState {
    FULL,
    HALF,
    EMPTY;
}
