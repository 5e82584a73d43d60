/*
 * Replaces the log fragment's word list adapter with a new one built over the given items, and
 * does nothing when the owner has no log fragment.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

final class AdapterSetter implements Runnable {
   final DropWordEventActivity owner;
   private final List items;

   AdapterSetter(DropWordEventActivity owner, ArrayList items) {
      this.owner = owner;
      this.items = items;
   }

   @Override
   public final void run() {
      // Checked first so the run is skipped, rather than failing, while no log fragment is set.
      if (this.owner.logFragment == null) {
         return;
      }

      DropWordLogFragment fragment = this.owner.logFragment;
      List pos = this.items;
      fragment.dropWordList.setAdapter(new DropWordListAdapter(fragment.getActivity(), pos));
   }
}
