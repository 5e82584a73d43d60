package com.telrorix.testdex;

import archer.common.lotte.ILotteResult;
import archer.common.lotte.LotteResult;

/**
 * Handles command 76 by reading a JSON string from the packet payload, parsing it with LotteResult
 * and passing the result to the UI, cast to LotteryListener.
 */
public final class LotteryResultHandler extends ServerMessageHandler {
    public LotteryResultHandler(MessageSink lotteryResultActivity) {
        super(lotteryResultActivity);
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The base handler runs first for every packet, whatever its command.
        super.handlePacket(packet);
        switch (packet.getCommand()) {
            case 76:
                PacketReader body = (PacketReader) packet.getPayload();
                ILotteResult result = null;
                String lotteResultJson = body.readString();
                // A null string is still delivered, as a null result.
                if (lotteResultJson != null) {
                    result = LotteResult.toObjectImpl(lotteResultJson);
                }
                ((LotteryListener) this.gameUi).onLotteResult(result);
                return;
            default:
                return;
        }
    }
}
