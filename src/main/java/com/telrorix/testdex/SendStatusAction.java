/*
 * Action that builds a request with code 117 from a new, empty PacketReader and sends it through
 * the shared GameSocketClient.
 */
package com.telrorix.testdex;

final class SendStatusAction implements ActionCallback2 {
    final ChanActivity owner;

    @Override
    public final void onAction() {
        Packet2 create = PacketFactory.create(new PacketReader(), 117);
        GameSocketClient.getInstance().sendRequest(create);
    }

    SendStatusAction(final ChanActivity owner) {
        this.owner = owner;
    }
}
