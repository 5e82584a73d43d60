/*
 * Switches FriendListActivity to its friend-list tab by swapping the two header backgrounds,
 * hiding a visible search box, queuing a FriendListRequestTask and setting listMode to FriendList.
 */
package com.telrorix.testdex;

import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

final class FriendTabClickListener implements View.OnClickListener {
	final FriendListActivity owner;
	FriendTabClickListener(FriendListActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		v.setBackgroundResource(R.drawable.header_center_pressed);
		owner.searchTab.setBackgroundResource(R.drawable.header_center);
		// 0 is View.VISIBLE; the null check lets the screen work without a search box.
		if(owner.searchBox!=null && owner.searchBox.getVisibility() ==0) owner.searchBox.setVisibility(View.GONE);
		owner.postRunnable(new FriendListRequestTask(this));
		owner.listMode =FriendListActivity.ListMode.FriendList;
	}
}
