package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.net.Socket;
import java.text.Normalizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The free-gold menu's Facebook screens: the like and share rewards, inviting friends for a bonus, and sharing the referral link. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	@Test
	public void likeIsRewardedOnceAndAShareThisPhoneWasPaidForIsRefused() throws Exception {
		Device device = Device.boot();
		// another account of this phone has had the share reward
		device.server.register("ban_02", "matkhau2", GameUtils.getDeviceId2(device.app));
		try (Socket phone = new Socket("127.0.0.1", device.server.socketPort())) {
			PacketCodec.write(phone.getOutputStream(), PacketFactory.create(
					new PacketReader(Credentials.create("ban_02", "matkhau2", "")), 1));
			PacketCodec.write(phone.getOutputStream(), PacketFactory.create(new PacketReader(), 84));
			while (PacketCodec.read(phone.getInputStream()).getCommand() != 84) {
				// the login's replies
			}
		}
		// the screen opens with the ad network's full-screen ad, which is closed first
		standin.MediaPages.networkWeight = 1;
		standin.MediaPages.houseWeight = 0;
		TopUpTest.home(device, "player_01");
		device.run("click btn_freegold");
		device.run("click \"Ho\u00e0n thi\u1ec7n \u0111\u0103ng k\u00fd qua Facebook\"");
		assertEquals(FacebookShareActivity.class, device.top().getClass());
		LobbyTest.awaitThat(device, () -> device.dialog() != null);
		device.run("back");
		// without a Facebook session both are refused
		device.run("click btnFbLike");
		assertEquals("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp Facebook tr\u01b0\u1edbc.", message(device));
		device.run("back");
		device.run("click login_button");
		((EditText) device.dialog().findViewById(android.R.id.edit)).setText("Tuan");
		device.run("click \"\u0110\u0103ng nh\u1eadp\"");
		// the fan page opens in the Facebook app; back from it, the like is rewarded
		device.run("click btnFbLike");
		assertTrue(device.outside.get(device.outside.size() - 1).startsWith("fb://page/"));
		device.run("back");
		LobbyTest.awaitThat(device, () -> device.dialog() != null);
		assertEquals("B\u1ea1n v\u1eeba \u0111\u01b0\u1ee3c th\u01b0\u1edfng 2000$", message(device));
		device.run("back");
		// a cancelled share is not sent; a shared one is refused: this phone has had that reward
		device.run("click btnFbPostOnWall");
		device.run("click \"H\u1ee7y\"");
		assertEquals(View.VISIBLE, device.top().findViewById(R.id.btnFbPostOnWall).getVisibility());
		device.run("click btnFbPostOnWall");
		device.run("click \"Chia s\u1ebb\"");
		LobbyTest.awaitThat(device, () -> device.dialog() != null);
		assertEquals("B\u1ea1n kh\u00f4ng \u0111\u01b0\u1ee3c th\u01b0\u1edfng. Thi\u1ebft b\u1ecb n\u00e0y \u0111\u00e3 nh\u1eadn th\u01b0\u1edfng r\u1ed3i.",
				message(device));
		device.run("back");
		// on the next visit the like shows as done, the share does not
		device.run("back");
		device.run("click \"Ho\u00e0n thi\u1ec7n \u0111\u0103ng k\u00fd qua Facebook\"");
		LobbyTest.awaitThat(device, () -> device.top().findViewById(R.id.imgFaceBookLikeComplete).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, device.top().findViewById(R.id.imgFaceBookLikeComplete).getVisibility());
		assertEquals(View.VISIBLE, device.top().findViewById(R.id.btnFbPostOnWall).getVisibility());
		device.stop();
	}

	static String message(Device device) {
		return EventsTest.text(device.dialog(), R.id.dlg_input_title);
	}

	@Test
	public void inviteChosenFriendsReportsBonus() throws Exception {
		Device device = Device.boot();
		// Two Facebook accounts used on this phone before: the friends the invite screen offers.
		Session.openActiveSession(device.app, "Lan", null);
		Session.openActiveSession(device.app, "Minh", null);
		Session.getActiveSession().closeAndClearTokenInformation();
		TopUpTest.home(device, "player_01");
		device.run("click btn_freegold");
		device.run("click \"Mời bạn bè chơi StarCard qua Facebook\"");
		device.pump(1000);
		assertEquals(FacebookInviteActivity.class, device.top().getClass());
		device.run("click login_button");
		((EditText) device.dialog().findViewById(android.R.id.edit)).setText("Tuan");
		device.run("click \"Đăng nhập\"");
		device.pump(1000);
		assertEquals(2, ((GridView) device.top().findViewById(R.id.gvListFaceBookItems)).getAdapter().getCount());
		device.run("item gvListFaceBookItems 0");
		device.run("item gvListFaceBookItems 1");
		assertEquals("Đã chọn 2 / 50 bạn", EventsTest.text(device, R.id.txtNumberFriendSelected));
		device.run("click btnFbInviteFriend");
		device.pump(500);
		device.run("click \"Gửi\"");
		device.pump(1000);
		String screen = Normalizer.normalize(device.screen(), Normalizer.Form.NFC);
		assertTrue(screen, screen.contains("Bạn đã gửi đi 2 lời mời. 2 trong số đó là hợp lệ.")
				&& screen.contains("Bạn được thưởng 500 xu!"));
		// the server's answer opens no other request dialog by itself
		assertTrue(screen, !screen.contains("Gửi tới"));
		// Both friends are invited now: the grid keeps them out.
		assertEquals(0, ((GridView) device.top().findViewById(R.id.gvListFaceBookItems)).getAdapter().getCount());
		device.stop();
	}

	@Test
	public void shareReferralLinkCopiesSharesAndSends() throws Exception {
		Device device = TopUpTest.home("player_01");
		device.run("click btn_freegold");
		device.run("click \"Chia sẻ link tải StarCard với bạn bè\"");
		device.pump(1000);
		assertEquals(FacebookSharePromotionActivity.class, device.top().getClass());
		if (device.dialog() != null) {
			device.dialog().dismiss();
		}
		device.run("click \"Copy Link\"");
		ClipboardManager clipboard = (ClipboardManager) device.app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString(), clipboard.getText().toString().endsWith("referrer=nick=player_01"));
		device.run("click \"Gửi qua ứng dụng khác\"");
		device.pump(300);
		String sent = device.outside.get(device.outside.size() - 1);
		assertTrue(sent, sent.contains("action=android.intent.action.CHOOSER"));
		device.run("click login_button");
		((EditText) device.dialog().findViewById(android.R.id.edit)).setText("Tuan");
		device.run("click \"Đăng nhập\"");
		device.pump(1000);
		device.run("click \"Chia sẻ lên Facebook\"");
		device.pump(500);
		// The message goes to the clipboard, and the feed dialog shares the fan page.
		assertTrue(clipboard.getText().toString().startsWith("Mạng xã hội game cardhall"));
		assertEquals(WebDialog.class, device.dialog().getClass());
		device.run("click \"Chia sẻ\"");
		device.pump(500);
		assertNull(device.dialog());
		device.stop();
	}
}
