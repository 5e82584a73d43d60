package com.telrorix.testdex;

import archer.client.widget.SummaryResultWidget;

final class SummaryResultListener2 implements SummaryResultWidget.OnSelectedListener {
   final MatchDetailFragment host;

   SummaryResultListener2(MatchDetailFragment host) {
      this.host = host;
   }

   @Override
   public final void onResult(MapCell context, MapCell attacker) {
      this.host.selectDetailType(MatchDetailFragment.DetailType.KetquaHiep1, context, attacker);
   }
}
