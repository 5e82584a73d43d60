/*
 * Host callbacks for dismissal, server messages and a numeric result.
 */
package com.telrorix.testdex;

public interface GameEventListener2 extends GameHost {
    void onDismiss();
    void onServerMessage(byte type, byte code, int value, String message);
    void onResult(int result);
}
