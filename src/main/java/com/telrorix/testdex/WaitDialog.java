package com.telrorix.testdex;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * show and dismiss are posted to the UI thread, so callers may be on any thread.
 */
public class WaitDialog extends ProgressDialog {

	public Activity activity;

	// Let the UI-thread runnables reach the ProgressDialog implementations
	static void callSuperShow(WaitDialog dialog) {
		dialog.superShow();
	}

	static void callSuperDismiss(WaitDialog dialog) {
		dialog.superDismiss();
	}

    public WaitDialog(Activity activity, boolean canCancel) {
        super(activity);
        this.activity = activity;
        
        this.setTitle("");
        getContext().getResources();
        this.setMessage("Xin ch\u1edd");
        this.setIndeterminate(true);
        this.setCancelable(canCancel);
    }

    @Override
    public void show() {
    	// Nothing is posted while the activity is finishing.
    	if (activity.isFinishing())
    		return;
    	
        activity.runOnUiThread(new WaitDialogShowRunnable(this));
    }
    
    @Override
    public void dismiss() {
        // isShowing is checked on the UI thread when the posted dismiss runs, after a show posted
        // before it.
        activity.runOnUiThread(new DelayedRefreshTask(this));
    }

    private void superShow() {
        super.show();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
