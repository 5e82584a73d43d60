package com.telrorix.testdex;

/**
 * Pass button of the đếm lá table (CardGameActivity): sends an empty play.
 */
final class PassListener implements ActionCallback2 {
    final CardGameActivity activity;

    PassListener(CardGameActivity origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        BattleScreen.sendEmptyList();
    }
}
