package com.telrorix.testdex;

final class ActionCallback3 implements ActionCallback2 {

  final GameTableActivity target;

  ActionCallback3(final GameTableActivity target) {
    this.target = target;
  }

  /**
   * Assumes target.table is a LiengTable; any other type throws ClassCastException.
   */
  @Override
  public final void onAction() {
    ((LiengTable) target.game).requestTopUp();
  }
}
