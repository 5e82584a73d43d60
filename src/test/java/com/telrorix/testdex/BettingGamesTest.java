package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The six-seat tables (Ba cây, Xì dách, Poker, Xì tố, Liêng) played against the stand-in server's opponents. */
@RunWith(RobolectricTestRunner.class)
// the tables are landscape screens (GameEngine.initWideScreen): their buttons fit an 800 by 480 display
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BettingGamesTest {

	/** Registers and takes the lobby from Home to table 0 of the game's first Bình dân room, till Sẵn sàng shows. */
	static Device seatAt(String game) throws Exception {
		Device device = LobbyTest.home("player_01");
		// the round's payout alone: no day's bonus
		device.server.dayBonuses = false;
		LobbyTest.tapMenu(device, game);
		LobbyTest.await(device, SpecialGameActivity.class);
		device.run("click btn_roombinhdan");
		LobbyTest.await(device, RoomOwner.class);
		pickFirst(device, R.id.gv_RoomList, "gv_RoomList");
		LobbyTest.await(device, TableListActivity.class);
		pickFirst(device, R.id.gridViewlistTable, "gridViewlistTable");
		LobbyTest.awaitThat(device, () -> device.top() instanceof BaseGameActivity table && table.game != null
				&& table.game.tableModel.phase == 1 && table.game.chipSet.bonusReel.y > 0);
		assertEquals(1, ((BaseGameActivity) device.top()).game.tableModel.phase);
		return device;
	}

	/** Picks the first row of the list once its rows are there. */
	static void pickFirst(Device device, int id, String name) throws Exception {
		LobbyTest.awaitThat(device, () -> device.top().findViewById(id) instanceof AdapterView<?> list && list.getCount() > 0);
		device.run("item " + name + " 0");
	}

	/** Waits, after what the step before awaits, for the player's turn to bet with its buttons shown. */
	static void awaitTurn(Device device, BaseGameActivity activity, BooleanSupplier after) throws Exception {
		PlayerSlots table = activity.game.tableModel;
		LobbyTest.awaitThat(device, () -> after.getAsBoolean() && table.phase == 3
				&& table.currentIndex == table.selectedIndex && activity.game.chipSet.buttons[2].y > 0);
		assertEquals(3, table.phase);
		assertEquals(table.selectedIndex, table.currentIndex);
	}

	/** Taps the button that deals a round (Sẵn sàng, Tiếp tục) and waits for the player's turn to bet. */
	static void dealAndAwaitTurn(Device device, BaseGameActivity activity, Actor button) throws Exception {
		tap(device, button);
		awaitTurn(device, activity, () -> true);
	}

	/** Tố (or Cược): the button opens the chooser at one step; one step more and OK. */
	static void raise(Device device, Actor button, RoundController chooser) throws Exception {
		tap(device, button);
		LobbyTest.awaitThat(device, () -> chooser.panel.isVisible());
		tap(device, chooser.plusButton);
		tap(device, chooser.okButton);
	}

	/** Taps a button that asks first (Tố tất, Úp bỏ), answers the question with OK and waits for the round's end. */
	static void confirmAndAwaitResult(Device device, BaseGameActivity activity, int button) throws Exception {
		tap(device, activity.game.chipSet.buttons[button]);
		LobbyTest.awaitThat(device, () -> activity.confirmPopup != null && activity.confirmPopup.isShowing());
		device.run("click btnOK");
		awaitResult(device, activity);
	}

	/** Waits for the round's end (phase 100) and its payout. */
	static void awaitResult(Device device, BaseGameActivity activity) throws Exception {
		LobbyTest.awaitThat(device, () -> activity.game.tableModel.phase == 100);
		assertEquals(100, activity.game.tableModel.phase);
	}

	/** The money of every seat: the player's balance and each other seat's purse. */
	static int money(BaseGameActivity activity) {
		BaseGameTable game = (BaseGameTable) activity.game;
		int sum = 0;
		for (int i = 0; i < 6; i++) {
			BetPanel seat = game.getPlayer(i);
			sum += seat == null ? 0
					: seat.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : seat.seatIndex;
		}
		return sum;
	}

	/** Taps the middle of a table actor on the screen, where the engine view shows it; a button once it takes taps again. */
	static void tap(Device device, Actor actor) throws Exception {
		LobbyTest.awaitThat(device, () -> !(actor instanceof TouchButton button && button.busy));
		float x = actor.width / 2, y = actor.height / 2;
		for (Actor a = actor; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		device.run("touch " + onScreen(device, x, y));
	}

	/** Where the engine view shows a point of the table's scene: "X Y" on the screen. */
	static String onScreen(Device device, float x, float y) {
		EngineView view = find(device.top().getWindow().getDecorView());
		Engine engine = ((BaseGameActivity) device.top()).engine;
		float w = view.getWidth(), h = view.getHeight();
		if (w / h > engine.config.viewSize.width / engine.config.viewSize.height) {
			w = h * engine.config.viewSize.width / engine.config.viewSize.height;
		} else {
			h = w * engine.config.viewSize.height / engine.config.viewSize.width;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return (at[0] + (view.getWidth() - w) / 2 + x * w / engine.config.viewport.width) + " "
				+ (at[1] + (view.getHeight() - h) / 2 + y * h / engine.config.viewport.height);
	}

	static EngineView find(View v) {
		if (v instanceof EngineView e) {
			return e;
		}
		for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
			EngineView found = find(g.getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void baCayBetReadyFlipAllThenSettles() throws Exception {
		Device device = seatAt("Ba cây");
		ThreeCardActivity activity = (ThreeCardActivity) device.top();
		GameTable table = (GameTable) activity.game.tableModel;
		// the holder and the other stand-in are ready, the player is not
		assertEquals(2, table.activeCount);
		// Cược: a step shows the chooser's knob, dragged to the track's end: the most, five stakes; the server takes it (82)
		RoundController chooser = ((GameTableLogic) activity.game).controller;
		tap(device, activity.game.chipSet.reels[3]);
		LobbyTest.awaitThat(device, () -> chooser.panel.isVisible());
		tap(device, chooser.plusButton);
		float y = chooser.panel.y + chooser.actor.y + chooser.actor.height / 2;
		device.run("drag " + onScreen(device, chooser.panel.x + chooser.actor.x + chooser.actor.width / 2, y) + " "
				+ onScreen(device, chooser.panel.x + 410, y));
		assertEquals(5 * table.turnCounter, chooser.position);
		tap(device, chooser.okButton);
		LobbyTest.awaitThat(device, () -> table.getActiveHand().score == 5 * table.turnCounter);
		assertEquals(5 * table.turnCounter, table.getActiveHand().score);
		tap(device, activity.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> table.phase == 2 && activity.game.chipSet.reels[0].y > 0);
		assertEquals(3, table.getActiveHand().hand.size());
		tap(device, activity.game.chipSet.reels[0]);
		// every hand is shown and the client has settled the bets against the holder (Máy 1)
		awaitResult(device, activity);
		assertEquals(3, table.getDealerSeat().hand.size());
		// every hand is dealt from the cards ace to nine that the points count
		for (CardActor seat : table.slots) {
			for (Card card : seat == null ? new TicketList() : seat.hand) {
				assertTrue(card.row + " at " + seat.playerName, card.row >= 1 && card.row <= 9);
			}
		}
		// leaving the table settles the round no second time
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		device.run("back");
		LobbyTest.await(device, TableListActivity.class);
		assertEquals(balance, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		device.stop();
	}

	/** The hand names shown over the seats from seat 0 on, as the showdown names them. */
	static void assertNames(PlayerSlots table, String... names) {
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], table.getSlot(i).titleLabel.getText());
		}
	}

	@Test
	public void liengFollowThenTheHandsAreNamedAndPaidThenFoldInTheNextRound() throws Exception {
		Device device = seatAt("Liêng");
		GameTableActivity activity = (GameTableActivity) device.top();
		PlayerCardList table = (PlayerCardList) activity.game.tableModel;
		int money = money(activity);
		// Máy 1 gets three kings, Máy 2 A Q K, the player 2 3 9
		standin.BettingDesk.stackNextDeal((byte) 52, (byte) 53, (byte) 54, (byte) 4, (byte) 48, (byte) 55, (byte) 8,
				(byte) 12, (byte) 36);
		dealAndAwaitTurn(device, activity, activity.game.chipSet.bonusReel);
		// three cards each and the stake in the pot from every seat; Máy 2 has followed, the player answers
		assertEquals(3, table.getCurrentAsRow().hand.size());
		assertEquals(3 * table.turnCounter, table.total);
		// Theo: the round is settled and the hands are shown, named, and the pot paid out
		tap(device, activity.game.chipSet.buttons[2]);
		awaitResult(device, activity);
		assertNames(table, "Sáp", "Liêng", "4 điểm");
		assertEquals(0, table.total);
		assertEquals(money, money(activity));
		// the winner's badge (Thắng) stands over Máy 1's seat till the next round
		Camera badge = table.getItemAt(0).rotator;
		assertNotNull(badge.parent);
		// Tiếp tục: a new round, Máy 1 gets J J Q, Máy 2 4 5 6; Úp bỏ, confirmed; the stand-ins show down
		standin.BettingDesk.stackNextDeal((byte) 44, (byte) 45, (byte) 49, (byte) 16, (byte) 20, (byte) 24);
		dealAndAwaitTurn(device, activity, activity.game.chipSet.reels[0]);
		assertNull(badge.parent);
		confirmAndAwaitResult(device, activity, 3);
		assertEquals(2, table.getCurrentAsRow().state);
		assertNames(table, "Đĩ", "Liêng");
		assertEquals(money, money(activity));
		device.stop();
	}

	@Test
	public void liengRaiseIsFollowedThenAllInInTheNextRound() throws Exception {
		Device device = seatAt("Liêng");
		GameTableActivity activity = (GameTableActivity) device.top();
		PlayerCardList table = (PlayerCardList) activity.game.tableModel;
		int money = money(activity);
		dealAndAwaitTurn(device, activity, activity.game.chipSet.bonusReel);
		// Tố of two stakes: both stand-ins follow it, then the showdown pays the pot out
		raise(device, activity.game.chipSet.buttons[1], ((LiengTable) activity.game).controller);
		awaitResult(device, activity);
		assertEquals(3 * table.turnCounter, table.limit);
		assertEquals(money, money(activity));
		// Tố tất in the next round, confirmed: all the player has goes in
		dealAndAwaitTurn(device, activity, activity.game.chipSet.reels[0]);
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		confirmAndAwaitResult(device, activity, 0);
		assertEquals(table.turnCounter + balance, table.getCurrentAsRow().total);
		assertEquals(money, money(activity));
		device.stop();
	}

	/** Poker: each hand shown is named by its best five of seven; the board cards of the last one shown are lit. */
	static void assertPokerShowdown(CardGameScene game, int hands) {
		PlayerSlotList table = (PlayerSlotList) game.tableModel;
		int named = 0;
		for (int i = 0; i < 6; i++) {
			GameScene seat = table.getSlot(i);
			if (seat != null && seat.hand != null && seat.hand.size() == 7) {
				assertEquals(CardGameScene.handNames[((Hand) seat.hand).evaluate()], seat.titleLabel.getText());
				named++;
			}
		}
		assertEquals(hands, named);
		int lit = 0;
		for (ToggleSprite card : game.cardSprites) {
			lit += card.toggled ? 1 : 0;
		}
		assertTrue(lit >= 3);
	}

	@Test
	public void pokerFollowThenFoldOnTheFlopAndTheOthersShowDown() throws Exception {
		Device device = seatAt("Poker");
		GameActivity activity = (GameActivity) device.top();
		PlayerSlotList table = (PlayerSlotList) activity.game.tableModel;
		int money = money(activity);
		dealAndAwaitTurn(device, activity, activity.game.chipSet.bonusReel);
		// the player's seat put the small blind, the next seat the big one; two hole cards
		assertEquals(table.turnCounter, table.getSelectedSlot().total);
		assertEquals(2 * table.turnCounter, table.limit);
		assertEquals(2, table.getSelectedSlot().hand.size());
		tap(device, activity.game.chipSet.buttons[2]);
		// the flop; Úp bỏ, confirmed: the stand-ins bet on through the turn and the river, then show their hands
		awaitTurn(device, activity, () -> table.touchHelper.size() == 3);
		confirmAndAwaitResult(device, activity, 3);
		assertEquals(2, table.getSelectedSlot().state);
		assertEquals(5, table.touchHelper.size());
		assertPokerShowdown((CardGameScene) activity.game, 2);
		assertEquals(money, money(activity));
		device.stop();
	}

	@Test
	public void pokerRaiseThenAllInOnTheFlopToTheShowdown() throws Exception {
		Device device = seatAt("Poker");
		GameActivity activity = (GameActivity) device.top();
		PlayerSlotList table = (PlayerSlotList) activity.game.tableModel;
		int money = money(activity);
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		int purse = ((BaseGameTable) activity.game).getPlayer(0).seatIndex;
		// Máy 1 gets A A, Máy 2 7 2, the player 8 3; the board K Q 9, 5, 6: Máy 1's pair of aces wins
		standin.BettingDesk.stackNextDeal((byte) 4, (byte) 5, (byte) 28, (byte) 9, (byte) 34, (byte) 15, (byte) 52,
				(byte) 49, (byte) 38, (byte) 23, (byte) 24);
		dealAndAwaitTurn(device, activity, activity.game.chipSet.bonusReel);
		// Tố of two stakes over the big blind: both stand-ins follow it, then the flop
		raise(device, activity.game.chipSet.buttons[1], ((CardGameScene) activity.game).controller);
		awaitTurn(device, activity, () -> table.touchHelper.size() == 3);
		assertEquals(4 * table.turnCounter, table.limit);
		assertEquals(12 * table.turnCounter, table.total);
		// Tố tất, confirmed: with nothing left the player is asked no more, the board is dealt to the river
		confirmAndAwaitResult(device, activity, 0);
		assertEquals(5, table.touchHelper.size());
		assertPokerShowdown((CardGameScene) activity.game, 3);
		// Máy 1 could match only its purse: what the player put in beyond that comes back
		assertEquals(balance - purse, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		assertEquals(money, money(activity));
		device.stop();
	}

	/** Xì tố: the cards are dealt and the stake is in; the player taps the card to open (97). */
	static void openACard(Device device, PokerActivity activity, RankedPlayerList table) throws Exception {
		tap(device, activity.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> table.phase == 2 && table.getCurrentHand().moves.size() == 2);
		assertEquals(2, table.getCurrentHand().hand.size());
		assertEquals(3 * table.turnCounter, table.total);
		tap(device, table.getCurrentHand().moves.get(0));
		// every seat shows two cards and the best of them answers first
		awaitTurn(device, activity, () -> table.getCurrentHand().moveAction.size() == 2);
	}

	@Test
	public void xiToOpenACardFollowRaiseThenAllInToTheShowdown() throws Exception {
		Device device = seatAt("Xì tố");
		PokerActivity activity = (PokerActivity) device.top();
		RankedPlayerList table = (RankedPlayerList) activity.game.tableModel;
		int money = money(activity);
		openACard(device, activity, table);
		// Theo; Tố of two stakes on the next card; Tố tất (confirmed) on the card after
		tap(device, activity.game.chipSet.buttons[2]);
		awaitTurn(device, activity, () -> table.getCurrentHand().moveAction.size() == 3);
		int limit = table.limit;
		raise(device, activity.game.chipSet.buttons[1], ((CardGameScene2) activity.game).controller);
		awaitTurn(device, activity, () -> table.getCurrentHand().moveAction.size() == 4);
		assertEquals(limit + 2 * table.turnCounter, table.limit);
		// with nothing left the player is asked no more: the last card, the hidden ones, the payout
		confirmAndAwaitResult(device, activity, 0);
		assertEquals(5, table.getCurrentHand().moveAction.size());
		assertEquals(money, money(activity));
		device.stop();
	}

	@Test
	public void xiToFoldThenTheOthersShowDownAndArePaid() throws Exception {
		Device device = seatAt("Xì tố");
		PokerActivity activity = (PokerActivity) device.top();
		RankedPlayerList table = (RankedPlayerList) activity.game.tableModel;
		int money = money(activity);
		openACard(device, activity, table);
		confirmAndAwaitResult(device, activity, 3);
		assertEquals(2, table.getCurrentHand().state);
		assertEquals(money, money(activity));
		device.stop();
	}

	/** Xì dách: the player's turn with the button shown, then Rút bài while under 16 (score 9), up to five cards. */
	static void awaitTurnAndDrawTo16(Device device, DrawCardActivity activity, SlotList2 table, int button) throws Exception {
		LobbyTest.awaitThat(device, () -> table.phase == 2 && table.currentIndex == table.selectedIndex
				&& activity.game.chipSet.buttons[button].y > 0);
		assertEquals(table.selectedIndex, table.currentIndex);
		while (((CardHand2) table.currentSlot().hand).getScore() == 9 && table.currentSlot().hand.size() < 5) {
			int cards = table.currentSlot().hand.size();
			tap(device, activity.game.chipSet.buttons[0]);
			LobbyTest.awaitThat(device, () -> table.currentSlot().hand.size() > cards);
		}
	}

	@Test
	public void xiDachJackThenAceIsXiDzachWhenTheHolderChecks() throws Exception {
		Device device = seatAt("Xì dzách");
		DrawCardActivity activity = (DrawCardActivity) device.top();
		SlotList2 table = (SlotList2) activity.game.tableModel;
		// Máy 1 holds the table with 10 8, Máy 2 gets J then A, the player 10 7
		standin.BettingDesk.stackNextDeal((byte) 40, (byte) 32, (byte) 44, (byte) 4, (byte) 41, (byte) 28);
		tap(device, activity.game.chipSet.bonusReel);
		awaitTurnAndDrawTo16(device, activity, table, 3);
		tap(device, activity.game.chipSet.buttons[3]);
		awaitResult(device, activity);
		assertEquals("Xì dzách", table.getSlot2(1).titleLabel.getText());
		device.stop();
	}

	@Test
	public void xiDachDrawAndStandThenHoldTheTableAndCheck() throws Exception {
		Device device = seatAt("Xì dzách");
		DrawCardActivity activity = (DrawCardActivity) device.top();
		SlotList2 table = (SlotList2) activity.game.tableModel;
		tap(device, activity.game.chipSet.bonusReel);
		// two rounds as a player who draws to 16 and stands; the table's holder passes on after each round
		for (int round = 0; round < 2; round++) {
			// no seat shows the holder's Xét highlight, neither at the opening nor after Tiếp tục
			for (int seat = 0; seat < 6; seat++) {
				assertFalse(table.getSlot2(seat) != null && table.getSlot2(seat).actionButton.isVisible());
			}
			awaitTurnAndDrawTo16(device, activity, table, 3);
			// the player's hand lies beside its own seat, not at the table's top left
			Slot own = table.currentSlot();
			assertTrue(Math.abs(own.moves.get(0).x - own.anchorX) < 150 && Math.abs(own.moves.get(0).y - own.anchorY) < 100);
			tap(device, activity.game.chipSet.buttons[3]);
			awaitResult(device, activity);
			tap(device, activity.game.chipSet.reels[0]);
		}
		// now the player holds the table: Bắt đầu, the stand-ins play, then the holder's turn
		LobbyTest.awaitThat(device, () -> table.phase == 1 && activity.game.chipSet.bonusReel.y > 0);
		assertEquals(0, table.currentSlot().state);
		tap(device, activity.game.chipSet.bonusReel);
		awaitTurnAndDrawTo16(device, activity, table, 0);
		tap(device, activity.game.chipSet.buttons[2]);
		Slot first = table.getSlot2(table.nextSeat(table.selectedIndex));
		LobbyTest.awaitThat(device, () -> first.actionButton.isVisible());
		tap(device, first.actionButton);
		// Xét: that seat's hand is shown and settled, the round goes on
		LobbyTest.awaitThat(device, () -> first.isRoundActive);
		assertEquals(true, first.isRoundActive);
		assertEquals(2, table.phase);
		tap(device, activity.game.chipSet.buttons[3]);
		awaitResult(device, activity);
		device.stop();
	}
}
