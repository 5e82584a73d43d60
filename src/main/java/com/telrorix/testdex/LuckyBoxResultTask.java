/*
 * Applies the server's answer to a lucky-box request on the UI thread. Result 0 shows a dialog
 * message. Results 1 and 2 both swap the clicked box to its opened image, write the amount into
 * the result text and pass the amount to the socket client's setStatus. Any other result changes
 * nothing.
 */
package com.telrorix.testdex;

import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

final class LuckyBoxResultTask implements Runnable {
    final LuckyBoxActivity activity;
    private final int amount;
    private final byte result;

    LuckyBoxResultTask(LuckyBoxActivity activity, byte result, int amount) {
        this.activity = activity;
        this.result = result;
        this.amount = amount;
    }

    public final void run() {
        // The box is found again by the id stored at click time. With no click the id is -1
        // (View.NO_ID), so findViewById returns null and results 1 and 2 then do nothing.
        ImageView box = (ImageView)this.activity.findViewById(this.activity.selectedViewId);
        switch(this.result) {
            case 0: {
                this.activity.getResources();
                // This task already runs on the UI thread, so runOnUiThread executes the dialog
                // runnable at once.
                this.activity.runOnUiThread(new ConfirmDialogRunnable(this.activity, "B\u1ea1n kh\u00f4ng \u0111\u01b0\u1ee3c th\u01b0\u1edfng. Chi\u1ebfc h\u1ed9p may m\u1eafn ch\u1ec9 m\u1edf \u0111\u01b0\u1ee3c 1 l\u1ea7n 1 ng\u00e0y tr\u00ean c\u00f9ng 1 thi\u1ebft b\u1ecb. Thi\u1ebft b\u1ecb n\u00e0y \u0111\u00e3 nh\u1eadn th\u01b0\u1edfng h\u00f4m nay r\u1ed3i. Xin vui l\u00f2ng tr\u1edf l\u1ea1i v\u00e0o ng\u00e0y mai \u0111\u1ec3 nh\u1eadn th\u01b0\u1edfng."));
                break;
            }
            case 1: {
                if(box != null) {
                    box.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.luckybox_opened));
                    TextView text = this.activity.resultText;
                    this.activity.getResources();
                    // %s formats the Integer amount as plain decimal, so 2000 is shown as 2000.
                    text.setText(String.format("Ch\u00fac m\u1eebng b\u1ea1n. B\u1ea1n \u0111\u01b0\u1ee3c th\u01b0\u1edfng %s$.\nH\u00e3y quay l\u1ea1i v\u00e0o ng\u00e0y mai \u0111\u1ec3 nh\u1eadn th\u00eam ph\u1ea7n th\u01b0\u1edfng!", Integer.valueOf(this.amount)));
                    GameSocketClient.getInstance().setStatus(this.amount);
                    return;
                }

                break;
            }
            case 2: {
                if(box != null) {
                    box.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.luckybox_opened));
                    TextView text = this.activity.resultText;
                    this.activity.getResources();
                    text.setText(String.format("Ch\u00fac m\u1eebng b\u1ea1n. B\u1ea1n \u0111\u01b0\u1ee3c th\u01b0\u1edfng %s$.\nH\u00e3y quay l\u1ea1i v\u00e0o ng\u00e0y mai \u0111\u1ec3 nh\u1eadn th\u00eam ph\u1ea7n th\u01b0\u1edfng!", Integer.valueOf(this.amount)));
                    // Same effect as result 1. This is the last case, so reaching the end of the
                    // switch ends the method.
                    GameSocketClient.getInstance().setStatus(this.amount);
                }
            }
        }
    }
}
