/*
 * Tests football betting from Home against the test server. The tests cover the tournament and
 * hot-match lists, a match's odds widgets, the bet slip's kinds and totals, its submission and
 * refusals, and the statistics screen. The helpers build on one another: `openTournament` waits
 * for the tournament rows and opens the first one, and `openMatch` then opens a match and waits
 * until its odds are filled. `rows`, `odds` and `shown` read the current window without throwing
 * when a view is absent, so the `awaitThat` predicates can poll them. Every test starts from
 * `LobbyTest.home` with its own player and ends with `device.stop()`.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.time.Clock;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Football betting from Home on the stand-in server: the tournaments, a tournament's matches, the odds, the slip, its submission and the statistics. */
@RunWith(RobolectricTestRunner.class)
public class FootballTest {

	/**
	 * Finds the widget by its id name in the current window, then finds the odds cell inside it by
	 * resource id.
	 */
	static String odds(Device device, String widget, int cell) {
		return odds(device.byId(device.window(), widget).findViewById(cell));
	}

	/**
	 * Every odds cell shows its value in `tv_oddKeoItem`, so a cell from any widget can be read
	 * the same way.
	 */
	static String odds(View cell) {
		return ((TextView) cell.findViewById(R.id.tv_oddKeoItem)).getText().toString();
	}

