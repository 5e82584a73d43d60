/*
 * Sends the open-box request in a packet of type -26 through the shared socket client. The body is
 * the box index (1 to 5, or 0) as one byte, followed by the device id string.
 */
package com.telrorix.testdex;

final class LuckyBoxRequest implements Runnable {
    final LuckyBoxActivity target;

    LuckyBoxRequest(LuckyBoxActivity target) {
        super();
        this.target = target;
    }

    public final void run() {
        byte index = this.target.selectedIndex;
        String deviceId = GameUtils.getDeviceId2(this.target);
        PacketReader writer = new PacketReader();
        writer.writeByte(index);
        writer.writeString(deviceId);
        Packet2 packet = PacketFactory.create(writer, -26);
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
