/*
 * Sends game commands as a byte, either alone or together with a user id.
 */
package com.telrorix.testdex;

public interface ValueWriter {
    void sendCommandWithArg(byte cmd, int userId);
    void sendCommand(byte cmd);
}
