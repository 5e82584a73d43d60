/*
 * Sends the adapter's selected user name to the game server as a packet that PacketFactory builds
 * with code 91.
 */
package com.telrorix.testdex;

final class SendRequestTask implements Runnable {
    final FriendActionClickListener parent;

    SendRequestTask(FriendActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The name is read when the task runs, so a later click before it runs changes what is
        // sent.
        String userName = this.parent.owner.selectedUser;
        PacketReader packet = new PacketReader();
        packet.writeString(userName);
        Packet2 request = PacketFactory.create(packet, 91);
        GameSocketClient.getInstance().sendRequest(request);
    }

}
