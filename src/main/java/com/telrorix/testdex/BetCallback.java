/*
 * Bet action for ThreeCardActivity. When there is an active hand, it caps the bet, sends it
 * through the table controller with the turn counter as the unit, and then commits.
 */
package com.telrorix.testdex;

final class BetCallback implements ActionCallback2
{
    final ThreeCardActivity activity;

    BetCallback(ThreeCardActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public final void onAction()
    {
        GameTableLogic logic = (GameTableLogic) this.activity.game;
        GameTable table = (GameTable) logic.tableModel;
        // With no active hand nothing is sent.
        if (table.getActiveHand() == null)
        {
            return;
        }
        // Upper bound: five bet units, the active player's funds and a fifth of the dealer's funds
        int maxBet = table.turnCounter * 5;
        ScoredWidget activeSeat = table.getActiveHand();
        int selfMax = Math.min(maxBet, activeSeat.isSelf
            ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
            : activeSeat.seatIndex);
        ScoredWidget dealerSeat = table.getDealerSeat();
        // Example: turnCounter 100 gives a cap of 500; an own balance of 300 lowers it to 300; a
        // dealer seat whose seatIndex is 1000 gives 1000 / 5 = 200, so finalMax is 200.
        int finalMax = selfMax;
        if (dealerSeat != null)
        {
            finalMax = Math.min(selfMax, (dealerSeat.isSelf
                ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                : dealerSeat.seatIndex) / 5);
        }
        int unit = table.turnCounter;
        logic.controller.requestBet(unit, finalMax);
        logic.controller.commit();
    }
}
