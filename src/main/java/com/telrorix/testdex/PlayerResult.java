/*
 * Holds one player's outcome. status defaults to -1 and folded to false; the three-argument
 * constructor sets rank, points and group, the fields the comparators sort on.
 */
package com.telrorix.testdex;

public final class PlayerResult {
	public byte status = -1;
	public boolean winner;

	public boolean folded = false;

	public int rank;
	public int points;
	public int group;

	public PlayerResult() {
	}

	public PlayerResult(int rank, int points, int group) {
		super();
		this.rank = rank;
		this.points = points;
		this.group = group;
	}
}
