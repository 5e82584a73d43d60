/*
 * Combines GameEventListener2 and TableCallback with server callbacks carrying a byte, a byte and
 * flag, an id and list, five values, or a pair.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface GameServerListener extends GameEventListener2,
        TableCallback {
    void onByteEvent(byte value);

    void onByteBoolEvent(byte value, boolean flag);

    void onListEvent(int id, ArrayList items);

    void onFiveValueEvent(int first, int second, int third, int fourth, boolean flag);

    void onPairEvent(int first, int second);
}
