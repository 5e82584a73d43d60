/*
 * Click listener for one item of a SummaryResultWidget. It toggles the item, makes the clicked
 * view the selected item, and reports a BetSelection for it to the widget's listener, along with
 * one for previousItem when that is set.
 */
package com.telrorix.testdex;

import android.view.View;

import archer.client.widget.KeoItemWidget;
import archer.client.widget.SummaryResultWidget;

public final class SummaryItemClickListener implements View.OnClickListener {

	final SummaryResultWidget widget;
	private final int index;

	public SummaryItemClickListener(final SummaryResultWidget widget, final int i) {
		this.widget = widget;
		index = i;
	}

	@Override
	public final void onClick(final View view) {
		widget.toggleSelection(index, view);
		// The clicked view must be a KeoItemWidget; a label with no text gives a null label in the
		// BetSelection.
		widget.selectedItem = (KeoItemWidget) view;
		final BetSelection selected = new BetSelection(SummaryResultWidget.getTitle(widget), widget.selectedItem.label.getText() != null ? widget.selectedItem.label.getText().toString() : null, widget.selectedItem.counter);
		BetSelection previous = null;
		// previousItem is read after toggleSelection has run, so it holds whatever that call left
		// there.
		if (widget.previousItem != null) {
			previous = new BetSelection(SummaryResultWidget.getTitle(widget), widget.previousItem.label.getText() != null ? widget.previousItem.label.getText().toString() : null, widget.previousItem.counter);
		}
		SummaryResultWidget.getListener(widget).onResult(selected, previous);
	}
}
