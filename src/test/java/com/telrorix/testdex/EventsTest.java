/*
 * Drives the app's home screen through a Robolectric `Device` to check the daily tasks, the
 * notices and the drop-word event. Each test logs in with `LobbyTest.home` and sends text commands
 * through `device.run`. Because the server's replies arrive later, a test polls with
 * `LobbyTest.awaitThat` until the screen changes, then asserts. Each test ends with
 * `device.stop()`. The two `text` helpers read a `TextView` by id from the top activity or a
 * dialog, and the other test classes reuse them.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
		// The starting balance of 55,000 is the baseline that the claimed reward is measured
		// against.
		Device device = LobbyTest.home("player_01");
		assertEquals("55,000", text(device, R.id.player_money));
		device.run("click btn_main");
		assertEquals(DailyTaskActivity.class, device.top().getClass());
		ListView tasks = (ListView) device.top().findViewById(R.id.lv_dailytask);
		// The task rows fill in after the screen opens, so the test waits for rows before it
		// dismisses the opening dialog and reads row 0.
		LobbyTest.awaitThat(device, () -> tasks.getChildCount() > 0);
		LobbyTest.closeOpeningDialog(device);
		// The first row: the finished task sorts first; the button in its row, not the row, takes the tap
		assertEquals("Đăng nhập trong ngày", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_dailytask_name)).getText().toString());
		device.run("click \"Nhận thưởng\"");
		// The awaited text and the asserted text are the same, so a wait that ends without it
		// still fails at the assertion that follows.
		LobbyTest.awaitThat(device, () -> device.screen().contains("Bạn vừa được thưởng 1000 xu"));
		assertTrue(device.screen().contains("Bạn vừa được thưởng 1000 xu"));
		device.run("click btnOK");
		device.run("click btnBack");
		// Both conditions are polled together because the return to Home and the balance refresh
		// can land in either order: 55,000 plus the 1000 reward gives 56,000.
		LobbyTest.awaitThat(device, () -> device.top() instanceof HomeActivity
				&& "56,000".equals(text(device, R.id.player_money)));
		assertEquals("56,000", text(device, R.id.player_money));
		device.stop();
	}

	@Test
	public void noticeFromThePageOpensInGuide() throws Exception {
		Device device = LobbyTest.home("player_01");
		LeaderboardTest.openMenuItem(device, "Thông báo");
		LobbyTest.await(device, EventHtmlListActivity.class);
		assertEquals(EventHtmlListActivity.class, device.top().getClass());
		LobbyTest.awaitView(device, R.id.tv_eventtitle);
		assertEquals("Sự kiện ghép chữ", text(device, R.id.tv_eventtitle));
		device.run("item lv_eventhtmllist 0");
		LobbyTest.await(device, GuideActivity.class);
		// The shadow `WebView` records a URL only once a load is requested, so the test polls for
		// a non-null URL before reading it.
		LobbyTest.awaitThat(device, () -> shadowOf((WebView) device.top().findViewById(R.id.webView)).getLastLoadedUrl() != null);
		assertEquals(GuideActivity.class, device.top().getClass());
		String url = shadowOf((WebView) device.top().findViewById(R.id.webView)).getLastLoadedUrl();
		// The URL must point at this device's loopback server on its HTTP port, so the notice page
		// is served inside the test; the URL is passed as the failure message.
		assertTrue(url, url.startsWith("http://127.0.0.1:" + device.server.httpPort() + "/"));
		device.stop();
	}

	@Test
	public void dropWordWeekAndLog() throws Exception {
		Device device = LobbyTest.home("player_01");
		LeaderboardTest.openMenuItem(device, "Sự kiện");
		LobbyTest.await(device, DropWordEventActivity.class);
		assertEquals(DropWordEventActivity.class, device.top().getClass());
		// The null check comes first because the fragment's view may not exist yet; the non-empty
		// check waits for the week's word to arrive.
		LobbyTest.awaitThat(device, () -> device.top().findViewById(R.id.tv_target_word) != null
				&& !text(device, R.id.tv_target_word).isEmpty());
		assertEquals("CHÚC MỪNG NĂM MỚI", text(device, R.id.tv_target_word).trim());
		// the shown week's tab gets the next week's word in the same fragment
		device.run("click btn_eventweek2");
		// The wait ends when the word no longer starts with week one's "CHÚC", which shows that
		// the same view now holds week two's word.
		LobbyTest.awaitThat(device, () -> device.top().findViewById(R.id.tv_target_word) != null
				&& !text(device, R.id.tv_target_word).startsWith("CHÚC"));
		assertEquals("AN KHANG THỊNH VƯỢNG", text(device, R.id.tv_target_word).trim());
		device.run("click btn_eventlog");
		// Either the list or its empty view counts, so the check holds whether or not the player
		// has log entries.
		LobbyTest.awaitThat(device, () -> device.screen().contains("lv_playerdropword") || device.screen().contains("empty_list_view"));
		assertTrue(device.screen(), device.screen().contains("lv_playerdropword") || device.screen().contains("empty_list_view"));
		// the log's page comes in (its animation ends) before the next tap, as a player's would
		device.run("wait 300");
		device.run("click btn_eventweek3");
		LobbyTest.awaitThat(device, () -> device.top().findViewById(R.id.tv_target_word) != null
				&& text(device, R.id.tv_target_word).startsWith("VẠN"));
		assertEquals("VẠN SỰ NHƯ Ý", text(device, R.id.tv_target_word).trim());
		device.stop();
	}

	/**
	 * The view must exist on the top activity and be a `TextView`; otherwise the cast or `getText`
	 * throws and the test fails there.
	 */
	static String text(Device device, int id) {
		return ((TextView) device.top().findViewById(id)).getText().toString();
	}

	/**
	 * The dialog variant, used by `FacebookTest.message` to read a dialog's title line.
	 */
	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
