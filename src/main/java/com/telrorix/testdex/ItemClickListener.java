package com.telrorix.testdex;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
   final MatchListFragment owner;

   ItemClickListener(MatchListFragment owner) {
      this.owner = owner;
   }

   /**
    * Runs the owner's step first, then passes the tapped item to the listener. Adapter items must
    * be Match instances or the cast fails.
    */
   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.owner.adapter.stopRefresh();
      Match match = (Match)this.owner.adapter.getItem(position);
      this.owner.listener.onMatchSelected(match);
   }
}
