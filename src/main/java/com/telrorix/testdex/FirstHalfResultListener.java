/*
 * Forwards the summary widget's chosen result to its betting fragment as the KetquaHiep1 detail
 * type, passing both selections unchanged and in order.
 */
package com.telrorix.testdex;

import archer.client.widget.SummaryResultWidget;

final class FirstHalfResultListener implements SummaryResultWidget.OnSelectedListener {
   final BettingFragment host;

   FirstHalfResultListener(BettingFragment host) {
      this.host = host;
   }

   @Override
   public final void onResult(BetSelection context, BetSelection attacker) {
      this.host.selectDetailType(BettingFragment.DetailType.KetquaHiep1, context, attacker);
   }
}
