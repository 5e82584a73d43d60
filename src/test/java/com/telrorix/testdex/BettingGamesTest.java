package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The six-seat tables (Ba cây, Xì dách, Poker, Xì tố, Liêng) played against the stand-in server's opponents. */
@RunWith(RobolectricTestRunner.class)
// the tables are landscape screens (GameEngine.initWideScreen): their buttons fit an 800 by 480 display
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BettingGamesTest {

	/** Registers, picks an avatar and takes the lobby from Home to table 0 of the game's first Bình dân room. */
	static Device seatAt(String game) throws Exception {
		Device device = Device.boot();
		device.pump(3500);
		device.run("click tabRegister");
		device.run("type txtUsername player_01");
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		device.pump(2000);
		device.run("item gv_avatar 0");
		device.run("click btnOK");
		until(device, HomeActivity.class);
		// the picture above the game's name in the menu
		View cell = (View) device.byText(device.window(), game).getParent();
		View picture = ((ViewGroup) cell).getChildAt(0);
		(picture instanceof ViewGroup group ? group.getChildAt(0) : picture).performClick();
		until(device, SpecialGameActivity.class);
		device.run("click btn_roombinhdan");
		until(device, RoomOwner.class);
		device.run("item gv_RoomList 0");
		until(device, TableListActivity.class);
		device.run("item gridViewlistTable 0");
		for (int i = 0; i < 40 && !(device.top() instanceof BaseGameActivity); i++) {
			device.pump(250);
		}
		device.pump(3000);
		return device;
	}

	/** Lets the app run until the screen shows, then a little longer for its first replies. */
	static void until(Device device, Class<?> screen) throws Exception {
		for (int i = 0; i < 40 && (device.top() == null || device.top().getClass() != screen); i++) {
			device.pump(250);
		}
		assertEquals(screen, device.top().getClass());
		device.pump(500);
	}

	/** Taps the middle of a table actor on the screen, where the engine view shows it. */
	static void tap(Device device, Actor actor) throws Exception {
		EngineView view = find(device.top().getWindow().getDecorView());
		float x = actor.width / 2, y = actor.height / 2;
		for (Actor a = actor; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		Engine engine = ((BaseGameActivity) device.top()).engine;
		float w = view.getWidth(), h = view.getHeight();
		if (w / h > engine.config.viewSize.width / engine.config.viewSize.height) {
			w = h * engine.config.viewSize.width / engine.config.viewSize.height;
		} else {
			h = w * engine.config.viewSize.height / engine.config.viewSize.width;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		device.run("touch " + (at[0] + (view.getWidth() - w) / 2 + x * w / engine.config.viewport.width) + " "
				+ (at[1] + (view.getHeight() - h) / 2 + y * h / engine.config.viewport.height));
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
		// Cược: two stakes from the chooser; the server takes the bet (82)
		tap(device, activity.game.chipSet.reels[3]);
		device.pump(500);
		RoundController chooser = ((GameTableLogic) activity.game).controller;
		tap(device, chooser.plusButton);
		tap(device, chooser.okButton);
		device.pump(1000);
		assertEquals(2 * table.turnCounter, table.getActiveHand().score);
		tap(device, activity.game.chipSet.bonusReel);
		device.pump(1500);
		assertEquals(2, table.phase);
		assertEquals(3, table.getActiveHand().hand.size());
		tap(device, activity.game.chipSet.reels[0]);
		device.pump(2000);
		// every hand is shown and the client has settled the bets against the holder (Máy 1)
		assertEquals(100, table.phase);
		assertEquals(3, table.getDealerSeat().hand.size());
		device.stop();
	}

	@Test
	public void liengRaiseIsFollowedThenTheHandsAreShownAndPaid() throws Exception {
		Device device = seatAt("Liêng");
		GameTableActivity activity = (GameTableActivity) device.top();
		PlayerCardList table = (PlayerCardList) activity.game.tableModel;
		tap(device, activity.game.chipSet.bonusReel);
		device.pump(1500);
		// three cards each and the stake in the pot from every seat; Máy 2 has followed, the player answers
		assertEquals(3, table.phase);
		assertEquals(table.selectedIndex, table.currentIndex);
		assertEquals(3, table.getCurrentAsRow().hand.size());
		assertEquals(3 * table.turnCounter, table.total);
		tap(device, activity.game.chipSet.buttons[1]);
		device.pump(500);
		RoundController chooser = ((LiengTable) activity.game).controller;
		tap(device, chooser.plusButton);
		tap(device, chooser.okButton);
		device.pump(3000);
		// the raise of two stakes is followed by both stand-ins, then the showdown pays the pot out
		assertEquals(100, table.phase);
		assertEquals(0, table.total);
		device.stop();
	}

	@Test
	public void pokerFollowThenFoldOnTheFlopAndTheOthersShowDown() throws Exception {
		Device device = seatAt("Poker");
		GameActivity activity = (GameActivity) device.top();
		PlayerSlotList table = (PlayerSlotList) activity.game.tableModel;
		tap(device, activity.game.chipSet.bonusReel);
		device.pump(1500);
		// the player's seat put the small blind and answers the big one
		assertEquals(3, table.phase);
		assertEquals(table.selectedIndex, table.currentIndex);
		assertEquals(2, table.getSelectedSlot().hand.size());
		tap(device, activity.game.chipSet.buttons[2]);
		device.pump(2500);
		// the flop; Úp bỏ, confirmed
		assertEquals(3, table.touchHelper.size());
		assertEquals(table.selectedIndex, table.currentIndex);
		tap(device, activity.game.chipSet.buttons[3]);
		device.pump(500);
		activity.confirmPopup.getContentView().findViewById(com.brinelor.gamefun.choibaionline.R.id.btnOK).performClick();
		device.pump(6000);
		// the stand-ins bet on through the turn and the river, then show their hands
		assertEquals(2, table.getSelectedSlot().state);
		assertEquals(5, table.touchHelper.size());
		assertEquals(100, table.phase);
		device.stop();
	}

	@Test
	public void xiToOpenACardFollowThenAllInToTheShowdown() throws Exception {
		Device device = seatAt("Xì tố");
		PokerActivity activity = (PokerActivity) device.top();
		RankedPlayerList table = (RankedPlayerList) activity.game.tableModel;
		tap(device, activity.game.chipSet.bonusReel);
		device.pump(1500);
		// two cards each; the stand-ins have opened theirs, the player chooses the card to open
		assertEquals(2, table.phase);
		assertEquals(2, table.getCurrentHand().hand.size());
		tap(device, table.getCurrentHand().moves.get(0));
		device.pump(2000);
		// every seat shows two cards and the best of them answers first
		assertEquals(2, table.getCurrentHand().moveAction.size());
		// Theo, then Tố tất (confirmed) on the next card; with nothing left the player is asked no more
		assertEquals(table.selectedIndex, table.currentIndex);
		tap(device, activity.game.chipSet.buttons[2]);
		device.pump(2500);
		assertEquals(table.selectedIndex, table.currentIndex);
		tap(device, activity.game.chipSet.buttons[0]);
		device.pump(500);
		activity.confirmPopup.getContentView().findViewById(com.brinelor.gamefun.choibaionline.R.id.btnOK).performClick();
		device.pump(6000);
		assertEquals(100, table.phase);
		assertEquals(5, table.getCurrentHand().moveAction.size());
		device.stop();
	}

	@Test
	public void xiDachDrawAndStandThenHoldTheTableAndCheck() throws Exception {
		Device device = seatAt("Xì dzách");
		DrawCardActivity activity = (DrawCardActivity) device.top();
		SlotList2 table = (SlotList2) activity.game.tableModel;
		tap(device, activity.game.chipSet.bonusReel);
		device.pump(1500);
		// two rounds as a player who draws to 16 and stands; the table's holder passes on after each round
		for (int round = 0; round < 2; round++) {
			assertEquals(table.selectedIndex, table.currentIndex);
			while (((CardHand2) table.currentSlot().hand).getScore() == 9 && table.currentSlot().hand.size() < 5) {
				tap(device, activity.game.chipSet.buttons[0]);
				device.pump(1000);
			}
			tap(device, activity.game.chipSet.buttons[3]);
			device.pump(2000);
			assertEquals(100, table.phase);
			tap(device, activity.game.chipSet.reels[0]);
			device.pump(2000);
		}
		// now the player holds the table: Bắt đầu, the stand-ins play, then the holder's turn
		assertEquals(0, table.currentSlot().state);
		tap(device, activity.game.chipSet.bonusReel);
		device.pump(2000);
		assertEquals(table.selectedIndex, table.currentIndex);
		while (((CardHand2) table.currentSlot().hand).getScore() == 9) {
			tap(device, activity.game.chipSet.buttons[0]);
			device.pump(1000);
		}
		tap(device, activity.game.chipSet.buttons[2]);
		device.pump(500);
		Slot first = table.getSlot2(table.nextSeat(table.selectedIndex));
		tap(device, first.actionButton);
		device.pump(1500);
		// Xét: that seat's hand is shown and settled, the round goes on
		assertEquals(true, first.isRoundActive);
		assertEquals(2, table.phase);
		tap(device, activity.game.chipSet.buttons[3]);
		device.pump(2000);
		assertEquals(100, table.phase);
		device.stop();
	}
}
