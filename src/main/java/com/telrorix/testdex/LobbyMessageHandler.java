/*
 * Lobby packet handler: after the base class handles a packet, and only when dispatchReady is set,
 * the payload is read and passed to one GameMessageSender method per command. Commands other than
 * the six listed are ignored.
 */
package com.telrorix.testdex;

public class LobbyMessageHandler extends BaseBetPacketHandler {
   public LobbyMessageHandler(GameMessageSender sender) {
      super(sender);
   }
   
   @Override
   protected final ItemInfo readItem(PacketReader reader) {
      // Reads one byte after the base item fields, so the field order must match; only the value 1
      // sets flagA.
      ItemInfo room = super.readItem(reader);
      room.flagA = reader.readByte() == 1;
      return room;
   }
   
   @Override
   public void handlePacket(Packet packet) {
      super.handlePacket(packet);
      if(this.dispatchReady) {
         PacketReader reader = (PacketReader)packet.getPayload();
         switch(packet.getCommand()) {
         case -108:
            ((GameMessageSender)this.gameUi).sendIntFlag(reader.readByte(), reader.readByte() == 1);
            break;
         case 26:
            ((GameMessageSender)this.gameUi).sendIntPair((int)reader.readByte(), (int)reader.readByte());
            break;
         case 28:
            ((GameMessageSender)this.gameUi).sendFourBytesInt(reader.readByte(), reader.readByte(), reader.readByte(), reader.readByte(), reader.readInt());
            break;
         case 29:
            ((GameMessageSender)this.gameUi).sendBytePair(reader.readByte(), reader.readByte());
            break;
         case 36:
            ((GameMessageSender)this.gameUi).sendByte(reader.readByte());
            break;
         case 81:
            ((GameMessageSender)this.gameUi).sendTypeByte(reader.readByte());
         }
      }

   }
}
