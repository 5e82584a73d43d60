/*
 * Action callback that does not use its activity and only calls the static
 * LiengTable.notifyRoundStart.
 */
package com.telrorix.testdex;

final class SimpleConfirmListener implements ActionCallback2 {
    final GameTableActivity activity;

    SimpleConfirmListener(final GameTableActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAction() {
        LiengTable.notifyRoundStart();
    }
}
