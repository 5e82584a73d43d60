package com.telrorix.testdex;

/**
 * Callback for player profile dialog actions.
 * Sends a packet carrying either the player name or the stored value, depending on the selection.
 */
public final class PacketSendCallback implements PlayerProfileDialog.ProfileSelectListener {

    final BaseGameActivity owner;
    private final String text;
    private final int value;

    PacketSendCallback(BaseGameActivity owner, String text, int value) {
        this.owner = owner;
        this.text = text;
        this.value = value;
    }

    @Override
    public final void onSelect(int selection) {
        // Selection 0 sends the name with command 88. Any other selection sends the stored value
        // as a byte with command 54.
        if (selection == 0) {
            String playerName = this.text;
            PacketReader reader = new PacketReader();
            reader.writeString(playerName);
            Packet2 packet = PacketFactory.create(reader, 88);
            GameSocketClient.getInstance().sendRequest(packet);
        } else {
            int seatId = this.value;
            PacketReader reader = new PacketReader();
            // Only the low 8 bits are kept; for example 300 is sent as 44.
            reader.writeByte((byte) seatId);
            Packet2 packet = PacketFactory.create(reader, 54);
            GameSocketClient.getInstance().sendRequest(packet);
        }
    }

}
