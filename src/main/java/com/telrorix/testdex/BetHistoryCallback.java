/*
 * GameHost extension that receives a raw list of items to show.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface BetHistoryCallback extends GameHost
{
    void showList(ArrayList items);
}
