/*
 * When text is picked in the quick chat popup, writes it as one string into a new packet body and
 * sends it as command 23, the same command OptionSelectListener uses.
 */
package com.telrorix.testdex;

public final class StringCommandListener implements ChatQuickPopup.TextPickListener {
	final BaseGameActivity owner;

	StringCommandListener(final BaseGameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onTextPicked(String params)
	{
		PacketReader modifiableRequestData = new PacketReader();
		modifiableRequestData.writeString(params);
		
		Packet2 request = PacketFactory.create(modifiableRequestData, 23);
		GameSocketClient.getInstance().sendRequest(request);
	}
}
