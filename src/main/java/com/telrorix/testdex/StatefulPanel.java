/*
 * Hands each packet to the inherited LobbyMessageHandler processing and adds nothing more.
 */
package com.telrorix.testdex;

public final class StatefulPanel extends LobbyMessageHandler
{
	public StatefulPanel(BoardGameActivity activity)
	{
		super(activity);
	}

	@Override
	public final void handlePacket(Packet packet) {
		super.handlePacket(packet);
		if (!this.dispatchReady)
			return;
	}
}
