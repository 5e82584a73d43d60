/*
 * GameHost extension that receives a raw list to show, plus an integer status code.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public interface BetListCallback extends GameHost
{
    void showList(ArrayList items);
    
    void showStatus(int status);
}
