/*
 * awardBonus schedules this three seconds after an award; it returns the dealer button to grid
 * frame 0 when the grid has any frames.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

final class ResetTimerTask extends TimerTask {
	final TableScreen table;


	ResetTimerTask(TableScreen tableScreen) {
		super();
		table = tableScreen;
	}


	@Override
	public final void run() {

		final Grid grid = this.table.dealerButton.getGrid();
		if (grid.frameCount > 0 ) {
			// Frame index 0 splits into column 0, row 0, the same index split awardBonus uses for
			// frame 1.
			int col = 0 % grid.columns;
			int row = 0 / grid.columns;
			grid.setFrame(col, row);

		}
	}
}
