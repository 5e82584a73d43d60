/*
 * Adds command decoding for CardGameActivity2 on top of the bet packet handling. The base class
 * handles each packet first, and only when dispatchReady is set are the extra commands decoded and
 * passed to the game view, which must be an ExtendedGameView.
 */
package com.telrorix.testdex;

public final class PacketHandler extends BaseBetPacketHandler {

	public PacketHandler(CardGameActivity2 paramActivity)
	{
		  super(paramActivity);
	}
	
	 @Override
    public final void handlePacket(Packet packet)
    {
    	super.handlePacket(packet);
    	  if (!this.dispatchReady)
	              return;
	     PacketReader r = (PacketReader)packet.getPayload();
	     switch (packet.getCommand())
	      {
	           default:
	               break;
	             
	           case -39:
	               byte j = r.readByte();
	               boolean bool = false;
	               // Any second byte other than 1 reads as false.
	               if (r.readByte()==1)
	                  bool=true;
	               ((ExtendedGameView)this.gameUi).onToggled(j, bool);
	              break;
	              
	           case -2:
	      	       byte i = r.readByte();
	               int k = r.readInt();
	               ((ExtendedGameView)this.gameUi).onSizeChanged(i, k);
	               break;
	                     
	           case 26:
	               CardHand localCardGroup6 = new CardHand();
	               byte temp = r.readByte();
	               // After the leading byte, each remaining byte is one card code, read until the
	               // payload runs out.
	               while (r.hasMore())
	                   localCardGroup6.addItem(Card.fromCode(r.readByte()));
	               ((ExtendedGameView)this.gameUi).onItemSelected(temp,localCardGroup6);
	               break;
	                 
	           case 29:
	               CardHand localCardGroup7 = new CardHand();
	               // Here every payload byte is a card code, so an empty payload gives an empty
	               // hand.
	               while (r.hasMore())
	                   localCardGroup7.addItem(Card.fromCode(r.readByte()));
	               ((ExtendedGameView)this.gameUi).onItemChanged(localCardGroup7);
	               break;
	               
	           case 36:
	               ((ExtendedGameView)this.gameUi).onMessage(r);
	      }
    }
}
