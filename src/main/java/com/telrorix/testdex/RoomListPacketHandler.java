/*
 * Handles the list-item command for a poker room after the base handler has run, and passes the
 * decoded cell positions to the UI cast as ItemListCallback.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public final class RoomListPacketHandler extends PokerMessageHandler {
	@Override
	public final GameEventListener2 getGameUi()
	{
		// Exposes the UI under the callback type that this handler reports to.
		return (ItemListCallback)gameUi;
	}
	
	public RoomListPacketHandler(RoomOwner paramPokerRoom) {
		super(paramPokerRoom);
	}
	
	@Override
	public final void handlePacket(Packet paramPacket)
	{
		super.handlePacket(paramPacket);
		
		int iCommand = paramPacket.getCommand();
		 PacketReader paramPacketByteStream = (PacketReader)paramPacket.getPayload();
		switch (iCommand)
		{
		case -25:  // list item
					ArrayList items = new ArrayList();		
					// The count byte is signed, so a count of zero or a negative value produces an
					// empty list, which is still delivered.
					byte count = paramPacketByteStream.readByte();
					if ( count != 0) {
					for ( int i = 0; i<count;i++ ) {
							// For example, the bytes 3 then 7 produce CellPosition(7, 3).
							byte first = paramPacketByteStream.readByte();
							byte second = paramPacketByteStream.readByte();
							// Pair bytes are passed to CellPosition in reverse: the second byte read goes
							// first.
							items.add(new CellPosition(second, first));
							}					
					}
					((ItemListCallback)gameUi).onItemsLoaded(items);		
			break;  
		  
		}
	}
}
