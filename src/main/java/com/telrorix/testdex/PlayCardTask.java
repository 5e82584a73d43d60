/*
 * Runnable that sends PacketFactory2.sendBetMode with the activity's category, read when run, and
 * the byte captured at construction.
 */
package com.telrorix.testdex;

final class PlayCardTask implements Runnable {
    final LeaderboardActivity2 activity;
    private final byte category;

    PlayCardTask(final LeaderboardActivity2 activity, final byte category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void run() {
        PacketFactory2.sendBetMode(this.activity.category, this.category);
    }
}
