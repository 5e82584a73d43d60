/*
 * Handles the tracker's tick on the main looper: it flags Diagnostics as dispatching around a
 * dispatch, then posts the next tick.
 */
package com.telrorix.testdex;

import android.os.Handler;
import android.os.Message;

final class DispatchCallback implements Handler.Callback {
    final AnalyticsTracker owner;

    DispatchCallback(AnalyticsTracker tracker) {
        owner = tracker;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Periodic dispatch tick; reschedules itself while a period is set and not paused
        if ((1 == message.what) && (AnalyticsTracker.instanceLock.equals(message.obj))) {
            Object target = Diagnostics.getInstance();
            ((Diagnostics) target).setDispatching(true);
            owner.dispatch();
            target = Diagnostics.getInstance();
            ((Diagnostics) target).setDispatching(false);
            // Only paused is checked here, not connected. A period of 60 posts the next tick
            // 60,000 ms later, while 0 or less ends the chain.
            if ((owner.dispatchPeriod > 0) && (!owner.paused)) {
                target = owner.dispatchHandler;
                Object handler = owner.dispatchHandler;
                Object token = AnalyticsTracker.instanceLock;
                Message delayedMessage = ((Handler) handler).obtainMessage(1, token);
                int period = owner.dispatchPeriod;
                int delayMillis = period * 1000;
                ((Handler) target).sendMessageDelayed(delayedMessage, delayMillis);
            }
        }

        // Returning true for every message means the Handler's own handleMessage never runs.
        return true;
    }
}
