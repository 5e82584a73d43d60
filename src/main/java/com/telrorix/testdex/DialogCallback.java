/*
 * Handles the result of a ConfirmDialog3 by sending a request to the server when the user cancels.
 */
package com.telrorix.testdex;

final class DialogCallback implements ConfirmDialog3.OnConfirmListener {

	final BoardGameActivity owner;

	DialogCallback(BoardGameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int result) {
		if (result == ConfirmDialog3.RESULT_CANCEL) {
			// Cancel builds a one-byte payload of 0 and sends it as request type 81; any other
			// result sends nothing.
			final PacketReader data = new PacketReader();
			data.writeByte((byte) 0);

			final Packet2 request = PacketFactory.create(data, 81);
			GameSocketClient.getInstance().sendRequest(request);
		}
	}
}
