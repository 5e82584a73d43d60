/*
 * Declares the per-seat updates the game pushes to its view: cards, combos, played cards, scores
 * and states, plus showing a combo.
 */
package com.telrorix.testdex;

public interface GameView extends GameView2 {
   void setPlayerCombo(int seat, CardGroup combo);

   void setSeatCards(int seat, int first, int second);

   void setSeatCombo(int seat, int value, CardGroup combo);

   void setSeatPlayed(int seat, int value, CardGroup combo);

   void setSeatScore(int seat, int value);

   void setSeatState(int seat, int value);

   void showCombo(CardGroup combo);
}
