/*
 * Opens a confirmation dialog with a fixed message, centered over the activity's game layout, and
 * keeps it in confirmPopup. The answer is handled by a CancelListener2 that wraps this listener
 * and is attached after the dialog is shown.
 */
package com.telrorix.testdex;

final class QuitDialogListener
implements ActionCallback2 {
    final GameActivity activity;

    QuitDialogListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onAction() {
        this.activity.getResources();
        this.activity.confirmPopup = new ConfirmDialog3(this.activity, "B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n t\u1ed1 t\u1ea5t?");
        this.activity.confirmPopup.showCentered(this.activity.gameLayout);
        this.activity.confirmPopup.listener = new CancelListener2(this);
    }
}
