/*
 * Host callbacks for the result of a single bet placement and for a full received bet list.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface BetPacketListener extends GameHost {
    void onBetPlaced(byte errorCode, int id, byte type, int amount, int odds, int potentialWin, boolean success, String name);

    void onBetListReceived(ArrayList bets);
}
