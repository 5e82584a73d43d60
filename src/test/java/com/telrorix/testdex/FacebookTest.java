package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.text.Normalizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The free-gold menu's Facebook screens: inviting friends for a bonus, and sharing the referral link. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	@Test
	public void inviteChosenFriendsReportsBonus() throws Exception {
		Device device = Device.boot();
		// Two Facebook accounts used on this phone before: the friends the invite screen offers.
		Session.openActiveSession(device.app, "Lan", null);
		Session.openActiveSession(device.app, "Minh", null);
		Session.getActiveSession().closeAndClearTokenInformation();
		FriendsTest.registerToHome(device);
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
		// Both friends are invited now: the grid keeps them out.
		assertEquals(0, ((GridView) device.top().findViewById(R.id.gvListFaceBookItems)).getAdapter().getCount());
		device.stop();
	}

	@Test
	public void shareReferralLinkCopiesSharesAndSends() throws Exception {
		Device device = Device.boot();
		FriendsTest.registerToHome(device);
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
