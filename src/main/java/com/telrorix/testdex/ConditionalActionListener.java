/*
 * On an action, flushes the scene's table view as a GameMessageSender, but only in phase 2 and
 * while the current player's state is not 2.
 */
package com.telrorix.testdex;

final class ConditionalActionListener implements ActionCallback2 {
    final ChessBattleScene target;

    ConditionalActionListener(ChessBattleScene scene) {
        target = scene;
    }

    @Override
    public final void onAction() {
        if (target.tableModel.phase == 2 && (target.getCurrentPlayer2().state != 2 ? 1 : 0) != 0) {
            ((GameMessageSender) target.tableView).flush();
        }
    }
}
