/*
 * Puts the friend list screen into search mode when the search tab is clicked. A click while
 * already in search mode does nothing. Otherwise it swaps the tab backgrounds and shows the search
 * box. It then either reattaches the earlier search adapter or clears the list and sets the
 * empty-view text.
 */
package com.telrorix.testdex;

import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class SearchTabClickListener implements View.OnClickListener {
    final FriendListActivity owner;
    SearchTabClickListener(FriendListActivity owner) { this.owner = owner; }

    @Override
    public final void onClick(View v) {
        if (owner.listMode == FriendListActivity.ListMode.SearchList) {
            return;
        }
        v.setBackgroundResource(R.drawable.header_center_pressed);
        owner.friendTab.setBackgroundResource(R.drawable.header_center);
        owner.listMode = FriendListActivity.ListMode.SearchList;
        owner.searchBox.setVisibility(View.VISIBLE);
        // Reuse the previous search results only if the query text is unchanged
        boolean textMatches = owner.lastSearchName != null && owner.searchInput != null
                && owner.lastSearchName.equalsIgnoreCase(owner.searchInput.getText().toString());
        if (textMatches && owner.searchResults != null && owner.searchAdapter != null) {
            owner.listView.setAdapter(owner.searchAdapter);
        } else {
            // With a null adapter the list shows its empty view, which is the emptyText whose text
            // is set next.
            owner.listView.setAdapter(null);
            owner.emptyText.setText((CharSequence) "Danh sach tim kiem");
        }
    }
}
