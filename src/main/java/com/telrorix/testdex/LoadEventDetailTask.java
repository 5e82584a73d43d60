/*
 * Posted once from onCreate; asks for the event data of the activity's selectedWeek through the
 * static WeekEventFragment.requestWeek.
 */
package com.telrorix.testdex;

final class LoadEventDetailTask implements Runnable {
    final DropWordEventActivity activity;

    LoadEventDetailTask(DropWordEventActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        WeekEventFragment fragment = this.activity.detailFragment;
        WeekEventFragment.requestWeek(this.activity.selectedWeek);
    }
}
