package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The friend list from the home screen: searching and asking a player, accepting a request. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	@Test
	public void searchFindsPlayerAndAddAsksThem() throws Exception {
		Device device = Device.boot();
		device.server.register("ban_02", "matkhau2");
		registerToHome(device);
		device.run("click btn_friendlist");
		device.pump(800);
		assertEquals(FriendListActivity.class, device.top().getClass());
		device.run("click btn_searchfriendlist");
		device.run("type edit_friendname khongco");
		device.run("click btn_searchfriend");
		device.pump(800);
		assertEquals("Kh\u00f4ng co\u0301 k\u00ea\u0301t qua\u0309!", ((TextView) device.top().findViewById(R.id.empty_list_view)).getText().toString());
		device.run("type edit_friendname ban");
		device.run("click btn_searchfriend");
		device.pump(800);
		ListView list = (ListView) device.top().findViewById(R.id.lv_playerlist);
		assertEquals(1, list.getAdapter().getCount());
		device.run("click \"ban_02\"");
		device.run("click \"Kết bạn\"");
		device.pump(500);
		assertTrue(device.server.askedOrFriends("player_01", "ban_02"));
		device.stop();
	}

	/** Registers player_01 and leaves the avatar picker for the home screen. */
	static void registerToHome(Device device) throws Exception {
		device.pump(3500);
		device.run("click tabRegister");
		device.run("type txtUsername player_01");
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		device.pump(1500);
		device.run("back");
		device.pump(1500);
		assertEquals(HomeActivity.class, device.top().getClass());
	}
}
