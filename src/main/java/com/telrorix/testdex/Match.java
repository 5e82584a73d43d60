/*
 * A plain record of one match: teams, start time, venue, referee, result text, numeric status and
 * round, and an update time. All fields are public and mutable. MatchStartTimeComparator orders
 * instances by startTime, and MatchListFragment holds them in a static list.
 */
package com.telrorix.testdex;

public final class Match {
	public int matchId;
	public String homeTeam;
	public String awayTeam;
	public long startTime;
	public String venue;
	public String referee;
	public String result;
	public int status;
	public int round;
	public long updatedAt;
	
	public Match(int matchId, String homeTeam, String awayTeam, long startTime, 
			String venue, String referee, String result, int status, int round, 
			long updatedAt) {
		this.matchId = matchId;
		this.homeTeam = homeTeam;
		this.awayTeam = awayTeam;
		this.startTime = startTime;
		this.venue = venue;
		this.referee = referee;
		this.result = result;
		this.status = status;
		this.round = round;
		this.updatedAt = updatedAt;
	}
}
