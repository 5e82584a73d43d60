/*
 * On a confirm result it sends two requests. The first passes the bet limit, table size and name
 * through PacketFactory2. The second is command -99 with six bytes: gameOver and soundOn as 1 or
 * 0, then four settings values.
 */
package com.telrorix.testdex;

public final class SettingsSendListener implements DialogHelper.ResultListener {
    SettingsSendListener(final ChanActivity gameContext) {
        screen = gameContext;
    }
    @Override
    public final void onSelected(final int result) {
        if (result == DialogHelper.TYPE_CONFIRM) {
            PacketFactory2.sendIntByteString(screen.gameConfig.limit, screen.gameConfig.tableSize, screen.gameConfig.name);
            final boolean soundEnabled = this.screen.getSettings().gameOver;
            final boolean musicEnabled = this.screen.getSettings().soundOn;
            // Each value is cast to a byte, which keeps only its low 8 bits: 300 is sent as 44.
            final byte[] bets = new byte[4];
            bets[0] = (byte)this.screen.getSettings().redScore;
            bets[1] = (byte)this.screen.getSettings().blackScore;
            bets[2] = (byte)this.screen.getSettings().turnCount;
            bets[3] = (byte)this.screen.getSettings().moveCount;
            final PacketReader r = new PacketReader();
            r.writeByte(soundEnabled ? (byte)1 : 0);
            r.writeByte(musicEnabled ? (byte)1 : 0);
            r.writeByte(bets[0]);
            r.writeByte(bets[1]);
            r.writeByte(bets[2]);
            r.writeByte(bets[3]);
            final Packet2 packet = PacketFactory.create(r, -99);
            GameSocketClient.getInstance().sendRequest(packet);
        }
    }

    final ChanActivity screen;
}
