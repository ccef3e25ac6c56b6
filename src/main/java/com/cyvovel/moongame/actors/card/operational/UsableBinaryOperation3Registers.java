/*
 * Operation taking three registers, each an array of bit cards, as its arguments.
 */
package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;

public interface UsableBinaryOperation3Registers {
    void useCard(CardBitActor[] register1, CardBitActor[] register2, CardBitActor[] register3);
}
