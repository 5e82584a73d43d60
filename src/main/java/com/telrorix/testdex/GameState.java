/*
 * Extends GameTable3 with counters, scores, a game-over flag and a sound flag that starts on; the
 * constructor only forwards the table size.
 */
package com.telrorix.testdex;

public final class GameState extends GameTable3 {
    public int moveCount;

    public int turnCount;

    public int blackScore;
    public int redScore;
    public boolean gameOver;
    public boolean soundOn = true;

    public GameState(TableConfig2.TableSize type) {
        super(type);
    }
}
