/*
 * Carries the unread mail count, avatar index and selected id to HomeActivity.updateHud, so that
 * the call can be posted as a Runnable.
 */
package com.telrorix.testdex;

final class HudUpdateRunnable implements Runnable
{
    final HomeActivity activity;
    private final byte unreadMailCount;
    private final byte avatarIndex;
    private final int selectedId;

    HudUpdateRunnable(final HomeActivity activity, final byte unreadMailCount, final byte avatarIndex, final int selectedId) {
        this.activity = activity;
        this.unreadMailCount = unreadMailCount;
        this.avatarIndex = avatarIndex;
        this.selectedId = selectedId;
    }

    /**
     * Touches views, so it must run on the UI thread.
     */
    @Override
    public final void run() {
        // The values were captured at construction, so the HUD shows them as they were when this
        // was posted, not when it runs.
        HomeActivity.updateHud(this.activity, this.unreadMailCount, this.avatarIndex, this.selectedId);
    }
}
