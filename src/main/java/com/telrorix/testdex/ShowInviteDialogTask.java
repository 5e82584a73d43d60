/*
 * Runnable that shows an invite confirm dialog on a RoomActivity. It records the current time in
 * lastInviteTime and stores the dialog in inviteDialog. It then attaches the checkbox listener and
 * a confirm listener carrying the invite's type and sub codes.
 */
package com.telrorix.testdex;

import java.util.Calendar;

final class ShowInviteDialogTask implements Runnable {

    private final byte subCode;
    private final byte typeCode;
    private final String message;

    ShowInviteDialogTask(final RoomActivity baseGameActivity, String message, byte typeCode, byte subCode) {
        this.activity = baseGameActivity;
        this.message = message;
        this.typeCode = typeCode;
        this.subCode = subCode;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        activity.lastInviteTime = Calendar.getInstance().getTimeInMillis();

        activity.inviteDialog = new ConfirmDialog2(activity, DialogHelper.ButtonType.Confirm, message);

        activity.inviteDialog.show();
        activity.inviteDialog.listener = new DialogFlagListener(this);
        activity.inviteDialog.callback = new ConfirmInviteListener(this, typeCode, subCode);
    }
    final RoomActivity activity;



}
