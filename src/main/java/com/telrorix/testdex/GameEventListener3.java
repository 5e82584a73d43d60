/*
 * Declares the callbacks a game view gets on top of GameView2. They cover bets and clearing,
 * per-seat hands and scores, the board and results, dice, new players, the win prompt and the end
 * of a round.
 */
package com.telrorix.testdex;

public interface GameEventListener3 extends GameView2
{
	public void setBet(int number, Card2 betTicerType, int chipId);

	public void clearSelection();

	public void setHand(int seatIndex, Card2 resultMode, SortedCardList resultList);

	public void setPlayer(Card2 myResultList);

	public void setBoard(int i, SortedCardList top1, SortedCardList bottom1, SortedCardList middle1, Card2 winType);

	public void addPlayer(Card2 profile);

	public void finishRound();

	public void setFlags3(boolean isTurn, boolean isWinding, int... resultList);

	public void addScore(int seatIndex, int score);

	/**
	 * Six fixed results come first, followed by any number of further values, so every call passes
	 * at least six ints.
	 */
	public void setResult(int result1, int result2, int result3, int result4, int result5, int result6, int...result7);

	public void setDice(byte b1, byte b2, byte b3);

	public void addDice(byte b1, byte b2, byte b3);

	public void askWin();

	public void updateScore(int seatIndex, int score);

	public void setScore(int seatIndex, int score);

}
