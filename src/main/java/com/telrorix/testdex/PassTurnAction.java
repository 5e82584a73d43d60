package com.telrorix.testdex;

/**
 * Pass button of the Tiến lên table (ClientContext): sends an empty play.
 */
final class PassTurnAction implements ActionCallback2 {
    @Override
    public void onAction() {
        TableView.requestTable();
    }
}
