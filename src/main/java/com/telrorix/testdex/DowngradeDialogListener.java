package com.telrorix.testdex;

final class DowngradeDialogListener implements ChoiceDialog.ConfirmListener {
    final DowngradeAction owner;
    DowngradeDialogListener(DowngradeAction owner) { this.owner = owner; }

    @Override
    public final void onDialogChoice(int i) {
        // Cancel confirms an empty card list. Any other choice calls updateSelection on the
        // current column instead.
        if (i == ChoiceDialog.RESULT_CANCEL) {
            ((RoomController) ((CardGameActivity3) owner.owner).controller).confirmPurchase(new CardList());
        } else {
            ((RoomAdapter) ((RoomController) ((CardGameActivity3) owner.owner).controller).adapter).getCurrentColumn().updateSelection();
        }
    }
}
