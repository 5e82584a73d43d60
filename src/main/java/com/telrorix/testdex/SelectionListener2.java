/*
 * Receives the index chosen in BetMoneyDialog and stores it on the activity before posting
 * RefreshBetRunnable, which reads it to send the bet.
 */
package com.telrorix.testdex;

final class SelectionListener2
        implements BetMoneyDialog.OnBetListener {
    final BetNumbersActivity activity;

    SelectionListener2(BetNumbersActivity act) {
        activity = act;
    }

    @Override
    public final void onBet(int index) {
        activity.selectedIndex = index;
        activity.postRunnable(new RefreshBetRunnable(this));
    }
}
