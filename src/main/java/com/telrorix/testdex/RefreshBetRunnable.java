/*
 * Sends the bet with the activity's bet type, the money index chosen in BetMoneyDialog and the
 * selected numbers through PacketFactory2.sendLodeType.
 */
package com.telrorix.testdex;

final class RefreshBetRunnable
        implements Runnable {
    final SelectionListener2 owner;

    RefreshBetRunnable(SelectionListener2 listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        PacketFactory2.sendLodeType(owner.activity.betType,
                owner.activity.selectedIndex, owner.activity.selectedNumbers);
    }
}
