package com.telrorix.testdex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Top-up by scratch card and by SMS, and the shop, from Home on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

	/** Registers a new player and leaves the avatar picker for Home. */
	static Device home(String name) throws Exception {
		return home(Device.boot(), name);
	}

	/** The same on a device already booted, so that a test can set up its server first. */
	static Device home(Device device, String name) throws Exception {
		LobbyTest.await(device, talmelin.gamehd.DangnhapActivity.class);
		device.run("click tabRegister");
		device.run("type txtUsername " + name);
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		LobbyTest.await(device, DialogHolder.class);
		// the picker may take back only once it has its avatars
		for (int waited = 0; waited < 10000 && device.top().getClass() != HomeActivity.class; waited += 500) {
			if (device.top() instanceof DialogHolder) {
				device.run("back");
			}
			device.pump(400);
		}
		assertEquals(HomeActivity.class, device.top().getClass());
		return device;
	}

	/** The same after registering other players (name, password pairs), whom the new player can then find. */
	static Device homeAmong(String name, String... othersAndPasswords) throws Exception {
		Device device = Device.boot();
		for (int i = 0; i < othersAndPasswords.length; i += 2) {
			device.server.register(othersAndPasswords[i], othersAndPasswords[i + 1]);
		}
		return home(device, name);
	}

	/** The top-up list's rows, 0 until the server's configuration has filled it. */
	static int rows(Device device) {
		ListAdapter rows = ((ListView) device.byId(device.window(), "lv_paymentlist")).getAdapter();
		return rows == null ? 0 : rows.getCount();
	}

	/** Waits for a message dialog with that text. */
	static void awaitMessage(Device device, String text) throws InterruptedException {
		LobbyTest.awaitThat(device, () -> device.dialog() != null && device.dialog().findViewById(R.id.dlg_input_title) != null
				&& text.equals(((TextView) device.dialog().findViewById(R.id.dlg_input_title)).getText().toString()));
	}

	@Test
	public void scratchCardAndSmsTopUp() throws Exception {
		Device device = home("player_20");
		device.run("click btn_money");
		LobbyTest.await(device, AddMoneyActivity.class);
		assertEquals(AddMoneyActivity.class, device.top().getClass());
		LobbyTest.awaitThat(device, () -> rows(device) > 0);
		// invite, three carriers' cards, the server's two SMS numbers, the store's five purchases
		assertEquals(11, rows(device));
		device.run("click \"Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]\"");
		device.run("type edit_serial_credit 1234567890");
		device.run("type edit_code_credit 123456789010");
		device.run("click btnOK");
		awaitMessage(device, "Thẻ cào không tồn tại");
		assertEquals("Thẻ cào không tồn tại", LotteryTest.text(device, "dlg_input_title"));
		device.run("click btnOK");
		device.run("click \"Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]\"");
		device.run("type edit_serial_credit 1234567890");
		device.run("type edit_code_credit 123456789015");
		device.run("click btnOK");
		awaitMessage(device, "Nạp tiền thành công. Tài khoản của bạn vừa được cộng thêm 30000$");
		// then a word of the drop-word event, as a won round brings; its OK opens the event, which counts it
		LobbyTest.awaitThat(device, () -> LotteryTest.shown(device, R.id.dlg_input_title).startsWith("Bạn vừa nhận được chữ "));
		device.run("click btnOK");
		LobbyTest.await(device, DropWordEventActivity.class);
		LobbyTest.awaitThat(device, () -> !EventsTest.text(device, R.id.tv_total_words).isEmpty());
		assertEquals("1", EventsTest.text(device, R.id.tv_total_words));
		device.run("back");
		LobbyTest.await(device, AddMoneyActivity.class);
		// five wrong cards in a row lock card top-up; then even a good one is refused
		String[] answers = new String[6];
		for (int i = 0; i < 6; i++) {
			device.run("click \"Thẻ Viettel [Gấp từ 2.5 đến 5 lần giá trị thẻ nạp]\"");
			device.run("type edit_serial_credit 1234567890");
			device.run("type edit_code_credit 12345678901" + i);
			Dialog form = device.dialog();
			device.run("click btnOK");
			LobbyTest.awaitThat(device, () -> device.dialog() != null && device.dialog() != form
					&& device.dialog().findViewById(R.id.dlg_input_title) != null);
			answers[i] = LotteryTest.text(device, "dlg_input_title");
			device.run("click btnOK");
		}
		assertEquals("Bạn đã nhập sai nhiều hơn 5 lần liên tiếp, tài khoản của bạn sẽ bị khóa trong vòng 1 tiếng.", answers[4]);
		assertEquals("Dịch vụ nạp tiền bằng thẻ cào đang tạm ngừng hoạt động. Xin vui lòng thực hiện sau", answers[5]);

		device.run("item lv_paymentlist 4");
		assertEquals("Bạn có đồng ý gửi tin nhắn với nội dung \nNAP player_20 \nđến đầu số 8585 không? ",
				LotteryTest.text(device, "tv_sms_content"));
		device.run("click btnOK");
		assertEquals("#Intent;type=vnd.android-dir/mms-sms;S.address=8585;S.sms_body=NAP%20player_20;end", device.outside.get(0));
		device.stop();
	}

	/** At a table, the payment button opens the scratch-card dialog; a good card credits the seat's balance. */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void aScratchCardAtTheTableCreditsTheBalance() throws Exception {
		Device device = BettingGamesTest.seatAt("Ba cây");
		BaseGameActivity table = (BaseGameActivity) device.top();
		int before = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		BettingGamesTest.tap(device, table.game.confirmButton);
		LobbyTest.awaitThat(device, () -> device.dialog() instanceof AddMoneyDialog);
		device.run("type edit_serial_credit 1234567890");
		device.run("type edit_code_credit 123456789015");
		device.run("click radio_Mobile");
		device.run("click btnOK");
		// the answer, then the event's word
		LobbyTest.awaitThat(device, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Bạn vừa nhận được chữ "));
		assertTrue(ShadowToast.showedToast("Nạp tiền thành công. Tài khoản của bạn vừa được cộng thêm 30000$"));
		assertEquals(before + 30000, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		device.stop();
	}

	@Test
	public void storePurchaseEndsUnpaid() throws Exception {
		// the configuration enables store purchases, on a phone with the store (its stand-in)
		Device device = home("player_24");
		device.run("click btn_money");
		LobbyTest.await(device, AddMoneyActivity.class);
		LobbyTest.awaitThat(device, () -> rows(device) > 0);
		device.run("item lv_paymentlist 6");
		LobbyTest.awaitThat(device, () -> device.screen().contains("Có lỗi đã xảy ra :Unable to buy item"));
		assertNotNull(device.byText(device.window(), "Có lỗi đã xảy ra :Unable to buy item"));
		device.stop();
	}

	@Test
	public void shopSellsAnAvatarAndOffersTopUpWhenShort() throws Exception {
		Device device = home("player_25");
		LobbyTest.tapMenu(device, "Cửa hàng");
		LobbyTest.await(device, ShoppingActivity.class);
		LobbyTest.awaitThat(device, () -> ((android.widget.GridView) device.top().findViewById(R.id.gv_shopping_item)).getCount() > 10);
		device.run("item gv_shopping_item 0");
		LobbyTest.awaitThat(device, () -> device.dialog() != null && "5000$".equals(LotteryTest.text(device, "tv_shoppingitemprice")));
		assertEquals("Người ngoài hành tinh", LotteryTest.text(device, "tv_shoppingitemname"));
		assertEquals("10 ngày", LotteryTest.text(device, "tv_shoppingexpire"));
		assertEquals("5000$", LotteryTest.text(device, "tv_shoppingitemprice"));
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> "Bạn đã mua đồ thành công".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Bạn đã mua đồ thành công", ShadowToast.getTextOfLatestToast());
		// more than the balance: the top-up screen is offered
		device.run("item gv_shopping_item 10");
		LobbyTest.awaitThat(device, () -> device.dialog() != null && "100000$".equals(LotteryTest.text(device, "tv_shoppingitemprice")));
		assertEquals("100000$", LotteryTest.text(device, "tv_shoppingitemprice"));
		device.run("click btnOK");
		awaitMessage(device, "Bạn không đủ tiền để mua đồ. Bạn có muốn nạp tiền không?");
		assertEquals("Bạn không đủ tiền để mua đồ. Bạn có muốn nạp tiền không?", LotteryTest.text(device, "dlg_input_title"));
		device.run("click btnOK");
		LobbyTest.await(device, AddMoneyActivity.class);
		assertEquals(AddMoneyActivity.class, device.top().getClass());
		device.stop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shopAssetAndWandTabsListAndBuy() throws Exception {
		Device device = home("player_26");
		LobbyTest.tapMenu(device, "Cửa hàng");
		LobbyTest.await(device, ShoppingActivity.class);
		android.widget.GridView grid = device.top().findViewById(R.id.gv_shopping_item);
		LobbyTest.awaitThat(device, () -> grid.getCount() > 10);
		assertEquals("Tài sản", LotteryTest.text(device, "btn_asset"));
		// the open section's button has its own shade (tools/art.txt): Avatar at the start, then the tapped one
		int open = 0xff0d0d09, shut = 0xff58593a;
		int[] sections = {R.id.btn_avatar, R.id.btn_asset, R.id.btn_wand};
		assertArrayEquals(new int[] {open, shut, shut}, sectionShades(device, sections));
		buyFromTab(device, "btn_asset", 7, 1, "200$");
		LobbyTest.awaitThat(device, () -> device.dialog() == null);
		assertArrayEquals(new int[] {shut, open, shut}, sectionShades(device, sections));
		buyFromTab(device, "btn_wand", 12, 1, "20000$");
		// the header's menu button is hidden on this screen: a tap on it is refused
		assertEquals("btnMenu doesn't show", org.junit.Assert.assertThrows(IllegalArgumentException.class,
				() -> device.command("click btnMenu")).getMessage());
		assertNotNull(((android.widget.ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_shopitem)).getDrawable());
		device.stop();
	}

	/** The section buttons' colours on the screen. */
	static int[] sectionShades(Device device, int[] buttons) {
		return IntStream.of(buttons).map(id -> device.shade(device.top().findViewById(id))).toArray();
	}

	/** Turns to a shop tab (it listens for touches), checks how many items it lists and buys the one at that place. */
	static void buyFromTab(Device device, String tab, int items, int place, String price) throws Exception {
		device.run("click " + tab);
		assertEquals(items, ((android.widget.GridView) device.top().findViewById(R.id.gv_shopping_item)).getCount());
		device.run("item gv_shopping_item " + place);
		LobbyTest.awaitThat(device, () -> device.dialog() != null && price.equals(LotteryTest.text(device, "tv_shoppingitemprice")));
		ShadowToast.reset();
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> "Bạn đã mua đồ thành công".equals(ShadowToast.getTextOfLatestToast()));
	}
}
