/*
 * Timer task that hides both the scene's dim overlay and its result panel in one run.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

final class DisableTimersTask extends TimerTask {
    final ChessBattleScene table;

    DisableTimersTask(final ChessBattleScene table) {
        this.table = table;
    }

    @Override

    public void run() {
        this.table.dimOverlay.setVisible(false);
        this.table.resultPanel.setVisible(false);
    }
}
