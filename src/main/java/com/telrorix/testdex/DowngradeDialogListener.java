/*
 * Handles the answer to the empty-selection prompt opened by DowngradeAction. Cancel submits an
 * empty card set to the room controller. Any other result calls updateSelection on the current
 * column instead.
 */
package com.telrorix.testdex;

final class DowngradeDialogListener implements ConfirmDialog3.OnConfirmListener {
    final DowngradeAction owner;
    DowngradeDialogListener(DowngradeAction owner) { this.owner = owner; }

    @Override
    public final void onResult(int i) {
        if (i == ConfirmDialog3.RESULT_CANCEL) {
            ((RoomController) ((CardGameActivity3) owner.owner).game).confirmPurchase(new SetCombinationFinder());
        } else {
            ((BoardColumns) ((RoomController) ((CardGameActivity3) owner.owner).game).tableModel).getCurrentColumn().updateSelection();
        }
    }
}
