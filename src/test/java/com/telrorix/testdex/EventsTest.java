package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily tasks (claiming a finished task pays its reward) and the notices, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	@Test
	public void claimFinishedDailyTaskAddsReward() throws Exception {
		Device device = Device.boot();
		FriendsTest.registerToHome(device);
		assertEquals("55,000", text(device, R.id.player_money));
		device.run("click btn_main");
		assertEquals(DailyTaskActivity.class, device.top().getClass());
		device.pump(1000);
		// The first row: the finished task sorts first; its button, as the list's adapter makes it.
		ListView list = (ListView) device.top().findViewById(R.id.lv_dailytask);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Đăng nhập trong ngày", ((TextView) row.findViewById(R.id.tv_dailytask_name)).getText().toString());
		row.findViewById(R.id.btn_dailytask_getbonus).performClick();
		device.pump(800);
		assertTrue(device.screen().contains("Bạn vừa được thưởng 1000 xu"));
		device.run("click btnOK");
		device.run("click btnBack");
		device.pump(1000);
		assertEquals("56,000", text(device, R.id.player_money));
		device.stop();
	}

	@Test
	public void noticeFromThePageOpensInGuide() throws Exception {
		Device device = Device.boot();
		FriendsTest.registerToHome(device);
		LeaderboardTest.openMenuItem(device, "Thông báo");
		device.pump(1500);
		assertEquals(EventHtmlListActivity.class, device.top().getClass());
		assertEquals("Sự kiện ghép chữ", text(device, R.id.tv_eventtitle));
		device.run("item lv_eventhtmllist 0");
		device.pump(1000);
		assertEquals(GuideActivity.class, device.top().getClass());
		String url = shadowOf((WebView) device.top().findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://127.0.0.1:" + device.server.httpPort() + "/"));
		device.stop();
	}

	@Test
	public void dropWordWeekAndLog() throws Exception {
		Device device = Device.boot();
		FriendsTest.registerToHome(device);
		LeaderboardTest.openMenuItem(device, "Sự kiện");
		device.pump(1500);
		assertEquals(DropWordEventActivity.class, device.top().getClass());
		assertEquals("CHÚC MỪNG NĂM MỚI", text(device, R.id.tv_target_word).trim());
		device.run("click btn_eventlog");
		device.pump(1000);
		assertTrue(device.screen(), device.screen().contains("lv_playerdropword") || device.screen().contains("empty_list_view"));
		device.stop();
	}

	static String text(Device device, int id) {
		return ((TextView) device.top().findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
