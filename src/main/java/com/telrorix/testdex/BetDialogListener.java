package com.telrorix.testdex;

import java.util.ArrayList;

final class BetDialogListener implements BetDialog.BetListener {
    final DialogShowRunnable owner;

    BetDialogListener(DialogShowRunnable owner) {
        this.owner = owner;
    }

    /**
     * Sends the ù announcement (xướng cước): each option id repeated by its count. The dialog
     * stays open until the result closes it.
     */
    @Override
    public final void onSubmit(ArrayList<Integer> options, ArrayList<Integer> amounts) {
        CardGameScreen.sendHand(options, amounts);
    }
}
