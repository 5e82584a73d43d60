/*
 * Callback whose action opens the host activity's bet dialog.
 */
package com.telrorix.testdex;

final class UpdateCallback implements ActionCallback2 {
    final CoUpActivity host;

    UpdateCallback(CoUpActivity host) {
        this.host = host;
    }

    @Override
    public final void onAction() {
        this.host.showBetDialog();
    }
}
