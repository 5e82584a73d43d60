/*
 * Handles the draw button: each press sends a type 30 request, built from a new PacketReader,
 * through the shared socket client.
 */
package com.telrorix.testdex;

final class DrawCardCallback implements ActionCallback2 {
    final DrawCardActivity activity;
    
    DrawCardCallback(DrawCardActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		Packet p = PacketFactory.create(new PacketReader(), 30);
		GameSocketClient.getInstance().sendRequest(p);
		
	}
}
