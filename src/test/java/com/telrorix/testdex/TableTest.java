package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.brinelor.gamefun.choibaionline.R;

import java.net.Socket;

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

	/** A deal with no hand of four 2s (thắng trắng): two in the first seat's hand, the third the other's first card. */
	static final byte[] PLAYED_DEAL = ShedGamesTest.cards(ShedGamesTest.card(2, 0), ShedGamesTest.card(2, 1),
			ShedGamesTest.run(3, 13, ShedGamesTest.HEARTS), ShedGamesTest.card(2, 2));

	/** From Home through the game menu, the Bình dân rooms and the table list to the first table. */
	static ClientContext table(Device device) throws Exception {
		tableList(device);
		device.run("item gridViewlistTable 0");
		LobbyTest.await(device, ClientContext.class);
		ClientContext table = (ClientContext) device.top();
		LobbyTest.awaitThat(device, () -> table.game.tableModel.activeCount == 2);
		return table;
	}

	/** From Home through the game menu and the Bình dân rooms to the first room's Tiến lên table list. */
	static TableListActivity tableList(Device device) throws Exception {
		return tableList(device, "Tiến lên miền Nam");
	}

	/** The same to the first room's table list of the game of that menu label. */
	static TableListActivity tableList(Device device, String game) throws Exception {
		LobbyTest.tapMenu(device, game);
		LobbyTest.await(device, SpecialGameActivity.class);
		device.run("click btn_roombinhdan");
		LobbyTest.await(device, RoomOwner.class);
		device.run("item gv_RoomList 0");
		LobbyTest.await(device, TableListActivity.class);
		return (TableListActivity) device.top();
	}

	/** Waits for the table list a player put out of a table comes back to, and says why it came back. */
	static String backAtTheList(Device device) throws Exception {
		LobbyTest.await(device, TableListActivity.class);
		LobbyTest.awaitThat(device, () -> device.dialog() != null);
		return EventsTest.text(device.dialog(), R.id.dlg_input_title);
	}

	/** How many players the table list shows at the table, -1 while it doesn't list it. */
	static int playersAt(Device device, int table) {
		android.widget.Adapter tables = ((android.widget.AdapterView<?>) device.top().findViewById(R.id.gridViewlistTable)).getAdapter();
		for (int i = 0; tables != null && i < tables.getCount(); i++) {
			if (((PlayerResult) tables.getItem(i)).rank == table) {
				return ((PlayerResult) tables.getItem(i)).group;
			}
		}
		return -1;
	}

	@Test
	public void anEmptySeatOffersTheInvitesAndBackInARoundConfirmsTheFineThenLeavesPayingIt() throws Exception {
		Device device = LobbyTest.home("table_01");
		ClientContext table = table(device);
		ShedGamesTest.tap(device, table.game.seatViews[2]);
		PopupWindow invite = shadowOf(device.app).getLatestPopupWindow();
		assertTrue(invite instanceof EmptySeatDialog && invite.isShowing());
		device.run("back");
		assertTrue(!invite.isShowing());
		// in a round back asks first, with what leaving costs: at Tiến lên twice the stake of each other player
		standin.SheddingDesk.stackNextDeal(PLAYED_DEAL);
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		leaveAndAgree(device, "200");
		device.stop();
	}

	/**
	 * Back in the round asks to pay the fine, Đồng ý leaves for the table list, and the server takes that fine too:
	 * back at Home, Home and the profile (the server's balance) show the same money, which this returns.
	 */
	static String leaveAndAgree(Device device, String fine) throws Exception {
		device.run("back");
		assertEquals("Bạn sẽ bị phạt " + fine + "$. Bạn có chắc chắn muốn thoát?", LotteryTest.text(device, "dlg_input_title"));
		device.run("click btnOK");
		LobbyTest.await(device, TableListActivity.class);
		assertEquals(TableListActivity.class, device.top().getClass());
		for (Class<?> back : new Class<?>[] {SpecialGameActivity.class, HomeActivity.class}) {
			device.run("back");
			LobbyTest.await(device, back);
		}
		String home = LobbyTest.text(device, R.id.player_money);
		device.run("click btn_profile");
		LobbyTest.awaitThat(device, () -> device.top() instanceof ActivityHost && !LobbyTest.text(device, R.id.tv_usermoney).isEmpty());
		assertEquals(home, LobbyTest.text(device, R.id.tv_usermoney));
		return home;
	}

	/** At đếm lá the table takes no stake at the deal: the server tells the leaver's table the fine (-2), which takes it. */
	@Test
	public void leavingADemLaRoundPaysTheFineTheTableTakesWhenTold() throws Exception {
		Device device = LobbyTest.home("table_08");
		// the fine alone: no day's bonus for the round
		device.server.dayBonuses = false;
		tableList(device, "Tiến lên đếm lá");
		device.run("item gridViewlistTable 0");
		LobbyTest.await(device, CardGameActivity.class);
		CardGameActivity table = (CardGameActivity) device.top();
		LobbyTest.awaitThat(device, () -> table.game.tableModel.activeCount == 2);
		standin.SheddingDesk.stackNextDeal(PLAYED_DEAL);
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		assertEquals("52,400", leaveAndAgree(device, "2,600"));
		device.stop();
	}

	/** The owner's stake counts for the fine, though the table it left is emptied. */
	@Test
	public void leavingARoundAtAChangedStakePaysTheFineAtThatStake() throws Exception {
		Device device = LobbyTest.home("table_09");
		device.server.dayBonuses = false;
		ClientContext table = table(device);
		ShedGamesTest.tap(device, table.game.chipSet.reels[2]);
		device.run("type dlg_input_value 500");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> table.gameConfig.limit == 500);
		standin.SheddingDesk.stackNextDeal(PLAYED_DEAL);
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		assertEquals("54,000", leaveAndAgree(device, "1,000"));
		device.stop();
	}

	@Test
	public void aSeatTapOpensThePlayersProfileAndTheOwnerKicksAPlayerOut() throws Exception {
		Device device = LobbyTest.home("table_05");
		ClientContext table = table(device);
		// the own seat: the profile the server keeps (-18), with no kick
		ShedGamesTest.tap(device, table.game.seatViews[0]);
		PlayerProfileDialog profile = (PlayerProfileDialog) shadowOf(device.app).getLatestPopupWindow();
		LobbyTest.awaitThat(device, () -> profile.moneyText.getText().length() > 0);
		assertEquals("table_05", profile.usernameText.getText().toString());
		assertEquals(View.GONE, profile.getContentView().findViewById(R.id.btn_kick).getVisibility());
		profile.dismiss();
		// the other player's seat, between rounds: the owner may kick, and the seat empties
		CardActor other = table.game.getSeat(1);
		ShedGamesTest.tap(device, table.game.seatViews[other.slotCol]);
		assertEquals(other.playerName, ((PlayerProfileDialog) shadowOf(device.app).getLatestPopupWindow()).playerName);
		device.run("click btn_kick");
		LobbyTest.awaitThat(device, () -> table.game.tableModel.activeCount == 1);
		assertTrue(table.game.seatViews[other.slotCol].isVisible());
		device.stop();
	}

	@Test
	public void aKickFromTheOwnerAndATurnLeftToRunOutPutThePlayerBackToTheTableList() throws Exception {
		Device device = LobbyTest.home("table_06");
		device.server.register("chu_06", "matkhau2");
		try (Socket owner = FriendsTest.phone(device, "chu_06")) {
			device.server.seat("chu_06", (byte) 4, (byte) 1, (byte) 0, null);
			table(device);
			PacketReader kick = new PacketReader();
			kick.writeByte((byte) 1);
			PacketCodec.write(owner.getOutputStream(), PacketFactory.create(kick, 54));
			assertEquals("Bạn vừa bị đuổi khỏi bàn, bạn có muốn mua bảo bối chống đuổi không?", backAtTheList(device));
			// the list follows its tables again: the owner's leave (8) empties table 0 there
			LobbyTest.awaitThat(device, () -> playersAt(device, 0) == 1);
			PacketCodec.write(owner.getOutputStream(), PacketFactory.create(new PacketReader(), 8));
			LobbyTest.awaitThat(device, () -> playersAt(device, 0) == 0);
			assertEquals(0, playersAt(device, 0));
		}
		// at the next table, with no thắng trắng at the deal, the own turn runs out
		device.dialog().dismiss();
		device.server.turnSeconds = 1;
		device.run("item gridViewlistTable 1");
		LobbyTest.await(device, ClientContext.class);
		ClientContext table = (ClientContext) device.top();
		LobbyTest.awaitThat(device, () -> table.game.tableModel.activeCount == 2);
		standin.SheddingDesk.stackNextDeal(PLAYED_DEAL);
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		assertEquals("Bạn bị đuổi do hết thời gian chờ.", backAtTheList(device));
		// followed again: another player sits at table 2
		device.server.seat("chu_06", (byte) 4, (byte) 1, (byte) 2, null);
		LobbyTest.awaitThat(device, () -> playersAt(device, 2) == 1);
		assertEquals(1, playersAt(device, 2));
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
		standin.SheddingDesk.stackNextDeal(PLAYED_DEAL);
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
		assertTrue(device.dialog() instanceof StakePickerDialog);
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
		device.run("click rl_sound");
		assertEquals(0f, table.engine.soundManager.getMasterVolume(), 0f);
		device.run("click rl_vibration");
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

	@Test
	public void theDaysFirstRoundAndWinPayTheirBonusesWithAToast() throws Exception {
		Device device = LobbyTest.home("table_bonus");
		ClientContext table = table(device);
		CredentialStore session = GameSocketClient.getInstance().getCurrentSessionInfo();
		int before = session.getBalance();
		// four 2s win the round at the deal (thắng trắng): the day's first round, and its first win
		standin.SheddingDesk.stackNextDeal(ShedGamesTest.cards(ShedGamesTest.card(2, 0), ShedGamesTest.card(2, 1),
				ShedGamesTest.card(2, 2), ShedGamesTest.card(2, 3)));
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		String toast = "Bạn được thưởng 30$ cho ván chơi đầu tiên trong ngày";
		LobbyTest.awaitThat(device, () -> ShadowToast.showedToast(toast));
		assertTrue(ShadowToast.showedToast("Bạn được thưởng 50$ cho ván thắng đầu tiên trong ngày"));
		// the next round's seat list shows the account's money: two stakes staked, the first place's four won less
		// 5%, and both bonuses
		ShedGamesTest.tap(device, table.game.chipSet.buttons[0]);
		int expected = before - 2 * 100 + (int) (4 * 100 * 0.95f) + 30 + 50;
		LobbyTest.awaitThat(device, () -> session.getBalance() == expected);
		assertEquals(expected, session.getBalance());
		device.stop();
	}
}
