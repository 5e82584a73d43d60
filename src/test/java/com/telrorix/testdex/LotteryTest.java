package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import archer.common.lotte.ILotteResult;
import archer.common.lotte.LocalLotteResult;
import archer.common.lotte.NationalLotteResult;
import archer.common.lotte.RegionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lottery results and a lô đề bet with its statistics, from Home on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

	static String text(Device device, String id) {
		return ((TextView) device.byId(device.window(), id)).getText().toString();
	}

	static void setTime(Device device, LocalDate day, int hour) {
		ZoneId zone = ZoneId.systemDefault();
		device.server.lottery.setClock(Clock.fixed(day.atTime(hour, 0).atZone(zone).toInstant(), zone));
	}

	@Test
	public void resultsThenABetOnLoIsAcceptedListedAndWins() throws Exception {
		Device device = TopUpTest.home("player_22");
		LocalDate today = LocalDate.now(ZoneId.systemDefault());
		DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MM-yyyy");
		// in the evening, after today's draw
		setTime(device, today, 19);
		LobbyTest.tapMenu(device, "Xổ số");
		device.pump(1500);
		assertEquals(MessageSink.class, device.top().getClass());
		assertEquals(today.format(day), text(device, "tv_selectDate"));
		String special = text(device, "tv_xoso_prize0");
		assertTrue(special, special.matches("\\d{5}"));
		String seventh = text(device, "tv_xoso_prize7");
		assertTrue(seventh, seventh.matches("\\d\\d(-\\d\\d){3}"));
		device.run("click img_prev_day");
		device.pump(1000);
		assertEquals(today.minusDays(1).format(day), text(device, "tv_selectDate"));
		assertNotEquals(special, text(device, "tv_xoso_prize0"));
		// tomorrow's draw is still to come
		device.run("click btn_today");
		device.pump(1000);
		device.run("click img_next_day");
		device.pump(1000);
		assertEquals("Không thể lấy được kết quả từ server…", ShadowToast.getTextOfLatestToast());
		device.run("back");
		device.pump(500);

		// in the morning, bets are open: one number that today's seventh prize ends with, one other
		setTime(device, today, 10);
		String lucky = seventh.substring(0, 2), other = lucky.equals("00") ? "01" : "00";
		LobbyTest.tapMenu(device, "Lô đề");
		device.pump(1500);
		device.run("item gv_lodetype 0");
		device.pump(1000);
		assertEquals(BetLodeActivity.class, device.top().getClass());
		device.byText(device.window(), other).performClick();
		device.byText(device.window(), lucky).performClick();
		device.run("click btn_submitBet");
		device.pump(1000);
		device.run("click img_increaseBet");
		device.run("click img_increaseBet");
		assertEquals("2,000$", text(device, "tv_sumBetmoney"));
		device.run("click btnOK");
		device.pump(1500);
		assertEquals("Đặt cược thành công.Chúc mừng bạn!", text(device, "dlg_input_title"));
		device.run("click btnOK");
		device.run("back");
		device.pump(500);
		device.run("click btn_statLode");
		device.pump(1000);
		device.run("click btn_mybet");
		device.pump(1000);
		String[] picked = {lucky, other};
		java.util.Arrays.sort(picked);
		assertEquals("Đánh 1,000$ - Lô : [" + picked[0] + ";" + picked[1] + "] ngày "
				+ today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 10:00", text(device, "tv_statlode_detail"));

		// after the draw the server settles the bet and the win shows
		setTime(device, today, 19);
		device.run("click btn_latestplayers");
		device.pump(1500);
		assertTrue(text(device, "dlg_input_title"), text(device, "dlg_input_title").startsWith("Bạn đã thắng Xổ số: "));
		device.stop();
	}

	@Test
	public void resultTextIsParsedByTheCitysRegion() {
		RegionManager regions = RegionManager.getInstance();
		ILotteResult north = regions.getRegion(RegionManager.CAPITAL_ID).parseLotte("KQXS Hà Nội\nĐB: 12345\nG1: 23456\n"
				+ "G2: 11111 - 22222\nG3: 30001 - 30002 - 30003 - 30004 - 30005 - 30006\nG4: 4001 - 4002 - 4003 - 4004\n"
				+ "G5: 5001 - 5002 - 5003 - 5004 - 5005 - 5006\nG6: 601 - 602 - 603\nG7: 71 - 72 - 73 - 74");
		assertTrue(north instanceof NationalLotteResult);
		assertEquals("12345", north.getSpecialPrize());
		assertEquals("30006", north.getThirdPrizes()[5]);
		assertEquals("74", north.getSeventhPrizes()[3]);

		ILotteResult south = regions.getRegion(49).parseLotte("ĐB: 123456 G1: 23456 G2: 34567 G3: 30001 - 30002 "
				+ "G4: 40001 - 40002 - 40003 - 40004 - 40005 - 40006 - 40007 G5: 5001 G6: 6001 - 6002 - 6003 G7: 701 G8: 81");
		assertTrue(south instanceof LocalLotteResult);
		assertEquals("123456", south.getSpecialPrize());
		assertEquals("81", south.getEighthPrizes()[0]);
		// a text that misses a prize is no result
		assertNull(regions.getRegion(49).parseLotte("ĐB: 123456 G1: 23456"));
	}
}
