/*
 * Starts a friend search from the activity's input. An empty query shows the no-results text. Any
 * other query is saved as the last search, and a SearchRunnable that sends it is posted.
 */
package com.telrorix.testdex;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final FriendListActivity activity;

    SearchClickListener(final FriendListActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(final View view) {
        final String string = this.activity.searchInput.getText().toString();
        if (InputValidator.isEmpty(string)) {
            this.activity.emptyText.setText("Khong co ket qua");
        } else if ((this.activity.lastSearchName == null
                || !string.equals(this.activity.lastSearchName))
                || (!string.equals(this.activity.lastSearchName) || this.activity.searchResults == null
                        || this.activity.adapter == null)) {
            this.activity.lastSearchName = string;
            this.activity.postRunnable(new SearchRunnable(this, string));
        }
    }
}
