/*
 * Operation applied to two registers, each given as an array of bit cards.
 */
package com.cyvovel.moongame.actors.card.operational;

import com.cyvovel.moongame.actors.card.CardBitActor;

public interface UsableBinaryOperation2Registers {
    void useCard(CardBitActor[] register1, CardBitActor[] register2);
}
