/*
 * On the surrender action, builds a popup asking whether to fold, stores it on the activity, and
 * shows it centred on the game layout. SurrenderDialogCallback is attached only after showing.
 */
package com.telrorix.testdex;

final class SurrenderConfirmListener implements ActionCallback2 {
    final GameTableActivity activity;

    SurrenderConfirmListener(final GameTableActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAction() {
        this.activity.getResources();
        this.activity.confirmPopup = new ConfirmDialog3(this.activity, "Bạn chắc chắn muốn úp bỏ?");
        this.activity.confirmPopup.showCentered(this.activity.gameLayout);
        this.activity.confirmPopup.listener = new SurrenderDialogCallback(this);
        
    }
}
