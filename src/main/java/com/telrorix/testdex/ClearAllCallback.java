package com.telrorix.testdex;

/**
 * Clears the active hand, then sends the leave request.
 */
final class ClearAllCallback implements Callback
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
        table.getActiveHand().clear();
        GameTableLogic.sendLeaveRequest();
    }
}
