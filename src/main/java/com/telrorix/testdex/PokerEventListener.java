package com.telrorix.testdex;

/**
 * Declares no members beyond those of BaseMessageListener.
 */
public interface PokerEventListener extends BaseMessageListener {
}
