/*
 * Decodes two commands for the slot screen after the base handler has seen each packet. Command 21
 * flushes the socket client and then resets the view, and command 98 passes two bytes to onPair.
 * The view given to the constructor must implement OnDualIntListener.
 */
package com.telrorix.testdex;

public final class XengPacketHandler extends ServerMessageHandler {

  public XengPacketHandler(LoadingActivity paramCCmiddleActivity)
  {
	   this.gameUi = paramCCmiddleActivity;
  }
 
  @Override
 public final void handlePacket(Packet packet)
 {
 	super.handlePacket(packet);
 	PacketReader r = (PacketReader)packet.getPayload();
 	 switch (packet.getCommand())
       {
           case 21:
        	   GameSocketClient.getInstance().flush();
               ((OnDualIntListener)this.gameUi).onReset();
               break;
               
          case 98:
               byte k = r.readByte();
               byte m = r.readByte();
             ((OnDualIntListener)this.gameUi).onPair(k, m);
               break;
       }
 }


}
