/*
 * Receives the amount picked in the bet dialog and stores it in maxBetMoney before posting
 * SubmitBetTask, which reads that field to send the bet.
 */
package com.telrorix.testdex;

final class BetAmountListener implements BetMoneyDialog.OnBetListener {
    final BetLodeActivity owner;

    BetAmountListener(BetLodeActivity owner) {
        super();
        this.owner = owner;
    }

    public final void onBet(int amount) {
        this.owner.maxBetMoney = amount;
        this.owner.postRunnable(new SubmitBetTask(this));
    }
}
