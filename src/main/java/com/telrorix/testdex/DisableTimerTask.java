/*
 * Timer task that hides the battle scene's warning sprite when the timer fires.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

final class DisableTimerTask extends TimerTask {
    final ChessBattleScene table;

    DisableTimerTask(final ChessBattleScene table) {
        this.table = table;
    }

    @Override

    public void run() {
        this.table.warningSprite.setVisible(false);
    }
}
