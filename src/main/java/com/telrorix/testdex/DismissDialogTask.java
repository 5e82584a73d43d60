/*
 * Runnable that closes the ChanActivity's dialog only when the table's current index equals its
 * selected index. It then clears the reference, so a later run does nothing.
 */
package com.telrorix.testdex;

final class DismissDialogTask implements Runnable {
    final ChanActivity owner;

    @Override
    public final void run() {
        final PlayerSlots tableModel = this.owner.game.tableModel;
        if (tableModel.currentIndex == tableModel.selectedIndex && this.owner.dialog != null) {
            this.owner.dialog.dismiss();
            this.owner.dialog = null;
        }
    }

    DismissDialogTask(final ChanActivity owner) {
        this.owner = owner;
    }
}
