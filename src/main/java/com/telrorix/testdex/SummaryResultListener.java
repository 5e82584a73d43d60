/*
 * Forwards a summary widget selection and its paired selection to the betting fragment, always
 * with the KetquaCaTran detail type.
 */
package com.telrorix.testdex;

import archer.client.widget.SummaryResultWidget;

final class SummaryResultListener
        implements SummaryResultWidget.OnSelectedListener {
    final BettingFragment owner;

    SummaryResultListener(BettingFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(BetSelection selection,
                               BetSelection pair) {
        owner.selectDetailType(BettingFragment.DetailType.KetquaCaTran,
                selection, pair);
    }
}
