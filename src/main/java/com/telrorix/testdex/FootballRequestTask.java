package com.telrorix.testdex;

/**
 * Sends one soccer request, command 24: the sub-type byte, then the id it is about if any (2 = a
 * match's odds, 4 = a bet's detail; 3, 6 and 7 = my bets, the latest and the top lists).
 */
final class FootballRequestTask implements Runnable {
    private final byte subType;
    private final Integer id;

    FootballRequestTask(int subType, Integer id) {
        this.subType = (byte) subType;
        this.id = id;
    }

    @Override
    public final void run() {
        if (this.id != null) {
            PacketFactory2.sendByteInt(this.subType, this.id);
            return;
        }
        PacketReader reader = new PacketReader();
        reader.writeByte(this.subType);
        GameSocketClient.getInstance().sendRequest(PacketFactory.create(reader, 24));
    }
}
