/*
 * Passes each packet straight to ServerMessageHandler and adds no handling of its own.
 */
package com.telrorix.testdex;

public final class DefaultMessageHandler extends ServerMessageHandler {
	public DefaultMessageHandler(FacebookSharePromotionActivity activity) {
		super(activity);
	}

	@Override
	public final void handlePacket(Packet packet) {
		super.handlePacket(packet);
	}
}
