/*
 * Operation applied to one register, given as an array of bit cards.
 */
package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;

public interface UsableBinaryOperation1Register {
    void useCard(CardBitActor[] register);
}
