package com.telrorix.testdex;

final class SubmitBetTask implements Runnable {
    final BetAmountListener owner;

    SubmitBetTask(BetAmountListener owner) {
        super();
        this.owner = owner;
    }

    public final void run() {
        // Bet type, amount and numbers are read from the table when this runs, not when the task
        // is created.
        LodeBetSender.sendBet(this.owner.owner.betType, this.owner.owner.maxBetMoney, this.owner.owner.numbers);
    }
}
