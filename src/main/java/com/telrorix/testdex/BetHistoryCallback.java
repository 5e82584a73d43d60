package com.telrorix.testdex;

import java.util.ArrayList;

/**
 * Receives a bet history list for display. The items are untyped.
 */
public interface BetHistoryCallback extends BaseCallback
{
    void showList(ArrayList items);
}
