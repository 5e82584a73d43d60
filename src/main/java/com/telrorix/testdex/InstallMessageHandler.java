/*
 * Handles command 27 by marking a name as installed in the ArcherPrefsFile preferences, then
 * granting the coin amount that follows it; other commands get only the base handling.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstallMessageHandler extends ServerMessageHandler {
    public InstallMessageHandler(AppSuggestionActivity gameUi) {
        super(gameUi);
    }

    @Override
    public final void handlePacket(Packet packet) {
        super.handlePacket(packet);
        int command = packet.getCommand();
        PacketReader packetBuffer = (PacketReader) packet.getPayload();
        switch (command) {
            case 27:
                String string = packetBuffer.readString();
                SharedPreferences.Editor edit = this.gameUi.getActivity().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
                // The key is "install#" plus the normalized name, so names that normalize alike
                // share one flag.
                edit.putInt("install#" + InputValidator.normalizeName(string), 1);
                edit.commit();
                rewardCoins(packetBuffer.readInt());
                return;
            default:
                return;
        }
    }
}
