/*
 * Opens the leaderboards through the home menu and checks both the board's order and a player's
 * counted wins. The first test registers a rival on a booted device before logging in. The second
 * plays a dealt round, returns home and reads the header on the game's board under two tabs.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import standin.SheddingDesk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The leaderboards from the home screen's game menu: the champions, then the richest players and a row's menu. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	@Test
	public void championsThenRichestBoard() throws Exception {
		// Boots without logging in so that ban_02 can be registered first and appear on the board.
		Device device = Device.boot();
		device.server.register("ban_02", "matkhau2");
		TopUpTest.home(device, "player_01");
		openMenuItem(device, "Cao thủ");
		device.pump(1000);
		assertEquals(LeaderboardActivity.class, device.top().getClass());
		// The champions screen opens with no dialog over it.
		assertNull(device.dialog());
		assertTrue(device.screen().contains("game_name \"Đại gia\""));
		// The first item opens the richest players' board.
		device.run("item list 0");
		device.pump(1000);
		assertEquals(LeaderboardActivity2.class, device.top().getClass());
		String board = device.screen();
		// player_01's row must come before ban_02's; the whole screen dump is the failure message.
		assertTrue(board, board.indexOf("playerName \"player_01\"") < board.indexOf("playerName \"ban_02\""));
		// another player's row opens the player menu: asked to be friends
		device.run("click \"ban_02\"");
		device.run("click \"K\u1ebft b\u1ea1n\"");
		LobbyTest.awaitThat(device, () -> device.server.askedOrFriends("player_01", "ban_02"));
		assertTrue(device.server.askedOrFriends("player_01", "ban_02"));
		device.stop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "land")
	public void aGamesBoardByTabCountsTheWins() throws Exception {
		Device device = LobbyTest.home("board_01");
		ClientContext table = TableTest.table(device);
		// four 2s win the round at the deal (thắng trắng)
		SheddingDesk.stackNextDeal(ShedGamesTest.cards(ShedGamesTest.card(2, 0), ShedGamesTest.card(2, 1),
				ShedGamesTest.card(2, 2), ShedGamesTest.card(2, 3)));
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> table.game.tableModel.phase == 100);
		// At most six back presses, a second apart, stopping as soon as Home is on top, so a
		// screen that ignores back cannot loop forever.
		for (int i = 0; i < 6 && device.top().getClass() != HomeActivity.class; i++) {
			device.run("back");
			device.pump(1000);
		}
		openMenuItem(device, "Cao thủ");
		LobbyTest.awaitThat(device, () -> device.screen().contains("game_name \"Tiến lên miền Nam\""));
		device.run("click \"Tiến lên miền Nam\"");
		LobbyTest.await(device, LeaderboardActivity2.class);
		LobbyTest.awaitThat(device, () -> !LobbyTest.text(device, R.id.headerPlayerPoint).isEmpty());
		assertEquals("Thắng 1 ván", LobbyTest.text(device, R.id.headerPlayerPoint));
		assertEquals("Hạng: #1", LobbyTest.text(device, R.id.headerPlayerInfoPosition));
		// this week's tab counts the same round
		((TextView) device.top().findViewById(R.id.headerPlayerPoint)).setText("");
		device.run("click btn_danglen");
		LobbyTest.awaitThat(device, () -> !LobbyTest.text(device, R.id.headerPlayerPoint).isEmpty());
		assertEquals("Thắng 1 ván", LobbyTest.text(device, R.id.headerPlayerPoint));
		device.stop();
	}

	/** Taps the picture above a label of the home screen's game menu, as a finger does. */
	static void openMenuItem(Device device, String label) throws Exception {
		// Needs a device on Home; the menu item is found by its label text.
		device.run("click btn_freegold");
		device.run("click btn_freegold");
		device.run("click \"" + label + "\"");
	}
}
