package com.telrorix.testdex;

final class SkipTurnAction implements Callback {
    final CardGameActivity2 activity;

    SkipTurnAction(CardGameActivity2 origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        // Delegates entirely to TableScene2.openListScreen.
        TableScene2.openListScreen();
    }
}
