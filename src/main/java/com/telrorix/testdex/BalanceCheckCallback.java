/*
 * When a board game action fires, compares the current seat's balance with the table's
 * turnCounter, then either shows a Vietnamese not-enough-money toast or sends flag false through
 * PacketFactory2.
 */
package com.telrorix.testdex;

final class BalanceCheckCallback implements ActionCallback2 {
    final BoardGameActivity owner;

    BalanceCheckCallback(BoardGameActivity boardgameactivity)
    {
        owner = boardgameactivity;
    }

    @Override
    public final void onAction()
    {
        RoundTable round = owner.game.getCurrentSeat();
        // For the player's own seat the balance comes from the session info; for any other seat
        // seatIndex is the value compared.
        int balance = round.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : round.seatIndex;
        // The test is strict, so a balance equal to turnCounter still sends the flag.
        if(balance < owner.game.tableModel.turnCounter)
        {
            Toaster.showToast(owner, "Bạn không đủ tiền để chơi");
            return;
        } else
        {
            PacketFactory2.sendFlag(false);
            return;
        }
    }
}
