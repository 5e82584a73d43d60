/*
 * Checkbox listener of the invite dialog. The checked state is written straight into the static
 * GameSocketClient.debugEnabled, so it applies to the whole client.
 */
package com.telrorix.testdex;

public final class DialogFlagListener implements ConfirmDialog2.ConfirmListener {

    DialogFlagListener(final ShowInviteDialogTask showInviteDialogTask) {
        this.parent = showInviteDialogTask;
    }

    /* (non-Javadoc)
     * @see com.telrorix.testdex.ConfirmDialog2.ConfirmListener#onConfirmed(boolean)
     */
    @Override
    public final void onConfirmed(final boolean isChecked) {
        GameSocketClient.debugEnabled = isChecked;
    }

    final ShowInviteDialogTask parent;

}
