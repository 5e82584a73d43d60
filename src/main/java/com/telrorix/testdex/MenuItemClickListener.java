/*
 * Maps menu positions to actions: 0 opens the friend list, 1 opens the guide page, 2 logs out and
 * 3 asks to exit. Each case closes the sliding drawer first, and any other position does nothing.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// Listener xử lý sự kiện khi người dùng bấm vào 1 mục khác nhau
final class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final BaseActivity	menu;

	MenuItemClickListener(BaseActivity menu)
	{
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (position)
		{
		case 0:
			menu.slidingDrawer.animateToggle();
			Intent intent1 = new Intent(menu, FriendListActivity.class);
			menu.startActivity(intent1);
			break;
		case 1:
			menu.slidingDrawer.animateToggle();
			Intent intent2 = new Intent(menu, GuideActivity.class);
			// getUserToken is overridden to return the screen's guide page URL, as
			// LodeTypeActivity does.
			intent2.putExtra("START_PAGE_URL_KEY", menu.getUserToken());
			menu.startActivity(intent2);
			break;
		case 2:
			menu.slidingDrawer.animateToggle();
			BaseActivity.logout(menu);
			break;
		case 3:
			menu.slidingDrawer.animateToggle();
			menu.showExitDialog();
			break;
		}
	}
}
