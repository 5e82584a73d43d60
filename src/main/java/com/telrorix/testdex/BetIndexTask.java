package com.telrorix.testdex;

/**
 * Asks for one tournament's matches (command 24, sub-type 1, the tournament id).
 */
final class BetIndexTask implements Runnable {
    final HostActivity activity;
    private final int tournamentId;

    BetIndexTask(HostActivity activity, int tournamentId) {
        this.activity = activity;
        this.tournamentId = tournamentId;
    }

    @Override
    public final void run() {
        PacketFactory2.sendByteInt((byte) 1, this.tournamentId);
    }
}
