/*
 * Sends command 80 to the game socket with one byte, the ordinal of the statistics activity's
 * current tab, read at the moment the runnable runs.
 */
package com.telrorix.testdex;

final class SendStatusRunnable implements Runnable {
    final StatisticsActivity owner;

    SendStatusRunnable(StatisticsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte tab = (byte) this.owner.currentTab.ordinal();
        PacketReader data = new PacketReader();
        data.writeByte(tab);
        Packet2 packet = PacketFactory.create(data, 80);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
