package com.telrorix.testdex;

/**
 * GameHost plus the back and chat actions the table buttons call.
 */
public interface BaseGameListener extends GameHost {
    void onBackPressed();

    void hideLoading();
}
