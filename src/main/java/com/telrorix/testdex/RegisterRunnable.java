/*
 * When run, builds and sends a registration request: the byte 2, then the Credentials encoding of
 * name, password and device info, wrapped with code -99 like the login request. Before sending, it
 * copies the password into the dialog's currentLink through the listener's owner.
 */
package com.telrorix.testdex;

final class RegisterRunnable implements Runnable {
    final RegisterClickListener owner;
    private final String username;
    private final String password;
    private final String deviceId;

    /**
     * The parameter order is password, then username; RegisterClickListener passes them in that
     * order.
     */
    RegisterRunnable(RegisterClickListener listener, String password, String username, String deviceId) {
        this.owner = listener;
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        this.owner.owner.currentLink = password;
        String name = username;
        String pass = password;
        String device = deviceId;
        Buffer buffer;
        (buffer = BufferFactory.allocate(1)).writeByte((byte) 2);
        buffer = BufferFactory.concat(buffer, Credentials.create(name, pass, device));
        PacketReader reader = new PacketReader(buffer);
        Packet2 packet = PacketFactory.create(reader, -99);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
