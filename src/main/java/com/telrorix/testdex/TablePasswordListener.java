/*
 * Handles the password dialog's result for one table entry. Only TYPE_CONFIRM joins: it passes the
 * stored PlayerResult and the dialog's typed value to joinTableWithPassword, and any other result
 * does nothing.
 */
package com.telrorix.testdex;

final class TablePasswordListener implements DialogHelper.ResultListener
{
    final TableListActivity owner;
    private final PlayerResult item;

    TablePasswordListener(final TableListActivity owner, final PlayerResult item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onSelected(final int n) {
        // The dialog has read its input before the callback hears TYPE_CONFIRM.
        if (n == DialogHelper.TYPE_CONFIRM) {
            this.owner.joinTableWithPassword(this.item, this.owner.passwordDialog.getInputValue());
        }
    }
}
