package com.telrorix.testdex;

final class KickConfirmListener implements ConfirmDialog.Callback
{
    final TableListActivity owner;
    
    KickConfirmListener(final TableListActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void onSelected(final int n) {
        this.owner.kickDialog.dismiss();
        if (n == ConfirmDialog.TYPE_CONFIRM) {
            TableListActivity.showMessage(this.owner, "unkickable");
        }
    }
}
