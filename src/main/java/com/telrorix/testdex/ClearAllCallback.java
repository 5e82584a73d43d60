package com.telrorix.testdex;

/**
 * Turns up the active hand (Lật tất cả), then sends request 28.
 */
final class ClearAllCallback implements ActionCallback2
{
    final ThreeCardActivity activity;

    ClearAllCallback(ThreeCardActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public final void onAction()
    {
        GameTable table = (GameTable) ((GameTableLogic) this.activity.game).tableModel;
        table.getActiveHand().refreshAll();
        GameTableLogic.sendLeaveRequest();
    }
}
