/*
 * Handles a draw request, but only in phase 2 while the current player's state is not 2. If that
 * player's elapsed value equals the current seat, it sends an empty message; otherwise it toasts
 * that a draw may be offered only on your turn.
 */
package com.telrorix.testdex;

final class DrawRequestListener implements ActionCallback2 {
    final ChessBattleScene table;

    DrawRequestListener(final ChessBattleScene table) {
        this.table = table;
    }

    @Override

    public void onAction() {
        if (this.table.tableModel.phase == 2 && this.table.getCurrentPlayer2().state != 2 && (this.table.getCurrentPlayer2().elapsed == this.table.currentSeat)) {
            ((GameMessageSender) this.table.tableView).sendEmpty();
            return;
        }
        if (this.table.tableModel.phase == 2 && this.table.getCurrentPlayer2().state != 2) {
            Toaster.showToast(GameEngine.activity, "Bạn chỉ được đề nghị hòa khi đến lượt đi");
        }
    }
}
