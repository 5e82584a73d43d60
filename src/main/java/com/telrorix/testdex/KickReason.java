/*
 * Enumerates reasons a player leaves or is removed from a game.
 */
package com.telrorix.testdex;

public enum KickReason {
	PLAYER_LEAVE_GAME,
	OWNER_KICK, 
	RUN_OUT_OF_CASH_KICK, 
	TIME_OUT_KICK, 
	UNREADY_TIMEOUT,
	LOW_CASH;
}
