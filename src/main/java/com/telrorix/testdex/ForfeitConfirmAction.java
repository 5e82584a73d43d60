/*
 * Action callback that opens a centered confirmation dialog on the game layout. It stores the
 * dialog on the activity and attaches an ExitConfirmListener built with this action.
 */
package com.telrorix.testdex;

final class ForfeitConfirmAction implements ActionCallback2 {
    final GameActivity owner;

    ForfeitConfirmAction(GameActivity gameActivity) {
        this.owner = gameActivity;
    }

    @Override
    public final void onAction() {
        this.owner.getResources();
        this.owner.confirmPopup = new ConfirmDialog3(this.owner, "Bạn chắc chắn muốn úp bỏ?");
        this.owner.confirmPopup.showCentered(this.owner.gameLayout);
        this.owner.confirmPopup.listener = new ExitConfirmListener(this);
    }
}
