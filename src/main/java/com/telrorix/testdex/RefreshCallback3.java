/*
 * On an action, refreshes the GameScreen and then updates its table, in that order.
 */
package com.telrorix.testdex;

final class RefreshCallback3 implements ActionCallback2 {
    final GameScreen screen;

    RefreshCallback3(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        this.screen.refresh();
        this.screen.table.update();
    }
}
