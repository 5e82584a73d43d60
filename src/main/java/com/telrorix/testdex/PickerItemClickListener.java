/*
 * Handles taps on the quick-text list by passing the tapped entry to the text listener, then
 * dismissing the popup.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.AdapterView;

final class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final ChatQuickPopup outer;

    PickerItemClickListener(ChatQuickPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes fastTexts directly, so the list must show the same entries in the
        // same order.
        this.outer.textListener.onTextPicked((String) this.outer.fastTexts.get(i));
        this.outer.dismiss();
    }
}
