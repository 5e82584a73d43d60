/*
 * Answers the VIP card dialog: it always closes the dialog, and only a confirm asks the owner for
 * the "vipcard" item info.
 */
package com.telrorix.testdex;

final class BuyVipCardListener implements DialogHelper.ResultListener
{
    final TableListActivity owner;

    BuyVipCardListener(final TableListActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSelected(final int n) {
        this.owner.vipDialog.dismiss();
        if (n == DialogHelper.TYPE_CONFIRM) {
            this.owner.requestItemInfo("vipcard");
        }
    }
}
