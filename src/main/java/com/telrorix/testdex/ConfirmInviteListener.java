/*
 * Result listener for the invite dialog built by ShowInviteDialogTask. Only a confirm result acts:
 * it posts a SendInvitePacketTask through the parent's activity, carrying the invite's type and
 * sub codes. Other results do nothing.
 */
package com.telrorix.testdex;

    final class ConfirmInviteListener implements DialogHelper.ResultListener {

        ConfirmInviteListener(final ShowInviteDialogTask showInviteDialogTask, final byte typeCode, final byte subCode) {
            this.parent = showInviteDialogTask;
            this.typeCode = typeCode;
            this.subCode = subCode;
        }

        /* (non-Javadoc)
         * @see com.telrorix.testdex.DialogHelper.ResultListener#onSelected(int)
         */
        @Override
        public final void onSelected(final int result) {
            if (result == DialogHelper.TYPE_CONFIRM) {
                parent.activity.postRunnable(new SendInvitePacketTask(this, typeCode, subCode));
            }
        }

        final ShowInviteDialogTask parent;
        private final byte typeCode;
        private final byte subCode;

    }
