package com.telrorix.testdex;

/**
 * GameState2 - holds two mode constants and a timestamp.
 */
public final class GameState2 {
	/**
	 * These are mutable statics, not constants, so any assignment affects every reader.
	 */
	public static int MODE_FIRST = 0;
	public static int MODE_SECOND = 1;
	public long timestamp;
}
