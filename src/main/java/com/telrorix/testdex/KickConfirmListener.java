/*
 * Handles the answer to the kick dialog: it always closes the dialog, and only on confirmation
 * asks the table list for "unkickable" item info.
 */
package com.telrorix.testdex;

final class KickConfirmListener implements DialogHelper.ResultListener
{
    final TableListActivity owner;
    
    KickConfirmListener(final TableListActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onSelected(final int n) {
        this.owner.kickDialog.dismiss();
        if (n == DialogHelper.TYPE_CONFIRM) {
            this.owner.requestItemInfo("unkickable");
        }
    }
}
