/*
 * A touch target that sends the table's player seat as a single byte in a command 34 packet
 * through the socket client singleton, but only on an event of type 1. It returns true for every
 * event type, so all touches are consumed.
 */
package com.telrorix.testdex;

final class CheckSeatButton extends Camera {
    final Slot table;

    CheckSeatButton(final Slot table, final Grid grid) {
        super(0.0f, 0.0f, grid);
        this.table = table;
    }

    @Override

    public boolean onTouch(final GameEvent gameEvent, final float n, final float n2) {
        switch (gameEvent.getType()) {
            case 1: {
                final byte seat = this.table.playerSeat;
                final PacketReader packetData = new PacketReader();
                packetData.writeByte(seat);
                final Packet2 message = PacketFactory.create(packetData, 34);
                GameSocketClient.getInstance().sendRequest(message);
                break;
            }
        }
        return true;
    }
}
