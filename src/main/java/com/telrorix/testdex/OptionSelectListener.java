/*
 * When an entry in the quick chat popup is selected, looks up its name and sends that name as a
 * string in a command 23 request through the shared socket client.
 */
package com.telrorix.testdex;

public final class OptionSelectListener implements ChatQuickPopup.SelectionListener {
	final BaseGameActivity owner;
	private final String[] options;

	OptionSelectListener(final BaseGameActivity owner, final String[] options) {
		this.owner = owner;
		this.options = options;
	}

	@Override
	public final void onSelected(int index)
	{
		// The index is 1-based: selecting 1 sends names[0]. A new EmoticonTable is built from the
		// options on every selection.
		String content = new EmoticonTable(options).names[(index - 1)];

		PacketReader body = new PacketReader();
		body.writeString(content);
		
		Packet2 request = PacketFactory.create(body, 23);
		GameSocketClient.getInstance().sendRequest(request);
	}
}
