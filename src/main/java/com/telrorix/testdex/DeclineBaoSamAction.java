/*
 * Handler for the "Không báo" button. It calls TableScene2.sendFlag(false) at once, with no
 * confirmation dialog.
 */
package com.telrorix.testdex;

final class DeclineBaoSamAction implements ActionCallback2 {
    final CardGameActivity2 activity;

    DeclineBaoSamAction(CardGameActivity2 origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        TableScene2.sendFlag(false);
    }
}
