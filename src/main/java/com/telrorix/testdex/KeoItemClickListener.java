/*
 * Click handler for one row and column cell of a BaseFootballWidget. It forwards the click to the
 * widget and records the clicked KeoItemWidget as the selected item. It then calls the widget's
 * item-selected listener with a new BetSelection built from the widget title, the cell's label
 * text and its counter. A second BetSelection is built the same way for the widget's defaultItem
 * when one exists.
 */
package com.telrorix.testdex;

import android.view.View;

import archer.client.widget.BaseFootballWidget;
import archer.client.widget.KeoItemWidget;

/* Item Click Listener for Row*/
public final class KeoItemClickListener implements View.OnClickListener {
    private final int row;
    private final int column;
    final BaseFootballWidget footballWidget;

    public KeoItemClickListener(BaseFootballWidget footballWidget, int row, int column) {
        this.footballWidget = footballWidget;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void onClick(View v) {
        this.footballWidget.onItemClick(this.row, this.column, v);
        // The cast requires every view bound to this listener to be a KeoItemWidget.
        this.footballWidget.selectedItem = (KeoItemWidget) v;
        KeoItemWidget selectedItem = this.footballWidget.selectedItem;
        Object oldValue = null;
        // A label with null text yields a null value, not the string "null".
        BetSelection newSelection = new BetSelection(footballWidget.getTitle(), selectedItem.label.getText() != null ? selectedItem.label.getText().toString() : null, this.footballWidget.selectedItem.counter);

        if (this.footballWidget.defaultItem != null) {
            KeoItemWidget oldButton = this.footballWidget.defaultItem;
            String value = oldButton.label.getText() != null ? oldButton.label.getText().toString() : null;
            oldValue = new BetSelection(footballWidget.getTitle(), value, this.footballWidget.defaultItem.counter);
        }

        // oldValue stays null when the widget has no defaultItem, so the listener then receives
        // null as the previous selection.
        BaseFootballWidget.getItemSelectedListener(footballWidget).onSelectionChanged(newSelection, (BetSelection) oldValue);
    }
}
