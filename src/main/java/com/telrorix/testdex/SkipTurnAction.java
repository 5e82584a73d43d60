/*
 * Handles the skip button; it only calls TableScene2.openListScreen.
 */
package com.telrorix.testdex;

final class SkipTurnAction implements ActionCallback2 {
    final CardGameActivity2 activity;

    SkipTurnAction(CardGameActivity2 origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        TableScene2.openListScreen();
    }
}
