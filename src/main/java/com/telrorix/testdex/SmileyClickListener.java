/*
 * Click listener bound to one expression index; a click reports that index to the widget's
 * listener and does nothing while the widget has no listener.
 */
package com.telrorix.testdex;

import android.view.View;

import archer.client.widget.SmileyWidget;

public final class SmileyClickListener implements View.OnClickListener {

	final SmileyWidget widget;
	private final int index;

	public SmileyClickListener(final SmileyWidget widget, final int index) {
		this.widget = widget;
		this.index = index;
	}

	@Override
	public final void onClick(final View view) {
		if (SmileyWidget.getListener(widget) != null) {
			SmileyWidget.getListener(widget).onExpressionSelected(index);
		}
	}
}
