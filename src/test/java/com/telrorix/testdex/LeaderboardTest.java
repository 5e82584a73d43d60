package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The leaderboards from the home screen's game menu: the champions, then the richest players and a row's menu. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	@Test
	public void championsThenRichestBoard() throws Exception {
		Device device = Device.boot();
		device.server.register("ban_02", "matkhau2");
		TopUpTest.home(device, "player_01");
		openMenuItem(device, "Cao thủ");
		device.pump(1000);
		assertEquals(LeaderboardActivity.class, device.top().getClass());
		assertNull(device.dialog());
		assertTrue(device.screen().contains("game_name \"Đại gia\""));
		device.run("item list 0");
		device.pump(1000);
		assertEquals(LeaderboardActivity2.class, device.top().getClass());
		String board = device.screen();
		assertTrue(board, board.indexOf("playerName \"player_01\"") < board.indexOf("playerName \"ban_02\""));
		// another player's row opens the player menu: asked to be friends
		device.run("click \"ban_02\"");
		device.run("click \"K\u1ebft b\u1ea1n\"");
		LobbyTest.awaitThat(device, () -> device.server.askedOrFriends("player_01", "ban_02"));
		assertTrue(device.server.askedOrFriends("player_01", "ban_02"));
		device.stop();
	}

	/** Taps the picture above a label of the home screen's game menu, as a finger does. */
	static void openMenuItem(Device device, String label) throws Exception {
		device.run("click btn_freegold");
		device.run("click btn_freegold");
		device.run("click \"" + label + "\"");
	}
}
