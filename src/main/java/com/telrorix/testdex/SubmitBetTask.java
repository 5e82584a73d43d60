/*
 * Sends the bet through PacketFactory2.sendLodeType with the bet screen's betType, maxBetMoney and
 * numbers, reached through the owning listener.
 */
package com.telrorix.testdex;

final class SubmitBetTask implements Runnable {
    final BetAmountListener owner;

    SubmitBetTask(BetAmountListener owner) {
        super();
        this.owner = owner;
    }

    public final void run() {
        PacketFactory2.sendLodeType(this.owner.owner.betType, this.owner.owner.maxBetMoney, this.owner.owner.numbers);
    }
}
