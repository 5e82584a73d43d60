/*
 * Runnable posted once an invite is confirmed. It sends command 68 with two bytes, taken from the
 * ConfirmInviteListener that created it.
 */
package com.telrorix.testdex;

final class SendInvitePacketTask implements Runnable {

    private final byte subCode;
    private final byte typeCode;

        SendInvitePacketTask(
                ConfirmInviteListener confirmInviteListener, byte typeCode2,
                byte subCode2) {
            this.parent = confirmInviteListener;
            this.typeCode = typeCode2;
            this.subCode = subCode2;
        }

        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        @Override
        public final void run() {
            // The packet carries the type code first and the sub code second.
            final byte typeCode = this.typeCode;
            final byte subCode = this.subCode;
            final PacketReader r = new PacketReader();
            r.writeByte(typeCode);
            r.writeByte(subCode);
            final Packet2 packet = PacketFactory.create(r, 68);
            GameSocketClient.getInstance().sendRequest(packet);
        }
        final ConfirmInviteListener parent;
    }
