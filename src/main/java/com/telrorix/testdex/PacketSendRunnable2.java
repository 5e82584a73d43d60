/*
 * Sends a one-byte request. code is narrowed to a byte, written into a PacketReader, wrapped by
 * PacketFactory.create with 69, and handed to the GameSocketClient singleton.
 */
package com.telrorix.testdex;

final class PacketSendRunnable2
        implements Runnable
{
    final StoreLinkDialogListener owner;
    private final int code;

    PacketSendRunnable2(StoreLinkDialogListener paramStoreLinkDialogListener, int code)
    {
        owner = paramStoreLinkDialogListener;
        this.code = code;
    }

    @Override
    public final void run()
    {
        // 构建请求
        byte type = (byte) code;
        PacketReader packetReader = new PacketReader();
        packetReader.writeByte(type);
        Packet2 packet = PacketFactory.create(packetReader, 69);

        // 发送消息
        GameSocketClient.getInstance().sendRequest(packet);
    }
}
