package com.telrorix.testdex;

/**
 * A new event the server announces (-85): its id, how often it is to be shown, and the page
 * address and title the event list gives for that id.
 */
public final class EventInfo {
	public int id;
	public int displayCount;
	public String url;
	public String title;
}
