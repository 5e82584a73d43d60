/*
 * Handles two server commands for a FacebookInviteActivity screen, after the base handler has
 * processed the packet. Command -104 reads strings until the payload is exhausted and passes them
 * as a list to the UI's showList. Command -103 reads one int status for showStatus, and any other
 * command is ignored here.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public final class ResultPacketHandler extends ServerMessageHandler {
   public ResultPacketHandler(FacebookInviteActivity activity) {
      super(activity);
   }

   @Override
   public final void handlePacket(Packet packet) {
      super.handlePacket(packet);
      int command = packet.getCommand();
      PacketReader reader = (PacketReader)packet.getPayload();
      switch(command) {
      case -104: {
         ArrayList list = new ArrayList<>();
         while(reader.hasMore()) {
            list.add(reader.readString());
         }

         ((BetListCallback)this.gameUi).showList(list);
         break;
      }
      case -103: {
         int status = reader.readInt();
         ((BetListCallback)this.gameUi).showStatus(status);
         return;
      }
      default:
         break;
      }
   }
}
