package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * What every game table shares, at a Tiến lên table reached through the lobby: seats, leaving, the gold box, the
 * owner's stake and the table settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class TableTest {

	/** From Home through the game menu, the Bình dân rooms and the table list to the first table. */
	static ClientContext table(Device device) throws Exception {
		LobbyTest.tapMenu(device, "Tiến lên miền Nam");
		LobbyTest.await(device, SpecialGameActivity.class);
		device.run("click btn_roombinhdan");
		LobbyTest.await(device, RoomOwner.class);
		device.run("item gv_RoomList 0");
		LobbyTest.await(device, TableListActivity.class);
		device.run("item gridViewlistTable 0");
		LobbyTest.await(device, ClientContext.class);
		ClientContext table = (ClientContext) device.top();
		LobbyTest.awaitThat(device, () -> table.game.tableModel.activeCount == 2);
		return table;
	}

	@Test
	public void anEmptySeatOffersTheInvitesAndBackInARoundConfirmsTheLossThenLeaves() throws Exception {
		Device device = LobbyTest.home("table_01");
		ClientContext table = table(device);
		ShedGamesTest.tap(device, table.game.seatViews[2]);
		PopupWindow invite = shadowOf(device.app).getLatestPopupWindow();
		assertTrue(invite instanceof EmptySeatDialog && invite.isShowing());
		device.run("back");
		assertTrue(!invite.isShowing());
		// in a round back asks first, with what leaving costs: at Tiến lên twice the stake of each other player
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		device.run("back");
		PopupWindow confirm = shadowOf(device.app).getLatestPopupWindow();
		assertEquals("Bạn sẽ bị phạt 200$. Bạn có chắc chắn muốn thoát?",
				((TextView) confirm.getContentView().findViewById(R.id.dlg_input_title)).getText().toString());
		confirm.getContentView().findViewById(R.id.btnOK).performClick();
		LobbyTest.await(device, TableListActivity.class);
		assertEquals(TableListActivity.class, device.top().getClass());
		device.stop();
	}

	@Test
	public void theGoldBoxAsksToWaitThenPaysTheStake() throws Exception {
		Device device = LobbyTest.home("table_02");
		device.server.goldBoxSeconds = 1;
		ClientContext table = table(device);
		ShedGamesTest.tap(device, table.game.dealerButton);
		assertEquals("Bạn hãy đợi thêm 1 giây để nhận thưởng", ShadowToast.getTextOfLatestToast());
		// the wait counts down once the round is dealt
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> table.game.remainingSeconds == 0);
		ShedGamesTest.tap(device, table.game.dealerButton);
		LobbyTest.awaitThat(device, () -> ShadowToast.getTextOfLatestToast().contains("hộp vàng"));
		assertEquals("Bạn đã nhận được 100$ tiền thưởng từ hộp vàng", ShadowToast.getTextOfLatestToast());
		device.stop();
	}

	@Test
	public void theOwnersBetDialogSendsTheStakeTheTableShowsOrTheLimitItBreaks() throws Exception {
		Device device = LobbyTest.home("table_03");
		ClientContext table = table(device);
		ShedGamesTest.tap(device, table.game.chipSet.reels[2]);
		assertTrue(device.dialog() instanceof BetDialog2);
		device.run("type dlg_input_value 50");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("tiền cho bàn"));
		// below the room's stake: refused, and the table keeps its stake
		assertEquals("Không thể đặt tiền cho bàn, số tiền nhỏ nhất có thể đặt: 100$", ShadowToast.getTextOfLatestToast());
		assertEquals(100, table.gameConfig.limit);
		ShedGamesTest.tap(device, table.game.chipSet.reels[2]);
		device.run("type dlg_input_value 300");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> table.gameConfig.limit == 300);
		assertEquals("300$", table.game.balanceLabel.getText());
		device.stop();
	}

	@Test
	public void theTableSettingsTurnTheSoundOffAndABuzzNoLongerVibrates() throws Exception {
		Device device = LobbyTest.home("table_04");
		ClientContext table = table(device);
		ShedGamesTest.tap(device, table.game.chipSet.reels[3]);
		PopupWindow settings = shadowOf(device.app).getLatestPopupWindow();
		assertTrue(settings instanceof ConfigDialog && settings.isShowing());
		settings.getContentView().findViewById(R.id.rl_sound).performClick();
		assertEquals(0f, table.engine.soundManager.getMasterVolume(), 0f);
		settings.getContentView().findViewById(R.id.rl_vibration).performClick();
		assertFalse(device.app.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).getBoolean("setvibrator", true));
		// a buzz in the table's chat now shows as a bubble instead
		PacketReader chat = new PacketReader();
		chat.writeString("buzz");
		GameSocketClient.getInstance().sendRequest(PacketFactory.create(chat, 23));
		LobbyTest.awaitThat(device, () -> !table.dialogsById.isEmpty());
		assertTrue(table.dialogsById.values().iterator().next() instanceof ChatPopupWindow);
		assertFalse(shadowOf(table.vibrator).isVibrating());
		device.stop();
	}
}
