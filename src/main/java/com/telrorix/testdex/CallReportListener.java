/*
 * Action for a ChanActivity table. It sends command 41 with the single byte 1, shows a waiting
 * message on the table screen and sets actionPending on it.
 */
package com.telrorix.testdex;

final class CallReportListener implements ActionCallback2 {

    /* package */ CallReportListener(ChanActivity gameContext) {
        this.screen = gameContext;
    }

    /* (non-Javadoc)
     * @see com.telrorix.testdex.ActionCallback2#onAction()
     */
    @Override
    public final void onAction() {
        // The cast assumes the activity's game is a CardGameScreen; any other screen type throws
        // ClassCastException.
        final CardGameScreen cgs = (CardGameScreen)this.screen.game;
        final PacketReader r = new PacketReader();
        r.writeByte((byte)1);
        final Packet2 packet = PacketFactory.create(r, 41);
        GameSocketClient.getInstance().sendRequest(packet);
        cgs.showMessage("Bạn báo Ù.\nHãy đợi xem có người nào ù đè không");
        cgs.actionPending = true;
    }

    final ChanActivity screen;

}
