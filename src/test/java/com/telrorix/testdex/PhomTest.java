package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.PhomDesk;

/**
 * Phỏm (id 0) at a table of the stand-in server, from the start, beside one stand-in that leads the first
 * round: draw, eat, discard, lay down, lay off, Ù, Cháy and the result, on stacked deals.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class PhomTest {

	private static byte code(int row, int suit) {
		return (byte) (row * 4 + suit);
	}

	/** Sits at a Phỏm table, stacks the deal (the stand-in's ten cards, the player's nine, the pile) and starts it. */
	private static CardGameActivity3 deal(Device device, byte... stacked) throws Exception {
		CardGameActivity3 table = (CardGameActivity3) device.top();
		PhomDesk.stackNextDeal(stacked);
		tap(device, table.game.chipSet.bonusReel);
		awaitTurn(device, table);
		return table;
	}

	/** A tap on a table button once its one-second lock from the last tap is over. */
	private static void tap(Device device, TouchButton button) throws Exception {
		LobbyTest.awaitThat(device, () -> !button.busy);
		BaseGameActivity table = (BaseGameActivity) device.top();
		float x = button.x + button.width / 2, y = button.y + button.height / 2;
		table.engine.onTouch(new GameEvent(0, x, y));
		table.engine.onTouch(new GameEvent(1, x, y));
		device.pump(150);
	}

	/** Waits until the stand-in has played and the player is to draw or eat. */
	private static void awaitTurn(Device device, CardGameActivity3 table) throws Exception {
		LobbyTest.awaitThat(device, () -> table.game.tableModel.phase == 2 && shows(table, 0, SendPacket30Listener.class));
	}

	/** Waits until the player holds that many cards and is to discard. */
	private static void awaitDiscard(Device device, CardGameActivity3 table, int held) throws Exception {
		LobbyTest.awaitThat(device, () -> table.game.getCurrentSeat().hand.size() == held && shows(table, 0, PlayCardListener.class));
	}

	/** Picks the one card and taps Đánh bài. */
	private static void discard(Device device, CardGameActivity3 table, int row, int suit) throws Exception {
		for (ToggleSprite card : table.game.getCurrentSeat().moves) {
			card.setToggled(card.row == row && card.column == suit);
		}
		tap(device, table.game.chipSet.buttons[0]);
	}

	/** Draws (Bốc bài), then discards the card and waits for the player's next turn. */
	private static void drawAndDiscard(Device device, CardGameActivity3 table, int row, int suit) throws Exception {
		int held = table.game.getCurrentSeat().hand.size();
		tap(device, table.game.chipSet.buttons[0]);
		awaitDiscard(device, table, held + 1);
		discard(device, table, row, suit);
		awaitTurn(device, table);
	}

	/** Drags a card of the hand onto a card on the table, as a finger does. */
	private static void drag(Device device, Actor card, Actor onto) throws Exception {
		BaseGameActivity table = (BaseGameActivity) device.top();
		float fromX = card.x + card.width / 2, fromY = card.y + card.height / 2;
		float toX = onto.x + onto.width / 2, toY = onto.y + onto.height / 2;
		table.engine.onTouch(new GameEvent(0, fromX, fromY));
		table.engine.onTouch(new GameEvent(2, (fromX + toX) / 2, (fromY + toY) / 2));
		table.engine.onTouch(new GameEvent(2, toX, toY));
		table.engine.onTouch(new GameEvent(1, toX, toY));
		device.pump(150);
	}

	static void assertOffTheTable(java.util.List<ToggleSprite> cards) {
		for (ToggleSprite card : cards) {
			assertNull(card.parent);
		}
	}

	/** Whether the button shows, with an action of that kind. */
	private static boolean shows(CardGameActivity3 table, int button, Class<?> action) {
		LabelButton b = table.game.chipSet.buttons[button];
		return b.y > 0 && action.isInstance(b.listener);
	}

	/** Waits until the latest toast says the text, and asserts that it does. */
	static void awaitToast(Device device, String text) throws Exception {
		LobbyTest.awaitThat(device, () -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roundWithEatsLayDownAndLayOffToTheResult() throws Exception {
		Device device = ShedGamesTest.seat("phom_round", (byte) 0);
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		CardGameActivity3 table = deal(device,
				// the stand-in: 9-10-11, and loose cards it discards from the highest (K, 9, 8, 7)
				code(9, 0), code(10, 0), code(11, 0), code(13, 0), code(9, 3), code(8, 3), code(7, 2), code(2, 0), code(1, 1), code(1, 3),
				code(13, 1), code(13, 2), code(5, 2), code(6, 2), code(8, 0), code(1, 0), code(2, 1), code(4, 3), code(12, 0),
				code(2, 2), code(12, 1), code(3, 3), code(6, 0), code(4, 0), code(4, 1), code(3, 0));
		BoardColumns round = (BoardColumns) table.game.tableModel;
		GameBoardLayer own = round.getCurrentColumn();
		GameBoardLayer standIn = round.getSlot(1);
		assertEquals(9, own.hand.size());

		// its king makes three kings with the player's two: Ăn bài, paid one stake less 5 %
		assertEquals(13, round.selected.row);
		assertTrue(shows(table, 1, SendPacket32Listener.class));
		tap(device, table.game.chipSet.buttons[1]);
		awaitDiscard(device, table, 10);
		assertEquals(95, own.totalScore);
		// a king would leave the eaten one out of a meld
		discard(device, table, 13, 1);
		awaitToast(device, "Bài đánh không hợp lệ");
		assertEquals(10, own.hand.size());
		discard(device, table, 1, 0);
		awaitTurn(device, table);
		assertEquals(9, own.hand.size());

		// its nine makes no meld: no Ăn bài, and the table refuses the eat
		assertEquals(9, round.selected.row);
		assertFalse(shows(table, 1, SendPacket32Listener.class));
		ShedGamesTest.send(32);
		device.pump(500);
		assertEquals(2, round.phase);
		assertEquals(9, own.hand.size());
		drawAndDiscard(device, table, 2, 1);
		drawAndDiscard(device, table, 4, 3);

		// its seven of the last round makes 5-6-7: Ăn chốt, four stakes
		assertEquals(7, round.selected.row);
		tap(device, table.game.chipSet.buttons[1]);
		awaitDiscard(device, table, 10);
		assertEquals(380, own.totalScore);
		discard(device, table, 6, 0);
		awaitTurn(device, table);
		// the stand-in laid its run down on its last turn
		assertEquals(3, standIn.thirdRow.size());

		// the last draw: Hạ phỏm with the melds the table picked, not with a loose queen
		tap(device, table.game.chipSet.buttons[0]);
		LobbyTest.awaitThat(device, () -> own.hand.size() == 10 && shows(table, 0, DowngradeAction.class));
		assertEquals(5, round.phase);
		own.moves.findSeat(12, 0).setToggled(true);
		tap(device, table.game.chipSet.buttons[0]);
		awaitToast(device, "Phỏm hạ không hợp lệ");
		own.moves.findSeat(12, 0).setToggled(false);
		tap(device, table.game.chipSet.buttons[0]);
		awaitDiscard(device, table, 4);
		assertEquals(6, own.thirdRow.size());

		// gửi: the eight dragged onto the stand-in's run, then Tự động gửi lays the queen off
		assertTrue(shows(table, 1, CancelListener.class));
		drag(device, own.moves.findSeat(8, 0), standIn.thirdRow.get(1));
		awaitDiscard(device, table, 3);
		assertEquals(4, standIn.thirdRow.size());
		assertTrue(shows(table, 1, CancelListener.class));
		tap(device, table.game.chipSet.buttons[1]);
		awaitDiscard(device, table, 2);
		assertEquals(5, standIn.thirdRow.size());

		// the last discard ends the round: the player's 12 points beat the stand-in's 13; the table pays once every seat has shown its cards
		discard(device, table, 3, 0);
		LobbyTest.awaitThat(device, () -> round.phase == 100 && round.isFull());
		assertEquals(12, own.totalValue);
		assertEquals(13, standIn.totalValue);
		assertEquals(95, own.totalScore);
		assertEquals(-100, standIn.totalScore);
		assertEquals(balance + 95 + 380 + 95, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		device.stop();
	}

	@Test
	public void baoUWithThreeMeldsWinsFiveStakesFromEachSeat() throws Exception {
		Device device = ShedGamesTest.seat("phom_u", (byte) 0);
		CardGameActivity3 table = deal(device,
				code(13, 0), code(11, 1), code(9, 2), code(7, 3), code(12, 2), code(2, 3), code(4, 0), code(6, 1), code(8, 0), code(3, 2),
				// three melds
				code(1, 0), code(1, 1), code(1, 2), code(5, 3), code(6, 3), code(7, 1), code(7, 2), code(7, 0), code(4, 3),
				code(13, 3));
		BoardColumns round = (BoardColumns) table.game.tableModel;
		GameBoardLayer own = round.getCurrentColumn();
		// three aces, 4-5-6 and three sevens leave nothing to discard but the king drawn
		tap(device, table.game.chipSet.buttons[0]);
		awaitDiscard(device, table, 10);
		assertTrue(shows(table, 1, SendRequestListener.class));
		tap(device, table.game.chipSet.buttons[1]);
		LobbyTest.awaitThat(device, () -> round.phase == 100 && own.totalScore != 0);
		assertEquals(9, own.thirdRow.size());
		assertEquals(475, own.totalScore);
		assertEquals(-500, round.getSlot(1).totalScore);
		java.util.List<ToggleSprite> board = new java.util.ArrayList<>(own.thirdRow);
		board.addAll(round.getSlot(1).secondRow);
		// Tiếp tục, and the next deal: the winner leads with ten cards, on a board cleared of the melds and discards
		tap(device, table.game.chipSet.buttons[0]);
		LobbyTest.awaitThat(device, () -> round.phase == 1);
		tap(device, table.game.chipSet.bonusReel);
		awaitDiscard(device, table, 10);
		assertEquals(round.selectedIndex, round.currentIndex);
		assertOffTheTable(board);
		device.stop();
	}

	/** The top-right icon resets the table: the hand dealt leaves it (the engine runs the work the tap waits for). */
	@Test
	public void theResetIconClearsTheTable() throws Exception {
		Device device = ShedGamesTest.seat("phom_reset", (byte) 0);
		CardGameActivity3 table = deal(device);
		GameBoardLayer own = ((BoardColumns) table.game.tableModel).getCurrentColumn();
		java.util.List<ToggleSprite> hand = new java.util.ArrayList<>(own.moves);
		assertEquals(9, hand.size());
		ShedGamesTest.tap(device, table.game.doubleButton);
		assertEquals(0, own.moves.size());
		assertOffTheTable(hand);
		device.stop();
	}

	/** The turn highlight and a side seat's tap area lie on the seat's picture, which stands at its card row. */
	@Test
	public void theTurnHighlightAndASideSeatsTapAreaLieOnThePicture() throws Exception {
		Device device = ShedGamesTest.seat("phom_picture", (byte) 0);
		CardGameActivity3 table = deal(device);
		GameBoardLayer own = ((BoardColumns) table.game.tableModel).getCurrentColumn();
		assertEquals(own.rootNode.x + own.rootNode.width / 2, table.game.overlay.x + table.game.overlay.width / 2, 0.5f);
		GameBoardLayer standIn = ((BoardColumns) table.game.tableModel).getSlot(1);
		ShedGamesTest.tap(device, standIn.rootNode);
		assertEquals(standIn.playerName, ((PlayerProfileDialog) shadowOf(device.app).getLatestPopupWindow()).playerName);
		device.stop();
	}

	@Test
	public void noMeldOnTheLastTurnIsChayAndPaysFourStakes() throws Exception {
		Device device = ShedGamesTest.seat("phom_chay", (byte) 0);
		CardGameActivity3 table = deal(device,
				code(10, 0), code(10, 1), code(10, 2), code(2, 0), code(1, 1), code(1, 3), code(3, 3), code(2, 2), code(4, 1), code(3, 1),
				code(13, 1), code(11, 2), code(9, 0), code(7, 3), code(5, 1), code(12, 3), code(8, 2), code(6, 0), code(13, 3),
				code(4, 3), code(11, 0), code(5, 0), code(9, 1), code(2, 3), code(12, 0), code(6, 2));
		BoardColumns round = (BoardColumns) table.game.tableModel;
		GameBoardLayer own = round.getCurrentColumn();
		drawAndDiscard(device, table, 13, 1);
		drawAndDiscard(device, table, 13, 3);
		drawAndDiscard(device, table, 12, 3);
		// the last draw finds no meld: the table lays down none by itself
		tap(device, table.game.chipSet.buttons[0]);
		awaitDiscard(device, table, 10);
		assertEquals(0, own.thirdRow.size());
		discard(device, table, 11, 2);
		LobbyTest.awaitThat(device, () -> round.phase == 100 && own.totalScore != 0);
		assertEquals(9999, own.totalValue);
		assertEquals(-400, own.totalScore);
		assertEquals(380, round.getSlot(1).totalScore);
		// leaving the table settles the round no second time
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		device.run("back");
		LobbyTest.awaitThat(device, () -> !(device.top() instanceof CardGameActivity3));
		assertEquals(balance, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		device.stop();
	}
}
