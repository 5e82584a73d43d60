/*
 * Exercises the lottery from Home: the results screen with its day navigation and lô-tô table, lô
 * đề bets with their amount limits and statistics, and the region parsers for result text. setTime
 * fixes the server's lottery clock before each stage, so one day moves between the morning, when
 * bets are accepted, and the evening, when results show and bets are settled. The static helpers
 * read text from whichever window is on top, wait for a dialog's message and close it, and the
 * tests chain them step by step.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lottery results and a lô đề bet with its statistics, from Home on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

	/**
	 * Looks the view up by its id name in the top window; a missing view or a non-TextView throws,
	 * unlike shown.
	 */
	static String text(Device device, String id) {
		return ((TextView) device.byId(device.window(), id)).getText().toString();
	}

	/** The text that a dialog or the screen shows in the view, or "" while none shows it. */
	static String shown(Device device, int id) {
		// The window is searched first, which is the dialog's when one is open, then the activity.
		View view = device.window().findViewById(id);
		view = view != null ? view : device.top().findViewById(id);
		// instanceof is false for null too, so a missing view gives "" for the await predicates to
		// poll on.
		return view instanceof TextView shown ? shown.getText().toString() : "";
	}

	static void setTime(Device device, LocalDate day, int hour) {
		// The JVM's zone is used for both the instant and the clock, so a day and an hour here
		// mean the same local time the tests get from LocalDate.now.
		ZoneId zone = ZoneId.systemDefault();
		// A fixed clock does not move until setTime is called again.
		device.server.lottery.setClock(Clock.fixed(day.atTime(hour, 0).atZone(zone).toInstant(), zone));
	}

	static int balance() {
		return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
	}

	/** Waits for the dialog's message, checks it and closes the dialog. */
	static void answer(Device device, String message) throws Exception {
		// Waits for this exact message first, so a dialog still showing an earlier text is not
		// checked and closed by mistake.
		LobbyTest.awaitText(device, R.id.dlg_input_title, message);
		assertEquals(message, shown(device, R.id.dlg_input_title));
		device.run("click btnOK");
	}

	/** Opens the results at the hour of the day and returns the special prize shown. */
	static String results(Device device, LocalDate day, int hour) throws Exception {
		setTime(device, day, hour);
		LobbyTest.tapMenu(device, "Xổ số");
		LobbyTest.await(device, MessageSink.class);
		assertEquals(MessageSink.class, device.top().getClass());
		// The special prize has five digits; waiting for that pattern skips whatever shows before
		// the results arrive.
		LobbyTest.awaitThat(device, () -> shown(device, R.id.tv_xoso_prize0).matches("\\d{5}"));
		return shown(device, R.id.tv_xoso_prize0);
	}

	@Test
	public void resultsThenABetOnLoIsAcceptedListedAndWins() throws Exception {
		Device device = TopUpTest.home("player_22");
		LocalDate today = LocalDate.now(ZoneId.systemDefault());
		DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MM-yyyy");
		// in the evening, after today's draw
		String special = results(device, today, 19);
		assertEquals(today.format(day), text(device, "tv_selectDate"));
		String seventh = text(device, "tv_xoso_prize7");
		// Four two-digit numbers joined by dashes, e.g. 12-34-56-78.
		assertTrue(seventh, seventh.matches("\\d\\d(-\\d\\d){3}"));
		// the lô-tô table: the special prize's last digit stands in the row of its tens digit
		int[] rows = {R.id.tv_zero_end, R.id.tv_one_end, R.id.tv_two_end, R.id.tv_third_end, R.id.tv_four_end,
				R.id.tv_five_end, R.id.tv_six_end, R.id.tv_seven_end, R.id.tv_eight_end, R.id.tv_nine_end};
		// Worked example: for special 12345 the tens digit at index 3 is '4', so row rows[4] must
		// contain "5".
		assertTrue(shown(device, rows[special.charAt(3) - '0']).contains(special.substring(4)));
		device.run("click img_prev_day");
		LobbyTest.awaitThat(device, () -> today.minusDays(1).format(day).equals(shown(device, R.id.tv_selectDate)));
		assertEquals(today.minusDays(1).format(day), text(device, "tv_selectDate"));
		// The previous day's draw differs from today's.
		assertNotEquals(special, text(device, "tv_xoso_prize0"));
		// tomorrow's draw is still to come
		device.run("click btn_today");
		LobbyTest.awaitThat(device, () -> today.format(day).equals(shown(device, R.id.tv_selectDate)));
		// Stepping past today asks for a draw not yet held; the server has no result and the toast
		// says so.
		device.run("click img_next_day");
		String none = "Không thể lấy được kết quả từ server…";
		LobbyTest.awaitThat(device, () -> none.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(none, ShadowToast.getTextOfLatestToast());
		device.run("back");

		// in the morning, bets are open: one number that today's seventh prize ends with, one other, off the screen
		setTime(device, today, 10);
		// lucky is the first number of the seventh prize, so it is drawn; other is 87, or 86 when
		// lucky is 87, so the two always differ.
		String lucky = seventh.substring(0, 2), other = lucky.equals("87") ? "86" : "87";
		LobbyTest.tapMenu(device, "Lô đề");
		LobbyTest.await(device, LodeTypeActivity.class);
		device.run("item gv_lodetype 0");
		LobbyTest.await(device, BetLodeActivity.class);
		assertEquals(BetLodeActivity.class, device.top().getClass());
		// The grid position equals the number, so parseInt maps "07" to item 7.
		device.run("item gv_betlode " + Integer.parseInt(other));
		device.run("item gv_betlode " + Integer.parseInt(lucky));
		device.run("click btn_submitBet");
		LobbyTest.awaitView(device, R.id.img_increaseBet);
		// Read once the amount view is up, before any stake is taken.
		int before = balance();
		// the amount for each of the two numbers is at most half the balance, in steps of 500
		assertEquals(String.format("%,d$", before / 2), text(device, "tv_maxbetmoney"));
		// Two steps of 500 make 1,000 per number; two numbers make the 2,000 deducted below.
		device.run("click img_increaseBet");
		device.run("click img_increaseBet");
		assertEquals("1,000$", text(device, "tv_betMoney"));
		assertEquals("2,000$", text(device, "tv_sumBetmoney"));
		device.run("click btnOK");
		answer(device, "Đặt cược thành công.Chúc mừng bạn!");
		assertEquals(before - 2000, balance());
		device.run("back");
		LobbyTest.await(device, LodeTypeActivity.class);
		device.run("click btn_statLode");
		LobbyTest.await(device, StatisticsActivity.class);
		device.run("click btn_mybet");
		// in the order picked
		String[] picked = {other, lucky};
		// The numbers are listed in pick order, followed by the day and the 10:00 the clock was
		// fixed to.
		String bet = "Đánh 1,000$ - Lô : [" + picked[0] + ";" + picked[1] + "] ngày "
				+ today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 10:00";
		LobbyTest.awaitText(device, R.id.tv_statlode_detail, bet);
		assertEquals(bet, text(device, "tv_statlode_detail"));

		// after the draw the server settles the bet and the win shows
		setTime(device, today, 19);
		// Opening another statistics tab after the clock moves lets the server settle the bet, and
		// the win dialog shows first.
		device.run("click btn_latestplayers");
		LobbyTest.awaitThat(device, () -> shown(device, R.id.dlg_input_title).startsWith("Bạn đã thắng Xổ số: "));
		// Takes the first number before a $ and drops its commas, e.g. "...: 3,400$." gives
		// "3400".
		String won = shown(device, R.id.dlg_input_title).replaceAll("(?s)\\D*([\\d,]+)\\$.*", "$1").replace(",", "");
		// The win is credited on top of the balance left after the 2,000 stake.
		assertEquals(before - 2000 + Integer.parseInt(won), balance());
		device.run("click btnOK");
		String latest = "player_22 đánh 1,000$ - Lô : [" + picked[0] + ";" + picked[1] + "]";
		LobbyTest.awaitText(device, R.id.tv_statlode_detail, latest);
		assertEquals(latest, text(device, "tv_statlode_detail"));
		device.run("click btn_top5winner");
		// The top winners list shows the win with thousands separators.
		LobbyTest.awaitText(device, R.id.tv_statlode_time, String.format("Thắng %,d$", Integer.parseInt(won)));
		assertEquals(String.format("Thắng %,d$", Integer.parseInt(won)), text(device, "tv_statlode_time"));
		device.stop();
	}

	/** A new player's lô đề types, in the morning while bets are open. */
	static Device lodeTypes(String name) throws Exception {
		Device device = TopUpTest.home(name);
		// The morning of today, when the server accepts bets.
		setTime(device, LocalDate.now(ZoneId.systemDefault()), 10);
		LobbyTest.tapMenu(device, "Lô đề");
		LobbyTest.await(device, LodeTypeActivity.class);
		return device;
	}

	@Test
	public void theBetTypesShowTheirPayoutAndTooManyNumbersOrAWrongXienAreRefused() throws Exception {
		Device device = lodeTypes("player_22x");
		// Waits for the first type's text before checking both labels.
		LobbyTest.awaitThat(device, () -> "1 ăn 3.4".equals(shown(device, R.id.tv_lodetype)));
		assertEquals("1 ăn 3.4", shown(device, R.id.tv_lodetype));
		assertEquals("Lô", shown(device, R.id.tv_ratio));
		// a Xiên 2 takes exactly two numbers, and no third
		device.run("item gv_lodetype 1");
		LobbyTest.await(device, BetLodeActivity.class);
		// Taps by the number's label rather than by grid position.
		device.byText(device.window(), "11").performClick();
		device.run("click btn_submitBet");
		answer(device, "Bạn đánh Lô Xiên 2. Bạn phải chọn 2 con.");
		device.byText(device.window(), "12").performClick();
		device.byText(device.window(), "13").performClick();
		assertEquals("Ba\u0323n chi\u0309 co\u0301 th\u00ea\u0309 cho\u0323n t\u00f4\u0301i \u0111a 2 s\u00f4\u0301", ShadowToast.getTextOfLatestToast());
		// The refused third tap is not kept: the static selection still holds two numbers.
		assertEquals(2, BetLodeActivity.selectedNumbers.size());
		device.run("back");
		LobbyTest.await(device, LodeTypeActivity.class);

		// a Lô takes at most ten numbers
		device.run("item gv_lodetype 0");
		LobbyTest.await(device, BetLodeActivity.class);
		// Eleven numbers, 20 to 30 inclusive, one more than a Lô allows; unlike the Xiên tap
		// above, this refusal comes at submit.
		for (int n = 20; n <= 30; n++) {
			device.byText(device.window(), String.valueOf(n)).performClick();
		}
		device.run("click btn_submitBet");
		answer(device, "Bạn chỉ được chọn tối đa 10 con cho 1 lượt đặt!");
		device.stop();
	}

	/** Picks the day in the results' calendar, once the last day's wait is gone, and waits for it to show. */
	static void pick(Device device, LocalDate day) throws Exception {
		// Waits for any loading dialog to close so the calendar found below is the new one.
		LobbyTest.awaitThat(device, () -> device.dialog() == null);
		device.run("click btn_selectDate");
		// Takes the last DatePickerDialog, since the shown-dialog list also keeps those of earlier
		// picks.
		DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getShownDialogs().stream()
				.filter(shown -> shown instanceof DatePickerDialog).reduce((first, last) -> last).get();
		// DatePicker months are zero-based, hence the minus one.
		calendar.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After a pick the label has no zero padding, d-M-yyyy, unlike the dd-MM-yyyy of the first
		// load.
		String shownDay = day.format(DateTimeFormatter.ofPattern("d-M-yyyy"));
		LobbyTest.awaitThat(device, () -> shownDay.equals(shown(device, R.id.tv_selectDate)));
	}

	@Test
	public void aDayWithNoNumberInARowLeavesThatLoToRowEmpty() throws Exception {
		Device device = TopUpTest.home("player_22e");
		setTime(device, LocalDate.of(2026, 12, 12), 19);
		LobbyTest.tapMenu(device, "Xổ số");
		LobbyTest.await(device, MessageSink.class);
		// 12-12-2026 draws a number in the nineties, 11-12-2026 none
		pick(device, LocalDate.of(2026, 12, 12));
		// Waits for the row to fill; for this day it holds the last digit 6.
		LobbyTest.awaitThat(device, () -> !shown(device, R.id.tv_nine_end).isEmpty());
		assertEquals("6", text(device, "tv_nine_end"));
		pick(device, LocalDate.of(2026, 12, 11));
		// The same row empties for a day with no number in the nineties.
		LobbyTest.awaitThat(device, () -> shown(device, R.id.tv_nine_end).isEmpty());
		assertEquals("", text(device, "tv_nine_end"));
		device.stop();
	}

	@Test
	public void theAmountsTopStepStakesTheBalanceSharedExactly() throws Exception {
		Device device = lodeTypes("player_22t");
		// 11-12-2026 draws no number in the nineties
		LocalDate day = LocalDate.of(2026, 12, 11);
		// The bet day moves to the day whose draw has none of 97, 98 or 99, so the bet surely
		// loses.
		setTime(device, day, 10);
		device.run("item gv_lodetype 0");
		LobbyTest.await(device, BetLodeActivity.class);
		for (String number : new String[] {"97", "98", "99"}) {
			device.run("item gv_betlode " + number);
		}
		device.run("click btn_submitBet");
		LobbyTest.awaitView(device, R.id.seekbar_betmoney);
		int before = balance();
		// the top step is a third of the balance as it is, not a multiple of 500
		SeekBar amount = (SeekBar) device.byId(device.window(), "seekbar_betmoney");
		// Worked example: a balance of 10,000 gives 3,333 per number, not a multiple of 500, and
		// 9,999 for all three.
		amount.setProgress(amount.getMax());
		assertEquals(String.format("%,d$", before / 3), text(device, "tv_betMoney"));
		// Guards the premise: a third that happened to be a multiple of 500 would prove nothing.
		assertNotEquals(0, before / 3 % 500);
		device.run("click btnOK");
		answer(device, "Đặt cược thành công.Chúc mừng bạn!");
		// What is left is the remainder of the division by three, e.g. 1 from 10,000.
		assertEquals(before - before / 3 * 3, balance());
		// after the draw the lost bet tells what it took on the three numbers
		setTime(device, day, 19);
		device.run("back");
		LobbyTest.await(device, LodeTypeActivity.class);
		device.run("click btn_statLode");
		LobbyTest.await(device, StatisticsActivity.class);
		device.run("click btn_mybet");
		// The loss is the stake times three numbers, with separators.
		String lost = String.format("Bạn đã thua %,d$", before / 3 * 3);
		LobbyTest.awaitText(device, R.id.tv_statlode_time, lost);
		assertEquals(lost, text(device, "tv_statlode_time"));
		device.stop();
	}

	@Test
	public void aPickedDayThenThreeDigitBetsWinAndTheDaysLimitIsKept() throws Exception {
		Device device = TopUpTest.home("player_22c");
		LocalDate today = LocalDate.now(ZoneId.systemDefault());
		String special = results(device, today, 19);
		// a picked day shows its own draw
		pick(device, today.minusDays(3));
		assertEquals(today.minusDays(3).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(device, "tv_selectDate"));
		assertTrue(text(device, "tv_xoso_prize0").matches("\\d{5}"));
		assertNotEquals(special, text(device, "tv_xoso_prize0"));
		device.run("back");

		// Đề 3 càng in the morning: typed numbers of three digits, on the special prize's last three
		setTime(device, today, 10);
		LobbyTest.tapMenu(device, "Lô đề");
		LobbyTest.await(device, LodeTypeActivity.class);
		// Item 8 is the three-digit type, which opens a typed-entry screen instead of a grid.
		device.run("item gv_lodetype 8");
		LobbyTest.await(device, BetNumbersActivity.class);
		assertEquals(BetNumbersActivity.class, device.top().getClass());
		// A letter among the digits is refused by the app before anything is sent.
		device.run("type edit_betNumbers 12a");
		device.run("click btn_submitBet");
		answer(device, "Nhập dữ liệu không đúng, mời bạn đặt lại!");
		// The last three digits of today's special prize, e.g. 345 from 12345, so the bet wins
		// after the draw.
		device.run("type edit_betNumbers " + special.substring(2));
		device.run("click btn_submitBet");
		LobbyTest.awaitView(device, R.id.img_increaseBet);
		device.run("click img_increaseBet");
		// One step on one number: the stake is 500.
		assertEquals("500$", text(device, "tv_sumBetmoney"));
		device.run("click btnOK");
		answer(device, "Đặt cược thành công.Chúc mừng bạn!");
		// after the draw, 450 for 1
		setTime(device, today, 19);
		// Read before settlement so the win can be added: 500 at 450 for 1 gives 225,000.
		int before = balance();
		device.run("back");
		LobbyTest.await(device, LodeTypeActivity.class);
		device.run("click btn_statLode");
		// Opening the statistics brings up the win dialog.
		LobbyTest.awaitThat(device, () -> shown(device, R.id.dlg_input_title).startsWith("Bạn đã thắng Xổ số: 225,000$."));
		device.run("click btnOK");
		assertEquals(before + 225000, balance());
		device.run("back");
		LobbyTest.await(device, LodeTypeActivity.class);

		// the next morning: the day's limit in one bet, then no more on that type
		setTime(device, today.plusDays(1), 10);
		device.run("item gv_lodetype 8");
		LobbyTest.await(device, BetNumbersActivity.class);
		device.run("type edit_betNumbers 123");
		device.run("click btn_submitBet");
		LobbyTest.awaitView(device, R.id.seekbar_betmoney);
		// The cap shown is the day's limit for this type, not a share of the balance.
		assertEquals("250,000$", text(device, "tv_maxbetmoney"));
		SeekBar amount = (SeekBar) device.byId(device.window(), "seekbar_betmoney");
		amount.setProgress(amount.getMax());
		assertEquals("250,000$", text(device, "tv_betMoney"));
		device.run("click btnOK");
		answer(device, "Đặt cược thành công.Chúc mừng bạn!");
		// A second number on the same day and type goes over the limit; the server refuses it and
		// the message quotes the limit.
		device.run("type edit_betNumbers 124");
		device.run("click btn_submitBet");
		LobbyTest.awaitView(device, R.id.img_increaseBet);
		device.run("click img_increaseBet");
		device.run("click btnOK");
		answer(device, "Có lỗi xảy ra [Bạn đặt cước quá giới hạn cho phép!].\n Đặt cược không thành công. "
				+ "Sô\u0301 tiê\u0300n cươ\u0323c không đươ\u0323c qua\u0301 :250,000$");
		// Only the accepted 250,000 was taken; the refused bet cost nothing.
		assertEquals(before + 225000 - 250000, balance());
		device.stop();
	}

	@Test
	public void resultTextIsParsedByTheCitysRegion() {
		// Parsing only, with no device: the region picks the result class.
		RegionManager regions = RegionManager.getInstance();
		// The capital's text has a five-digit special prize and prize lines G1 to G7.
		ILotteResult north = regions.getRegion(RegionManager.CAPITAL_ID).parseLotte("KQXS Hà Nội\nĐB: 12345\nG1: 23456\n"
				+ "G2: 11111 - 22222\nG3: 30001 - 30002 - 30003 - 30004 - 30005 - 30006\nG4: 4001 - 4002 - 4003 - 4004\n"
				+ "G5: 5001 - 5002 - 5003 - 5004 - 5005 - 5006\nG6: 601 - 602 - 603\nG7: 71 - 72 - 73 - 74");
		assertTrue(north instanceof NationalLotteResult);
		assertEquals("12345", north.getSpecialPrize());
		assertEquals("30006", north.getThirdPrizes()[5]);
		assertEquals("74", north.getSeventhPrizes()[3]);

		// Region 49's parser takes a six-digit special prize and an eighth prize line.
		ILotteResult south = regions.getRegion(49).parseLotte("ĐB: 123456 G1: 23456 G2: 34567 G3: 30001 - 30002 "
				+ "G4: 40001 - 40002 - 40003 - 40004 - 40005 - 40006 - 40007 G5: 5001 G6: 6001 - 6002 - 6003 G7: 701 G8: 81");
		assertTrue(south instanceof LocalLotteResult);
		assertEquals("123456", south.getSpecialPrize());
		assertEquals("81", south.getEighthPrizes()[0]);
		// a text that misses a prize is no result
		assertNull(regions.getRegion(49).parseLotte("ĐB: 123456 G1: 23456"));
	}
}
