/*
 * Handles the result of the dialog opened by UnderageDrawCallback: on RESULT_CANCEL it sends a
 * type 117 request, and any other result sends nothing.
 */
package com.telrorix.testdex;

final class UnderageDialogListener implements ConfirmDialog3.OnConfirmListener {
    final UnderageDrawCallback parent;
    
    UnderageDialogListener(UnderageDrawCallback parent) {
        this.parent = parent;
    }
    
	@Override
	public final void onResult(int result) {
		if(result == ConfirmDialog3.RESULT_CANCEL) {
			Packet p = PacketFactory.create(new PacketReader(), 117);
			GameSocketClient.getInstance().sendRequest(p);
		}
	}
}
