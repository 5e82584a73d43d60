/*
 * Callback that forwards onAction to requestTopUp on the activity's game, which must be a
 * LiengTable.
 */
package com.telrorix.testdex;

final class LiengTopUpAction implements ActionCallback2 {

  final GameTableActivity target;

  LiengTopUpAction(final GameTableActivity target) {
    this.target = target;
  }

  @Override
  public final void onAction() {
    ((LiengTable) target.game).requestTopUp();
  }
}
