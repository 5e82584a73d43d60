package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Football betting from Home on the stand-in server: a tournament, two matches' odds, the slip, its submission and the statistics. */
@RunWith(RobolectricTestRunner.class)
public class FootballTest {

	static String odds(Device device, String widget, int cell) {
		View item = device.byId(device.window(), widget).findViewById(cell);
		return ((TextView) item.findViewById(R.id.tv_oddKeoItem)).getText().toString();
	}

	@Test
	public void xienOfTwoMatchesIsSubmittedRefusedOverBalanceAndDetailed() throws Exception {
		Device device = TopUpTest.home("player_23");
		LobbyTest.tapMenu(device, "Cá độ bóng đá");
		LobbyTest.await(device, HostActivity.class);
		assertEquals(HostActivity.class, device.top().getClass());
		device.run("click btn_livescore");
		assertEquals("http://m.livescore.com", device.outside.get(0));
		device.run("click img_rule_soccer");
		device.pump(1000);
		assertEquals(GuideActivity.class, device.top().getClass());
		device.run("back");
		device.run("back");
		device.pump(500);
		device.run("item lv_giaidau 0");
		ListView matches = (ListView) device.byId(device.window(), "lv_Matchs");
		for (int i = 0; i < 40 && (matches.getAdapter() == null || matches.getAdapter().getCount() == 0); i++) {
			device.pump(250);
		}
		// the tournament's three matches, the first to start first
		assertEquals(3, matches.getAdapter().getCount());
		assertEquals("Chelsea", LotteryTest.text(device, "tvNameTeam1"));
		device.run("item lv_Matchs 0");
		device.pump(1500);
		// each period's result widget shows its own odds
		assertNotEquals(odds(device, "result_allmatch", R.id.kq_1win), odds(device, "result_hiep1", R.id.kq_1win));
		device.run("click kq_1win");
		assertEquals("Cược Đơn", LotteryTest.text(device, "tv_soccer_loaicuoc"));
		// one pick a match: a second match makes the slip a Xiên
		device.run("back");
		device.pump(500);
		device.run("item lv_Matchs 1");
		device.pump(1500);
		((ViewGroup) device.byId(device.window(), "tsb_above")).getChildAt(0).performClick();
		device.run("type edit_betmoney 1000");
		assertEquals("Cược Xiên(2)", LotteryTest.text(device, "tv_soccer_loaicuoc"));
		assertEquals("Tỉ lệ chung: 6.28", LotteryTest.text(device, "tv_soccer_sumodds"));
		assertEquals("Tiền thắng : 6,280$", LotteryTest.text(device, "tv_soccer_winmoney"));
		device.run("click btn_betsummit");
		device.pump(1500);
		assertEquals("Bạn đã đặt cược thành công", ShadowToast.getTextOfLatestToast());
		assertEquals("Chưa chọn Kèo", LotteryTest.text(device, "tv_soccer_loaicuoc"));

		device.run("click kq_1win");
		device.run("type edit_betmoney 100000");
		device.run("click btn_betsummit");
		device.pump(1500);
		assertEquals("Bạn không đủ tiền để đặt cược", ShadowToast.getTextOfLatestToast());

		device.run("click btn_soccer_thongke");
		device.pump(1500);
		assertEquals(GameActivity3.class, device.top().getClass());
		assertEquals("player_23 đánh 1,000$ - Cược Xiên", LotteryTest.text(device, "tv_betfootball_head1"));
		// my bets give a bet's detail
		device.run("click btn_mybet");
		device.pump(1000);
		device.run("item lv_statLotteBetting 0");
		device.pump(1500);
		assertEquals(BetDetailDialog.class, device.dialog().getClass());
		assertEquals("Tỉ lệ chung: 6.28", LotteryTest.text(device, "tv_soccerbet_odds"));
		device.stop();
	}
}
