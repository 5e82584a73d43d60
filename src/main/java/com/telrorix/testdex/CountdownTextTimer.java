/*
 * Shows a countdown on the bet dialog's timeout text, updating once per second as whole seconds
 * padded to two digits, and shows 0 when finished.
 */
package com.telrorix.testdex;

import android.os.CountDownTimer;
import android.widget.TextView;

final class CountdownTextTimer extends CountDownTimer {
    final BetDialog dialog;

    CountdownTextTimer(final BetDialog dialog, final long millisInFuture) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        this.dialog.timeoutText.setText("0");
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Integer division truncates, so 9999 ms shows 09; 100 seconds or more shows three digits.
        final int seconds = (int) (millisUntilFinished / 1000L);
        final TextView timeoutText = this.dialog.timeoutText;
        String s;
        if (seconds < 10) {
            s = "0" + String.valueOf(seconds);
        } else {
            s = String.valueOf(seconds);
        }
        timeoutText.setText(s);
    }
}
