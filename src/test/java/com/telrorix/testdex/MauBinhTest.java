package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.MauBinhDesk;

/**
 * Mậu binh (15) at a table of the stand-in server, from the start: the 13 cards, the three hands arranged by
 * dragging, Xếp xong, binh lủng, a special hand and the comparison with each stand-in opponent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class MauBinhTest {

	/** Front 2 7 K, middle a pair of nines, back four queens: dealt in this order. */
	static final int[][] QUADS_AT_THE_BACK = { { 2, 0 }, { 7, 1 }, { 13, 2 }, { 9, 0 }, { 9, 1 }, { 4, 2 }, { 5, 3 },
			{ 11, 0 }, { 12, 0 }, { 12, 1 }, { 12, 2 }, { 12, 3 }, { 3, 3 } };

	/** Registers, sits at a Mậu binh table with the stand-ins and starts a round dealt from this deck. */
	static Device deal(String name, int[][] cards) throws Exception {
		Device device = ShedGamesTest.seat(name, (byte) 15);
		List<Byte> deck = new ArrayList<>();
		for (int[] card : cards) {
			deck.add((byte) (card[0] * 4 + card[1]));
		}
		List<Byte> rest = new ArrayList<>();
		for (byte code = 4; code < 56; code++) {
			if (!deck.contains(code)) {
				rest.add(code);
			}
		}
		Collections.shuffle(rest, new Random(15));
		deck.addAll(rest);
		MauBinhDesk.stackedDeck = deck;
		PlayActivity table = (PlayActivity) device.top();
		ShedGamesTest.tap(device, table.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> panel(table).size() == 13);
		return device;
	}

	static PokerHandPanel panel(PlayActivity table) {
		return ((StatAllocator) table.game.tableModel).getCurrentPlayer().playerSeats;
	}

	static String names(PokerHandPanel panel) {
		return panel.handSlots[0].getText() + ", " + panel.handSlots[1].getText() + ", " + panel.handSlots[2].getText();
	}

	/** Drags one card of the panel onto another, as a finger does. */
	static void drag(Device device, PlayActivity table, int from, int to) throws Exception {
		ToggleSprite card = panel(table).get(from), target = panel(table).get(to);
		float x = card.x + 30, y = card.y + 50, toX = target.x + 30, toY = target.y + 50;
		device.run("drag " + BettingGamesTest.onScreen(device, x, y) + " " + BettingGamesTest.onScreen(device, toX, toY));
		device.pump(500);
	}

	/** Adds each text the table shows (a seat's messages included) to the set. */
	static void look(Actor actor, Set<String> seen) {
		if (actor instanceof TextButton) {
			seen.add(((TextButton) actor).getText());
		}
		for (Actor child : actor.children) {
			look(child, seen);
		}
	}

	/**
	 * Lets time pass until the condition holds, for at most 30 seconds (the hands are shown one by one), and
	 * returns each text the table showed meanwhile.
	 */
	static Set<String> awaitResult(Device device, BaseGameActivity table, Predicate<Set<String>> condition)
			throws Exception {
		Set<String> seen = new HashSet<>();
		for (int waited = 0; waited < 30000 && !condition.test(seen); waited += 100) {
			look(table.game, seen);
			device.pump(100);
		}
		return seen;
	}

	@Test
	public void arrangeTheThreeHandsAndCompare() throws Exception {
		Device device = deal("mb_arrange", QUADS_AT_THE_BACK);
		PlayActivity table = (PlayActivity) device.top();
		StatAllocator model = (StatAllocator) table.game.tableModel;
		CardTableScene own = model.getCurrentPlayer();
		assertEquals(2, model.phase);
		assertEquals("Mậu thầu, Đôi, Tứ quý", names(panel(table)));
		Set<String> button = new HashSet<>();
		look(table.game.chipSet.reels[0], button);
		assertTrue(button.contains("Xếp xong"));
		// the 7 of the front hand onto a nine of the middle: the middle has no pair left, below the front's king
		drag(device, table, 1, 4);
		assertEquals(9, panel(table).get(1).row);
		assertEquals(7, panel(table).get(4).row);
		assertEquals("Mậu thầu, Mậu thầu, Tứ quý", names(panel(table)));
		ShedGamesTest.tap(device, table.game.chipSet.reels[0]);
		assertTrue(table.confirmPopup.isShowing());
		device.run("click btnCancel");
		device.pump(500);
		assertFalse(own.resultShown);
		// back again, and done: the table is told, the stand-ins are done already, the hands are compared
		drag(device, table, 4, 1);
		assertEquals("Mậu thầu, Đôi, Tứ quý", names(panel(table)));
		ShedGamesTest.tap(device, table.game.chipSet.reels[0]);
		LobbyTest.awaitThat(device, () -> own.resultShown);
		// the back, compared last: four queens beat each stand-in's back, which pays 8 stakes, less 5 %
		String won = "Thắng\n+" + 2 * (int) (8 * model.turnCounter * 0.95f) + "$";
		Set<String> seen = awaitResult(device, table, texts -> texts.contains(won) && model.phase == 100);
		assertTrue(seen.contains(won));
		assertEquals(100, model.phase);
		device.stop();
	}

	@Test
	public void binhLungLosesEachHand() throws Exception {
		Device device = deal("mb_lung", QUADS_AT_THE_BACK);
		PlayActivity table = (PlayActivity) device.top();
		StatAllocator model = (StatAllocator) table.game.tableModel;
		CardTableScene own = model.getCurrentPlayer();
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		// the front's 7 for a nine of the middle: the front's king above the middle
		drag(device, table, 1, 4);
		ShedGamesTest.tap(device, table.game.chipSet.reels[0]);
		assertTrue(table.confirmPopup.isShowing());
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> own.resultShown);
		Set<String> seen = awaitResult(device, table, texts -> texts.contains("Binh lủng") && model.phase == 100);
		// each hand is shown as binh lủng, and loses at least a stake to each stand-in
		assertTrue(seen.contains("Binh lủng"));
		assertEquals(100, model.phase);
		assertTrue(GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() <= balance - 6 * model.turnCounter);
		// Tiếp tục: the next round starts on seats cleared of the hands shown
		List<ToggleSprite> shown = new ArrayList<>(model.getEntry(1).dealerSeats);
		assertEquals(13, shown.size());
		ShedGamesTest.tap(device, table.game.chipSet.reels[0]);
		LobbyTest.awaitThat(device, () -> model.phase == 1);
		PhomTest.assertOffTheTable(shown);
		device.stop();
	}

	@Test
	public void aSpecialHandWinsAtOnce() throws Exception {
		// sảnh rồng: one card of each rank
		int[][] dragon = new int[13][];
		for (int i = 0; i < 13; i++) {
			dragon[i] = new int[] { i + 1, i % 4 };
		}
		Device device = deal("mb_dragon", dragon);
		PlayActivity table = (PlayActivity) device.top();
		StatAllocator model = (StatAllocator) table.game.tableModel;
		CardTableScene own = model.getCurrentPlayer();
		ShedGamesTest.tap(device, table.game.chipSet.reels[0]);
		LobbyTest.awaitThat(device, () -> own.resultShown);
		// 39 stakes from each stand-in, less 5 %
		int won = 2 * (int) (39 * model.turnCounter * 0.95f);
		Set<String> seen = awaitResult(device, table, texts -> texts.contains("Sảnh rồng") && own.totalScore == won);
		assertTrue(seen.contains("Sảnh rồng"));
		assertEquals(won, own.totalScore);
		assertEquals(-39 * model.turnCounter, model.getEntry(1).totalScore);
		device.stop();
	}
}
