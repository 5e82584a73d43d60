/*
 * Text callback extended with updates for a whole list or one page, each tagged with a type.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface LeaderboardListCallback extends TextCallback {
    void onListUpdated(ArrayList items, int total, byte type);

    void onPageUpdated(ArrayList items, int page, int pageCount, int total, byte type);
}
