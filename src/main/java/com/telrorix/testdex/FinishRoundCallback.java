/*
 * Handles the finish-round button: each press sends a type 37 request, built from a new
 * PacketReader, through the shared socket client, and changes no local state.
 */
package com.telrorix.testdex;

final class FinishRoundCallback implements ActionCallback2 {
    final DrawCardActivity activity;
    
    FinishRoundCallback(DrawCardActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onAction() {
		Packet p = PacketFactory.create(new PacketReader(), 37);
		GameSocketClient.getInstance().sendRequest(p);		
	}
}
