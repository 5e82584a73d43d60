/*
 * A Runnable that re-sorts a GameTableLogic's children when run; cancelCountdown posts it to the
 * engine.
 */
package com.telrorix.testdex;

final class TableRefreshTask implements Runnable {
    final GameTableLogic table;

    TableRefreshTask(GameTableLogic game) {
	super();
	this.table = game;
    }

    @Override
    public final void run() {
	table.sortChildren();
    }
}
