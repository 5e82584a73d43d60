/*
 * Click handler for a daily-task bonus button. On each click it builds a ClaimTaskBonusTask with
 * its stored type byte and posts it through the Host that the clicked view's context is cast to.
 */
package com.telrorix.testdex;

import android.view.View;

final class BonusClickListener implements View.OnClickListener
{
    final DailyTaskAdapter adapter;
    private final byte type;
    
    BonusClickListener(final DailyTaskAdapter adapter, final byte type) {
        super();
        this.adapter = adapter;
        this.type = type;
    }
    
    @Override
    public final void onClick(final View view) {
        final ClaimTaskBonusTask task = new ClaimTaskBonusTask(this, this.type);
        final Host host = (Host)view.getContext();
        // A null context drops the task without posting it.
        if (host != null) {
            host.postRunnable(task);
        }
    }
}
