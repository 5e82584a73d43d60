/*
 * Action callback that, when triggered, asks its owning BaseGameActivity to show its confirmation
 * dialog.
 */
package com.telrorix.testdex;

final class RefreshCallback implements ActionCallback2 {
    final BaseGameActivity owner;

    RefreshCallback(BaseGameActivity baseGameActivity) {
        super();
        owner = baseGameActivity;
    }

    @Override
    public final void onAction() {
        owner.showConfirmDialog();
    }
}
