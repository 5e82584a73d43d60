package com.telrorix.testdex;

/**
 * Declares no members beyond those of GameMessageSender.
 */
public interface PokerEventListener extends GameMessageSender {
}
