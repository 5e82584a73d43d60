/*
 * Runnable posted by AppSuggestionActivity.onListLoaded that shows a loaded suggestion list. It
 * touches the activity's views, so it must run on the UI thread.
 */
package com.telrorix.testdex;

import android.widget.TextView;

import java.util.Collections;
import java.util.List;

final class SuggestionListUpdater implements Runnable {

	final AppSuggestionActivity owner;
	private final List apps;

	SuggestionListUpdater(AppSuggestionActivity owner, List apps) {
		this.owner = owner;
		this.apps = apps;
	}

	@Override
	public final void run() {
		if ((this.apps == null) || (this.apps.isEmpty())) {
			this.owner.listView.setEmptyView(this.owner.emptyView);
			this.owner.listView.setAdapter(null);
			TextView textView = this.owner.emptyView;
			textView.setText("Hiện tại chưa có ứng dụng nào.");
			return;
		}
		// The sort is done in place on the list the activity also holds in apps, so later
		// request-code indices match the displayed order.
		Collections.sort(this.apps, new SuggestedAppComparator(this.owner));
		AppSuggestionsAdapter suggestionsAdapter = new AppSuggestionsAdapter(this.owner,
				this.apps);
		this.owner.adapter = suggestionsAdapter;
		this.owner.listView.setAdapter(this.owner.adapter);
	}
}
