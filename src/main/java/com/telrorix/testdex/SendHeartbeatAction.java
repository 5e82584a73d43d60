/*
 * Action that builds a request with code 30 from a new, empty PacketReader and sends it through
 * the shared GameSocketClient.
 */
package com.telrorix.testdex;

final class SendHeartbeatAction implements ActionCallback2 {
    final ChanActivity owner;

    @Override
    public final void onAction() {
        Packet2 create = PacketFactory.create(new PacketReader(), 30);
        GameSocketClient.getInstance().sendRequest(create);
    }

    SendHeartbeatAction(final ChanActivity owner) {
        this.owner = owner;
    }
}
