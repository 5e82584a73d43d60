package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.vending.billing.BillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Top-up by scratch card and by SMS, and the shop, from Home on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

	/** Registers a new player and leaves the avatar picker for Home. */
	static Device home(String name) throws Exception {
		Device device = Device.boot();
		device.pump(3500);
		device.run("click tabRegister");
		device.run("type txtUsername " + name);
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		device.pump(2000);
		if (device.top() instanceof DialogHolder) {
			device.run("back");
			device.pump(1500);
		}
		assertEquals(HomeActivity.class, device.top().getClass());
		return device;
	}

	/** Taps the picture of the game menu item under the label, as a finger does. */
	static void tapMenu(Device device, String label) throws Exception {
		View cell = (View) device.byText(device.window(), label).getParent();
		View picture = ((ViewGroup) cell).getChildAt(0);
		(picture instanceof ViewGroup ? ((ViewGroup) picture).getChildAt(0) : picture).performClick();
		device.pump(1500);
	}

	static int rows(Device device) {
		return ((ListView) device.byId(device.window(), "lv_paymentlist")).getAdapter().getCount();
	}

	@Test
	public void scratchCardAndSmsTopUp() throws Exception {
		Device device = home("player_20");
		device.run("click btn_money");
		device.pump(1500);
		assertEquals(AddMoneyActivity.class, device.top().getClass());
		// invite, three carriers' cards, the server's two SMS numbers; no store purchase
		assertEquals(6, rows(device));
		device.run("click \"Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]\"");
		device.run("type edit_serial_credit 1234567890");
		device.run("type edit_code_credit 123456789010");
		device.run("click btnOK");
		device.pump(1500);
		assertEquals("Thẻ cào không tồn tại", LotteryTest.text(device, "dlg_input_title"));
		device.run("click btnOK");
		device.run("click \"Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]\"");
		device.run("type edit_serial_credit 1234567890");
		device.run("type edit_code_credit 123456789015");
		device.run("click btnOK");
		device.pump(1500);
		assertEquals("Nạp tiền thành công. Tài khoản của bạn vừa được cộng thêm 30000$", LotteryTest.text(device, "dlg_input_title"));
		device.run("click btnOK");
		// five wrong cards in a row lock card top-up; then even a good one is refused
		String[] answers = new String[6];
		for (int i = 0; i < 6; i++) {
			device.run("click \"Thẻ Viettel [Gấp từ 2.5 đến 5 lần giá trị thẻ nạp]\"");
			device.run("type edit_serial_credit 1234567890");
			device.run("type edit_code_credit 12345678901" + i);
			device.run("click btnOK");
			device.pump(1000);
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

	@Test
	public void storePurchaseEndsUnpaid() throws Exception {
		Device device = home("player_24");
		// a configuration that enables store purchases, on a phone with the store (its stand-in)
		AppConstants.googleIapEnabled = true;
		shadowOf(device.app).setComponentNameAndServiceForBindService(new ComponentName(device.app, BillingService.class),
				new BillingService().onBind(null));
		try {
			device.run("click btn_money");
			device.pump(1500);
			assertEquals(11, rows(device));
			device.run("item lv_paymentlist 6");
			device.pump(1500);
			assertNotNull(device.byText(device.window(), "Có lỗi đã xảy ra :Unable to buy item"));
		} finally {
			AppConstants.googleIapEnabled = false;
		}
		device.stop();
	}

	@Test
	public void shopSellsAnAvatarAndOffersTopUpWhenShort() throws Exception {
		Device device = home("player_25");
		tapMenu(device, "Cửa hàng");
		device.run("item gv_shopping_item 0");
		device.pump(1000);
		assertEquals("Người ngoài hành tinh", LotteryTest.text(device, "tv_shoppingitemname"));
		assertEquals("10 ngày", LotteryTest.text(device, "tv_shoppingexpire"));
		assertEquals("5000$", LotteryTest.text(device, "tv_shoppingitemprice"));
		device.run("click btnOK");
		device.pump(1500);
		assertEquals("Bạn đã mua đồ thành công", ShadowToast.getTextOfLatestToast());
		// more than the balance: the top-up screen is offered
		device.run("item gv_shopping_item 10");
		device.pump(1000);
		assertEquals("100000$", LotteryTest.text(device, "tv_shoppingitemprice"));
		device.run("click btnOK");
		device.pump(1500);
		assertEquals("Bạn không đủ tiền để mua đồ. Bạn có muốn nạp tiền không?", LotteryTest.text(device, "dlg_input_title"));
		device.run("click btnOK");
		device.pump(1500);
		assertEquals(AddMoneyActivity.class, device.top().getClass());
		device.stop();
	}
}
