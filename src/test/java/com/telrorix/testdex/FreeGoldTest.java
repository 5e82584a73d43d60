package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinelor.gamefun.choibaionline.R;

import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The free-gold menu: registering a phone by a code, the lucky box and the referrer's nick. */
@RunWith(RobolectricTestRunner.class)
public class FreeGoldTest {

	@Test
	public void registerPhoneByCodeAddsBonus() throws Exception {
		Device device = LobbyTest.home("player_01");
		device.run("click btn_freegold");
		device.run("click \"Hoàn thiện đăng ký nhận ngay 10000 xu\"");
		// each notice shows over the phone dialog; once it is dismissed, the phone dialog takes the commands again
		device.run("type number 12");
		device.run("click btnSubmit");
		LobbyTest.awaitThat(device, () -> device.screen().contains("Số điện thoại không hợp lệ!"));
		assertTrue(device.screen().contains("Số điện thoại không hợp lệ!"));
		device.run("click btnOK");
		device.run("type number 0912345678");
		device.run("click btnSubmit");
		// The stand-in's SMS arrives as a server notice.
		LobbyTest.awaitThat(device, () -> device.screen().contains("mã xác nhận của bạn là"));
		Matcher code = Pattern.compile("mã xác nhận của bạn là (\\d+)").matcher(device.screen());
		assertTrue(code.find());
		device.run("click btnOK");
		device.run("type number x" + code.group(1));
		device.run("click btnSubmit");
		LobbyTest.awaitThat(device, () -> device.screen().contains("Mã số không hợp lệ."));
		assertTrue(device.screen().contains("Mã số không hợp lệ."));
		device.run("click btnOK");
		device.run("type number " + code.group(1));
		device.run("click btnSubmit");
		LobbyTest.awaitView(device, R.id.btnOK);
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> "65,000".equals(EventsTest.text(device, R.id.player_money)));
		assertEquals("65,000", EventsTest.text(device, R.id.player_money));
		device.stop();
	}

	@Test
	public void luckyBoxPaysOncePerDay() throws Exception {
		Device device = LobbyTest.home("player_01");
		device.run("click btn_freegold");
		device.run("item lv 5");
		LobbyTest.await(device, LuckyBoxActivity.class);
		assertEquals(LuckyBoxActivity.class, device.top().getClass());
		LobbyTest.closeOpeningDialog(device);
		device.run("click lucky_box1");
		LobbyTest.awaitThat(device, () -> EventsTest.text(device, R.id.lucky_text_2).startsWith("Chúc mừng"));
		assertTrue(EventsTest.text(device, R.id.lucky_text_2).startsWith("Chúc mừng bạn. Bạn được thưởng "));
		device.run("click lucky_box2");
		LobbyTest.awaitThat(device, () -> device.screen().contains("Chiếc hộp may mắn chỉ mở được 1 lần 1 ngày"));
		assertTrue(device.screen().contains("Chiếc hộp may mắn chỉ mở được 1 lần 1 ngày"));
		device.stop();
	}

	@Test
	public void referrerNickRewardsReferrer() throws Exception {
		Device device = LobbyTest.home("player_01");
		device.server.register("ban_02", "matkhau2");
		device.run("click btn_freegold");
		device.run("item lv 6");
		device.run("type dlg_input_value ban_02");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Người giới thiệu bạn đã được thưởng 30000$.", ShadowToast.getTextOfLatestToast());
		device.stop();
	}

	/** A first start from a store link that names a player: the registration pays that player, who is told, and counts. */
	@Test
	public void theInstallReferrersNickRewardsTheReferrerOnRegistration() throws Exception {
		Device device = Device.boot("nick%3Dban_02");
		device.server.register("ban_02", "matkhau2");
		try (Socket phone = FriendsTest.phone(device, "ban_02")) {
			int before = balance(phone);
			LobbyTest.home(device, "player_03", 0);
			assertEquals(30000, FriendsTest.next(phone, -35).readInt());
			try (Socket again = FriendsTest.phone(device, "ban_02")) {
				assertEquals(before + 30000, balance(again));
			}
		}
		device.run("click btn_freegold");
		device.run("item lv 6");
		device.run("type dlg_input_value ban_02");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> device.screen().contains("Đã có người giới thiệu bạn"));
		assertTrue(device.screen(), device.screen().contains("Đã có người giới thiệu bạn và nhận thưởng rồi"));
		device.stop();
	}

	/** The balance a phone's login (11) tells. */
	private static int balance(Socket phone) throws Exception {
		PacketReader login = FriendsTest.next(phone, 11);
		login.readByte();
		login.readByte();
		return login.readInt();
	}

	/** A second account made on one phone names a referrer: the server tells the phone's accounts apart by its id. */
	@Test
	public void aSecondNickOnOnePhoneGetsTheSecondNickMessage() throws Exception {
		Device device = LobbyTest.home("player_02");
		device.server.register("ban_02", "matkhau2");
		// an account made earlier on this phone, as the app names the phone
		device.server.register("nick_cu1", "matkhau1", GameUtils.getDeviceId2(device.app));
		device.run("click btn_freegold");
		device.run("item lv 6");
		device.run("type dlg_input_value ban_02");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> device.screen().contains("Đây là nick thứ 2"));
		assertTrue(device.screen(), device.screen().contains("Đây là nick thứ 2 bạn đăng kí trên cùng 1 máy. Người giới thiệu bạn không được thưởng."));
		device.stop();
	}
}
