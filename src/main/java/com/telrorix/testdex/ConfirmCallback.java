/*
 * Confirm-dialog listener for BoardGameActivity that acts only on RESULT_CANCEL, sending command
 * 81 with the single payload byte 3 through the socket client; other results send nothing.
 */
package com.telrorix.testdex;

final class ConfirmCallback implements ConfirmDialog3.OnConfirmListener {
    final BoardGameActivity owner;

    ConfirmCallback(BoardGameActivity boardgameactivity)
    {
        owner = boardgameactivity;
    }

    @Override
    public final void onResult(int code)
    {
        if(code == ConfirmDialog3.RESULT_CANCEL)
        {
            PacketReader pk = new PacketReader();
            pk.writeByte((byte)3);
            Packet2 pk2 = PacketFactory.create(pk, 81);
            GameSocketClient.getInstance().sendRequest(pk2);
        }
    }
}
