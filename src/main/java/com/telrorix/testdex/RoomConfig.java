/*
 * Plain holder for one room's values as given to the constructor. Every field but seats is public,
 * and items stays null until a caller assigns it.
 */
package com.telrorix.testdex;

import java.util.List;

public final class RoomConfig {
    public int stakeLow;
    public int stakeHigh;
    public int minBet;
    private int seats;
    public byte flags;
    public int pot;
    public int turn;
    public int round;
    public List<GameResultInfo> items;

    public RoomConfig(int stakeLow, int stakeHigh, int minBet, int seats, byte flags, int pot, int turn, int round) {
        this.stakeLow = stakeLow;
        this.stakeHigh = stakeHigh;
        this.minBet = minBet;
        this.seats = seats;
        this.flags = flags;
        this.pot = pot;
        this.turn = turn;
        this.round = round;
    }
}
