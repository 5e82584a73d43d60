package com.telrorix.testdex;

final class SendHeartbeatAction implements ActionCallback2 {
    final GameContext owner;

    @Override
    public final void onAction() {
        // Sends command 30, built from a fresh PacketReader.
        Packet2 create = PacketFactory.create(new PacketReader(), 30);
        GameSocketClient.getInstance().sendRequest(create);
    }

    SendHeartbeatAction(final GameContext owner) {
        this.owner = owner;
    }
}
