/*
 * When run, sends a request made of the byte 5 followed by the username string, wrapped with code
 * -99, through the shared socket client.
 */
package com.telrorix.testdex;

final class LoginRunnable implements Runnable {
    final LoginClickListener parent;
    private final String username;

    LoginRunnable(LoginClickListener listener, String username) {
        this.parent = listener;
        this.username = username;
    }

    @Override
    public final void run() {
        String name = this.username;
        PacketReader reader = new PacketReader();
        // The byte 5 is written before the name, so it leads the payload.
        reader.writeByte((byte) 5);
        reader.writeString(name);
        Packet2 packet = PacketFactory.create(reader, -99);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
