/*
 * Message sender extended with callbacks for a two-byte update and a one-byte update.
 */
package com.telrorix.testdex;

public interface PlayerActionListener extends GameMessageSender {
    public abstract void onPairUpdated(byte first, byte second);

    public abstract void onSingleUpdated(byte value);
}
