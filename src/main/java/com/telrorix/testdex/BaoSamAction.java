/*
 * Handles the "Báo Sâm" button by opening a ConfirmDialog3, centred on the game layout and kept in
 * the activity's confirmPopup, whose result goes to a BaoSamConfirmListener.
 */
package com.telrorix.testdex;

final class BaoSamAction implements ActionCallback2 {
    final CardGameActivity2 activity;

    BaoSamAction(CardGameActivity2 origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        activity.getResources();
        activity.confirmPopup = new ConfirmDialog3(
                activity, "Bạn chắc chắn muốn báo Sâm?");
        activity.confirmPopup.showCentered(
                activity.gameLayout);
        // The listener is attached after showCentered, on the same popup instance the activity
        // holds.
        activity.confirmPopup.listener =
                new BaoSamConfirmListener(this);
    }
}