	/**
	 * Returns 0 instead of throwing when the list or its adapter does not exist yet, so an
	 * `awaitThat` predicate can call it before the page is built.
	 */
	static int rows(Device device, String list) {
		AdapterView<?> view = (AdapterView<?>) device.byId(device.window(), list);
		return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	/** The text of the first view with the id on the dialog or screen, empty when there is none. */
	static String shown(Device device, int id) {
		// The window is searched first, which covers a dialog when one is showing; the top
		// activity is the fallback.
		View view = device.window().findViewById(id);
		view = view != null ? view : device.top().findViewById(id);
		// A view that is not a `TextView` gives "" just as a missing view does.
		return view instanceof TextView text ? text.getText().toString() : "";
	}

	static boolean logoShown(ImageView logo) {
		// Only a `BitmapDrawable` counts as a loaded logo; any other drawable, or none, does not.
		return logo.getDrawable() instanceof BitmapDrawable;
	}

	static void awaitToast(Device device, String text) throws InterruptedException {
		// The wait is for this exact text, so an earlier toast with different text does not end
		// it.
		LobbyTest.awaitThat(device, () -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** Opens the first tournament's matches from Home. */
	static void openTournament(Device device) throws Exception {
		LobbyTest.tapMenu(device, "Cá độ bóng đá");
		LobbyTest.await(device, HostActivity.class);
		assertEquals(HostActivity.class, device.top().getClass());
		// The test waits for at least one tournament row, so that row 0 exists when it is tapped.
		LobbyTest.awaitThat(device, () -> rows(device, "lv_giaidau") > 0);
		device.run("item lv_giaidau 0");
		LobbyTest.awaitThat(device, () -> rows(device, "lv_Matchs") > 0);
	}

	/** Opens a match of the list and waits for its odds. */
	static void openMatch(Device device, int row) throws Exception {
		device.run("item lv_Matchs " + row);
		// The wait covers three things: the full-match widget is in the window, its home-win cell
		// has odds, and the first `tsb_above` cell has odds, so both widgets are filled before
		// anyone taps them.
		LobbyTest.awaitThat(device, () -> device.window().findViewById(R.id.result_allmatch) != null
				&& !odds(device, "result_allmatch", R.id.kq_1win).isEmpty()
				&& !odds(((ViewGroup) device.byId(device.window(), "tsb_above")).getChildAt(0)).isEmpty());
	}

	@Test
	public void tournamentsAndHotMatchesWithLogosAndCountdownsThenATournamentsMatchesByStart() throws Exception {
		Device device = LobbyTest.home("player_24");
		LobbyTest.tapMenu(device, "Cá độ bóng đá");
		LobbyTest.await(device, HostActivity.class);
		// The predicate waits for the exact counts the server serves: 2 tournaments and 3 hot
		// matches.
		LobbyTest.awaitThat(device, () -> rows(device, "lv_giaidau") == 2 && rows(device, "lv_HotMatch") == 3);
		assertEquals(2, rows(device, "lv_giaidau"));
		assertEquals(3, rows(device, "lv_HotMatch"));
		assertEquals("Danh sách giải đấu", LotteryTest.text(device, "tv_soccer_header"));
		// The nested `byId` looks up the icon inside the tournament list, which gives the first
		// row's logo; the team logo is found the same way in the hot-match list.
		ImageView tournamentLogo = (ImageView) device.byId(device.byId(device.window(), "lv_giaidau"), "img_icon");
		ImageView teamLogo = (ImageView) device.byId(device.byId(device.window(), "lv_HotMatch"), "imgIconTeam1");
		LobbyTest.awaitThat(device, () -> logoShown(tournamentLogo) && logoShown(teamLogo));
		assertTrue(logoShown(tournamentLogo));
		assertTrue(logoShown(teamLogo));
		// the tournament's logo came after its row: the row is measured again to show it
		LobbyTest.awaitThat(device, () -> tournamentLogo.getHeight() > 0);
		assertTrue(tournamentLogo.getHeight() > 0);
		// the first hot match starts within two hours, and its countdown goes down by the second
		String countdown = LotteryTest.text(device, "tvCountTime");
		// The pattern `01:MM:SS` means one to two hours remain, for example "01:59:58".
		assertTrue(countdown, countdown.matches("01:[0-5]\\d:[0-5]\\d"));
		LobbyTest.awaitThat(device, () -> !countdown.equals(LotteryTest.text(device, "tvCountTime")));
		// Comparing strings works because the format is fixed-width and zero-padded: "01:59:57"
		// sorts before "01:59:58".
		assertTrue(LotteryTest.text(device, "tvCountTime").compareTo(countdown) < 0);

		device.run("click btn_livescore");
		// `device.outside` collects what the app sends outside itself; the livescore address is
		// the first entry.
		assertEquals("http://m.livescore.com", device.outside.get(0));
		device.run("click img_rule_soccer");
		LobbyTest.await(device, GuideActivity.class);
		assertEquals(GuideActivity.class, device.top().getClass());
		LobbyTest.awaitThat(device, () -> shadowOf((WebView) device.top().findViewById(R.id.webView)).getLastLoadedUrl() != null);
		String rules = shadowOf((WebView) device.top().findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(rules, rules.endsWith("luatchoi/bongda.html"));
		// the page finished: its wait is gone, and the screen names it
		assertNull(device.dialog());
		assertTrue(device.screen().contains("webView " + rules));
		// The rules URL is also fetched directly to show that the local server answers it with
		// status 200.
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(rules).openConnection()).getResponseCode());
		// back goes through the page's history first
		for (int i = 0; i < 5 && device.top() instanceof GuideActivity; i++) {
			device.run("back");
		}
		assertEquals(HostActivity.class, device.top().getClass());

		device.run("item lv_giaidau 0");
		LobbyTest.awaitThat(device, () -> rows(device, "lv_Matchs") > 0);
		AdapterView<?> matches = (AdapterView<?>) device.byId(device.window(), "lv_Matchs");
		// The three matches are expected in start order, checked through each `Match`'s home team.
		assertEquals(3, matches.getAdapter().getCount());
		assertEquals("Chelsea", ((Match) matches.getAdapter().getItem(0)).homeTeam);
		assertEquals("Liverpool", ((Match) matches.getAdapter().getItem(1)).homeTeam);
		assertEquals("Arsenal", ((Match) matches.getAdapter().getItem(2)).homeTeam);
		assertEquals("Ngoại hạng Anh", LotteryTest.text(device, "tv_soccer_header"));
		device.stop();
	}

	@Test
	public void leavingWithAPickAsksFirstAndTheConfirmLeaves() throws Exception {
		Device device = LobbyTest.home("player_25");
		openTournament(device);
		View matches = device.byId(device.window(), "lv_Matchs");
		openMatch(device, 0);
		// the page the match replaced animates away and leaves the window
		LobbyTest.awaitThat(device, () -> !matches.isAttachedToWindow());
		assertFalse(matches.isAttachedToWindow());
		device.run("click kq_1win");
		// With a pick on the slip, back brings up a dialog instead of leaving, so the loop stops
		// at the first dialog; the bound of three keeps it finite.
		for (int i = 0; i < 3 && device.dialog() == null; i++) {
			device.run("back");
		}
		assertTrue(device.top() instanceof HostActivity);
		// Confirming the dialog ("Đồng ý") is what finally leaves the host screen.
		device.run("click \"\u0110\u1ed3ng \u00fd\"");
		LobbyTest.awaitThat(device, () -> !(device.top() instanceof HostActivity));
		device.stop();
	}

	@Test
	public void xienOfTwoMatchesIsSubmittedRefusedOverBalanceOrClosedAndListedWithItsDetail() throws Exception {
		Device device = LobbyTest.home("player_23");
		openTournament(device);
		openMatch(device, 0);
		// the five widgets show the match's odds, each period its own
		View chapbong = ((ViewGroup) device.byId(device.window(), "ll_chapbongTeam1")).getChildAt(0);
		View score = ((ViewGroup) device.byId(device.window(), "tiso_1win")).getChildAt(0);
		assertNotEquals("", odds(chapbong));
		assertNotEquals("", odds(score));
		// The full-match and first-half widgets must show different odds for the same home-win
		// cell.
		assertNotEquals(odds(device, "result_allmatch", R.id.kq_1win), odds(device, "result_hiep1", R.id.kq_1win));
		device.run("click kq_1win");
		assertEquals("Cược Đơn", LotteryTest.text(device, "tv_soccer_loaicuoc"));
		// one pick a match: a cell of another widget takes the pick's place
		chapbong.performClick();
		assertEquals("Cược Đơn", LotteryTest.text(device, "tv_soccer_loaicuoc"));
		assertEquals("Tỉ lệ chung: " + odds(chapbong), LotteryTest.text(device, "tv_soccer_sumodds"));
		device.run("click kq_1win");
		assertEquals("Tỉ lệ chung: " + odds(device, "result_allmatch", R.id.kq_1win), LotteryTest.text(device, "tv_soccer_sumodds"));
		// a second match makes the slip a Xiên
		device.run("back");
		LobbyTest.awaitThat(device, () -> device.window().findViewById(R.id.lv_Matchs) != null);
		openMatch(device, 1);
		((ViewGroup) device.byId(device.window(), "tsb_above")).getChildAt(0).performClick();
		device.run("type edit_betmoney 1000");
		assertEquals("Cược Xiên(2)", LotteryTest.text(device, "tv_soccer_loaicuoc"));
		// The two picks combine to total odds of 6.28, so a 1000 stake shows winnings of 1000 ×
		// 6.28 = 6,280.
		assertEquals("Tỉ lệ chung: 6.28", LotteryTest.text(device, "tv_soccer_sumodds"));
		assertEquals("Tiền thắng : 6,280$", LotteryTest.text(device, "tv_soccer_winmoney"));
		// The balance is read before submitting so that each later deduction can be checked
		// against it.
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		device.run("click btn_betsummit");
		awaitToast(device, "Bạn đã đặt cược thành công");
		assertEquals("Chưa chọn Kèo", LotteryTest.text(device, "tv_soccer_loaicuoc"));
		assertEquals(balance - 1000, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());

		device.run("click kq_1win");
		device.run("type edit_betmoney 100000");
		device.run("click btn_betsummit");
		// The 100000 stake is refused for lack of funds and is not deducted.
		awaitToast(device, "Bạn không đủ tiền để đặt cược");
		device.run("type edit_betmoney 500");
		device.run("click btn_betsummit");
		awaitToast(device, "Bạn đã đặt cược thành công");
		// the match starts before the slip is sent
		device.byId(device.byId(device.window(), "result_hiep1"), "kq_1win").performClick();
		assertEquals("Cược Đơn", LotteryTest.text(device, "tv_soccer_loaicuoc"));
		// Moving the server's clock 11 hours ahead makes the match already started when the slip
		// is sent, so the server refuses it.
		device.server.football.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofHours(11)));
		device.run("click btn_betsummit");
		awaitToast(device, "Trận đấu đã bắt đầu, không thể đặt cược");
		// Only the two accepted bets are deducted, 1000 + 500 = 1500; the refused ones cost
		// nothing.
		assertEquals(balance - 1500, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());

		// the latest first, the top winnings (none: no match is played), then my bets and one's detail
		device.run("click btn_soccer_thongke");
		LobbyTest.await(device, GameActivity3.class);
		assertEquals(GameActivity3.class, device.top().getClass());
		// Two rows are expected, one for each accepted bet; the first row is the newest, the 500
		// single.
		LobbyTest.awaitThat(device, () -> rows(device, "lv_statLotteBetting") == 2);
		assertEquals("player_23 đánh 500$ - Cược Đơn", shown(device, R.id.tv_betfootball_head1));
		// The adapter is kept so that the wait below can detect when the top-winners list replaces
		// it.
		Object latest = ((AdapterView<?>) device.byId(device.window(), "lv_statLotteBetting")).getAdapter();
		device.run("click btn_top5winner");
		LobbyTest.awaitThat(device, () -> ((AdapterView<?>) device.byId(device.window(), "lv_statLotteBetting")).getAdapter() != latest);
		assertEquals(0, rows(device, "lv_statLotteBetting"));
		device.run("click btn_mybet");
		LobbyTest.awaitThat(device, () -> shown(device, R.id.tv_betfootball_head1).startsWith("Đánh "));
		assertEquals(2, rows(device, "lv_statLotteBetting"));
		assertTrue(shown(device, R.id.tv_betfootball_head1).startsWith("Đánh 500$ (Cược Đơn), Ngày "));
		assertEquals("Chưa xử lý", shown(device, R.id.tv_betfootball_status));
		// Row 1 is the older two-match Xiên, so its detail dialog shows the combined 6.28.
		device.run("item lv_statLotteBetting 1");
		LobbyTest.awaitThat(device, () -> device.dialog() instanceof BetDetailDialog);
		assertEquals(BetDetailDialog.class, device.dialog().getClass());
		assertEquals("Tỉ lệ chung: 6.28", LotteryTest.text(device, "tv_soccerbet_odds"));
		device.stop();
	}
}
