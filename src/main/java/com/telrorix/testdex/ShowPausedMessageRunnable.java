/*
 * Shows a fixed notice as a toast through runOnUiThread. The toast always appears on the UI
 * thread, even when this runnable runs on a background thread.
 */
package com.telrorix.testdex;

final class ShowPausedMessageRunnable implements Runnable 
{
    final BaseGameActivity activity;

    ShowPausedMessageRunnable(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() 
    {
    	BaseGameActivity activity = this.activity;
        this.activity.getResources();
        String msg = "D\u1ecbch v\u1ee5 n\u1ea1p ti\u1ec1n b\u1eb1ng th\u1ebb c\u00e0o \u0111ang t\u1ea1m ng\u1eebng ho\u1ea1t \u0111\u1ed9ng. Xin vui l\u00f2ng th\u1ef1c hi\u1ec7n sau";
        activity.runOnUiThread(new ToastRunnable(activity, msg));
    }
}
