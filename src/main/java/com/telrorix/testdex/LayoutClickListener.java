/*
 * Click handler bound to one index of a MyHorizontalLayout. When the layout has a selection
 * listener, a click reports that index to it, and without a listener the click is dropped.
 */
package com.telrorix.testdex;

import android.view.View;

import archer.client.fragments.MyHorizontalLayout;

public final class LayoutClickListener implements View.OnClickListener {
	final MyHorizontalLayout layout;
	private final int index;
	
	LayoutClickListener(MyHorizontalLayout widget, int idx) {
		this.layout = widget;
		this.index = idx;
	}
@Override
public final void onClick(View paramView)
{
  if (MyHorizontalLayout.getListener(this.layout) != null)
	  MyHorizontalLayout.getListener(this.layout).onSelected(this.index);
}
}
