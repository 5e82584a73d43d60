package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.widget.ListView;

import standin.ChanDesk;

/** Chắn at a table of the stand-in server, from the start: the deal, the turns, chíu, ù and the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class ChanTest {

	@After
	public void shuffleAgain() {
		ChanDesk.arrange = deck -> { };
	}

	/** The card code of the wire: rank * 4 + suit. */
	static byte card(int rank, int suit) {
		return (byte) (rank * 4 + suit);
	}

	/** Deals these cards from the next shuffled deck: the own 20 first, then the pile's top cards (position 77 on). */
	static void stack(byte[] own, byte... pile) {
		ChanDesk.arrange = deck -> {
			List<Integer> placed = new ArrayList<>();
			for (int i = 0; i < own.length + pile.length; i++) {
				int position = i < own.length ? i : 77 + i - own.length;
				byte code = i < own.length ? own[i] : pile[i - own.length];
				int from = 0;
				while (placed.contains(from) || deck.get(from) != code) {
					from++;
				}
				Collections.swap(deck, position, from);
				placed.add(position);
			}
		};
	}

	/** Sits at a Chắn table from the start and starts a round; the own seat deals first. */
	static ChanActivity start(Device device) throws Exception {
		ChanActivity table = (ChanActivity) device.top();
		tap(device, table.game.chipSet.bonusReel);
		TableState round = (TableState) table.game.tableModel;
		LobbyTest.awaitThat(device, () -> round.phase == 4 && round.getBoard().centerPile.size() == 20);
		return table;
	}

	/**
	 * A tap on a button of the table, once it takes taps again: pressed and released on the button itself, as the
	 * engine hands a touch on it (the hand fanned out over the buttons would take a touch by the screen's place).
	 */
	static void tap(Device device, TouchButton button) throws Exception {
		LobbyTest.awaitThat(device, () -> !button.busy);
		float x = button.width / 2, y = button.height / 2;
		button.onTouch(new GameEvent(0, x, y), x, y);
		button.onTouch(new GameEvent(1, x, y), x, y);
		device.pump(100);
	}

	/** Picks a card of the own hand, as a tap on it does, once the hand has spread out (which drops a pick). */
	static void pick(Device device, ChanActivity table, int rank, int suit) throws Exception {
		TableState round = (TableState) table.game.tableModel;
		LobbyTest.awaitThat(device, () -> round.getBoard().centerPile.timer == null);
		for (CardSprite sprite : round.getBoard().centerPile) {
			if (sprite.row == rank && sprite.col == suit) {
				sprite.setFlipped(true);
				return;
			}
		}
		throw new AssertionError("no card " + rank + "/" + suit + " in the hand");
	}

	/** Picks a card of the own hand and taps the first button: Đánh, or the card given back after a chíu. */
	static void play(Device device, ChanActivity table, int rank, int suit) throws Exception {
		pick(device, table, rank, suit);
		tap(device, table.game.chipSet.reels[0]);
	}

	/** What the table's buttons on the screen do, in their order. */
	static String buttons(ChanActivity table) {
		StringBuilder text = new StringBuilder();
		for (LabelButton button : table.game.chipSet.reels) {
			if (button.y > 0 && button.y < 480) {
				text.append(button.listener.getClass().getSimpleName()).append('|');
			}
		}
		return text.toString();
	}

	/** Whether the seat's stage shows this message. */
	static boolean shown(GameTable2 seat, String message) {
		for (Actor actor : seat.scene.children) {
			if (actor instanceof TextButton label && message.equals(label.getText())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void dealPlayEatDrawAndDown() throws Exception {
		// seven chắn and a chắn of nines, four loose cards and chi chi; the pile's cards in turn to the stand-ins and the player
		stack(new byte[] {card(2, 0), card(2, 0), card(2, 1), card(2, 1), card(3, 0), card(3, 0), card(3, 1),
				card(3, 1), card(4, 0), card(4, 0), card(4, 1), card(4, 1), card(5, 0), card(5, 0), card(7, 2),
				card(9, 0), card(9, 0), card(9, 2), card(6, 2), card(10, 0)},
				card(2, 2), card(3, 2), card(9, 1), card(2, 2), card(3, 2), card(4, 2), card(8, 1), card(7, 0), card(7, 1),
				card(8, 0));
		Device device = BettingGamesTest.seatAt("Chắn");
		ChanActivity table = start(device);
		TableState round = (TableState) table.game.tableModel;
		GameTable2 own = round.getBoard();
		assertEquals(round.selectedIndex, round.currentIndex);
		assertEquals(23, ((CardGameScreen) table.game).currentValue);
		// Đánh: the chi chi goes down; the stand-ins draw and let their cards go down
		assertEquals("WordSelectionSubmitListener|", buttons(table));
		tap(device, table.game.chipSet.reels[0]);
		PhomTest.awaitToast(device, "Bạn chưa chọn lá bài nào");
		assertEquals(20, own.centerPile.size());
		play(device, table, 10, 0);
		LobbyTest.awaitThat(device, () -> round.currentIndex == round.selectedIndex && round.phase == 2);
		assertEquals(19, own.centerPile.size());
		assertEquals(20, ((CardGameScreen) table.game).currentValue);
		assertEquals(9, round.lastCard.rank);
		// Ăn: a card of another rank is refused; the nine eats the nine that the seat before let go down
		assertEquals("SendHeartbeatAction|EatSelectedCardAction|", buttons(table));
		pick(device, table, 2, 0);
		tap(device, table.game.chipSet.reels[1]);
		PhomTest.awaitToast(device, MoveDescriptions.getMoveDescription(21));
		own.centerPile.findFlippable().setFlipped(false);
		// the basic rules refuse taking a card of a chắn to eat a cạ
		pick(device, table, 9, 0);
		tap(device, table.game.chipSet.reels[1]);
		LobbyTest.awaitThat(device, () -> ShadowToast.getTextOfLatestToast().startsWith("Lỗi"));
		assertEquals("Lỗi: lấy quân trong chắn để ăn cạ", ShadowToast.getTextOfLatestToast());
		assertEquals(2, round.phase);
		own.centerPile.findFlippable().setFlipped(false);
		pick(device, table, 9, 2);
		tap(device, table.game.chipSet.reels[1]);
		LobbyTest.awaitThat(device, () -> round.phase == 4);
		assertEquals(2, own.leftPile.size());
		assertEquals(0, ((GameTable2) round.slots[3]).rightPile.size());
		assertEquals(18, own.centerPile.size());
		// then a card is played, and the turn comes round again: Bốc draws, Dưới lets the card go down
		play(device, table, 7, 2);
		LobbyTest.awaitThat(device, () -> round.currentIndex == round.selectedIndex && round.phase == 2);
		assertEquals(17, own.centerPile.size());
		tap(device, table.game.chipSet.reels[0]);
		LobbyTest.awaitThat(device, () -> round.phase == 3);
		assertEquals(16, ((CardGameScreen) table.game).currentValue);
		assertEquals("EatSelectedCardAction|SendStatusAction|", buttons(table));
		assertEquals(3, own.rightPile.size());
		tap(device, table.game.chipSet.reels[3]);
		// the drawn card stays down by the own seat; the stand-ins draw, and the turn is back
		LobbyTest.awaitThat(device, () -> ((CardGameScreen) table.game).currentValue == 13 && round.phase == 2
				&& round.currentIndex == round.selectedIndex);
		assertEquals(13, ((CardGameScreen) table.game).currentValue);
		assertEquals(3, own.rightPile.size());
		assertEquals(17, own.centerPile.size());
		device.stop();
	}

	@Test
	public void baoUAndXuongCuocEndTheRound() throws Exception {
		// nine chắn and a nine waiting for its cạ
		stack(new byte[] {card(2, 0), card(2, 0), card(2, 1), card(2, 1), card(3, 0), card(3, 0), card(3, 1),
				card(3, 1), card(4, 0), card(4, 0), card(4, 1), card(4, 1), card(5, 0), card(5, 0), card(5, 1),
				card(5, 1), card(6, 0), card(6, 0), card(9, 0), card(10, 0)}, card(9, 1), card(9, 2));
		Device device = BettingGamesTest.seatAt("Chắn");
		ChanActivity table = start(device);
		TableState round = (TableState) table.game.tableModel;
		play(device, table, 10, 0);
		// the first stand-in draws the cạ: Báo ù or Không ù
		LobbyTest.awaitThat(device, () -> buttons(table).equals("CallReportListener|BackPressHandler|"));
		assertEquals(1, round.currentIndex);
		tap(device, table.game.chipSet.reels[3]);
		// the next one draws the other
		LobbyTest.awaitThat(device, () -> round.currentIndex == 2 && buttons(table).equals("CallReportListener|BackPressHandler|"));
		tap(device, table.game.chipSet.reels[0]);
		LobbyTest.awaitThat(device, () -> table.dialog != null && table.dialog.isShowing());
		assertEquals(7, round.phase);
		assertEquals(round.selectedIndex, round.currentIndex);
		// xướng Xuông, which the hand is: the round is won
		ListView cuoc = table.dialog.findViewById(com.brinelor.gamefun.choibaionline.R.id.lv_listcuoc);
		cuoc.performItemClick(null, 0, 0);
		table.dialog.findViewById(com.brinelor.gamefun.choibaionline.R.id.btn_submitcuoc).performClick();
		LobbyTest.awaitThat(device, () -> round.phase == 100);
		// the result shows on the table and the money won by the own seat; each goes after its time
		CardGameScreen screen = (CardGameScreen) table.game;
		String won = "+" + String.format("%,d", round.getBoard().totalScore) + " $";
		LobbyTest.awaitThat(device, () -> shown(round.getBoard(), won));
		LobbyTest.awaitThat(device, () -> !screen.messagePanel.isVisible() && !shown(round.getBoard(), won));
		LobbyTest.awaitThat(device, () -> table.dialog == null);
		assertEquals(3 * (int) (2 * round.turnCounter * 0.95f), round.getBoard().totalScore);
		device.stop();
	}

	@Test
	public void theOwnersRulesAdvancedAndU411() throws Exception {
		// nine chắn, the first of them eaten as a cạ with a card of a chắn, and a nine waiting for its cạ
		stack(new byte[] {card(2, 0), card(2, 0), card(2, 1), card(2, 1), card(3, 0), card(3, 0), card(3, 1),
				card(3, 1), card(4, 0), card(4, 0), card(4, 1), card(4, 1), card(5, 0), card(5, 0), card(5, 1),
				card(5, 1), card(6, 0), card(6, 0), card(9, 0), card(10, 0)}, card(7, 0), card(7, 1), card(2, 2), card(9, 1));
		Device device = BettingGamesTest.seatAt("Chắn");
		ChanActivity table = (ChanActivity) device.top();
		TableState round = (TableState) table.game.tableModel;
		assertTrue(!round.advancedRules);
		// Thiết lập: luật nâng cao and Ù 4-11
		tap(device, table.game.chipSet.reels[3]);
		LobbyTest.awaitThat(device, () -> table.confirmDialog instanceof ChanTableConfigDialog && table.confirmDialog.isShowing());
		ChanTableConfigDialog settings = (ChanTableConfigDialog) table.confirmDialog;
		// the "Cước gà" tab and the rules show their labels (R.attr as pinned)
		assertEquals("Chì bạch thủ", ((android.widget.TextView) settings.chanTab2View.findViewById(com.brinelor.gamefun.choibaionline.R.id.tv_cuocga_title)).getText().toString());
		assertEquals(2, ((archer.client.widget.ChanCuocGa) settings.chanTab2View.findViewById(com.brinelor.gamefun.choibaionline.R.id.cuocga1)).spinner.getCount());
		settings.findViewById(com.brinelor.gamefun.choibaionline.R.id.btn_group3).performClick();
		assertEquals("Luật nâng cao", ((android.widget.TextView) settings.chanTab3View.findViewById(com.brinelor.gamefun.choibaionline.R.id.chan_utype2).findViewById(com.brinelor.gamefun.choibaionline.R.id.tv_nameutype)).getText().toString());
		((archer.client.widget.ChanUType) settings.chanTab3View.findViewById(com.brinelor.gamefun.choibaionline.R.id.chan_utype1)).checkBox.performClick();
		((archer.client.widget.ChanUType) settings.chanTab3View.findViewById(com.brinelor.gamefun.choibaionline.R.id.chan_utype2)).checkBox.performClick();
		settings.findViewById(com.brinelor.gamefun.choibaionline.R.id.btn_chansetting_ok).performClick();
		LobbyTest.awaitThat(device, () -> round.advancedRules && round.requiresMinimum);
		assertTrue(round.advancedRules && round.requiresMinimum);
		// the advanced rules let a card of a chắn eat a cạ, reported as a fault
		start(device);
		play(device, table, 10, 0);
		LobbyTest.awaitThat(device, () -> round.currentIndex == round.selectedIndex && round.phase == 2);
		pick(device, table, 2, 0);
		tap(device, table.game.chipSet.reels[1]);
		LobbyTest.awaitThat(device, () -> round.phase == 4);
		PhomTest.awaitToast(device, "Bạn phạm lỗi: lấy quân trong chắn để ăn cạ");
		play(device, table, 2, 0);
		// Ù 4-11: an ù of Xuông, under 4 điểm, pays 11 to each seat
		LobbyTest.awaitThat(device, () -> buttons(table).equals("CallReportListener|BackPressHandler|"));
		tap(device, table.game.chipSet.reels[0]);
		LobbyTest.awaitThat(device, () -> table.dialog != null && table.dialog.isShowing());
		ListView cuoc = table.dialog.findViewById(com.brinelor.gamefun.choibaionline.R.id.lv_listcuoc);
		cuoc.performItemClick(null, 0, 0);
		table.dialog.findViewById(com.brinelor.gamefun.choibaionline.R.id.btn_submitcuoc).performClick();
		LobbyTest.awaitThat(device, () -> round.phase == 100);
		assertEquals(-3 * 11 * round.turnCounter, round.getBoard().totalScore);
		device.stop();
	}

	@Test
	public void anEmptyPileEndsTheRoundEven() throws Exception {
		// three of each rank from 2 to 6, two sevens, an eight, a nine: no card makes an ù, none is there three times for a chíu
		stack(new byte[] {card(2, 0), card(2, 1), card(2, 2), card(3, 0), card(3, 1), card(3, 2), card(4, 0),
				card(4, 1), card(4, 2), card(5, 0), card(5, 1), card(5, 2), card(6, 0), card(6, 1), card(6, 2),
				card(7, 0), card(8, 0), card(9, 0), card(10, 0), card(7, 1)});
		Device device = BettingGamesTest.seatAt("Chắn");
		ChanActivity table = start(device);
		TableState round = (TableState) table.game.tableModel;
		CardGameScreen screen = (CardGameScreen) table.game;
		play(device, table, 10, 0);
		// Bốc and Dưới on each own turn, until the pile is out
		for (int turn = 0; turn < 10 && round.phase != 100; turn++) {
			LobbyTest.awaitThat(device, () -> round.phase == 100 || round.currentIndex == round.selectedIndex && round.phase == 2);
			if (round.phase == 2) {
				int left = screen.currentValue;
				tap(device, table.game.chipSet.reels[0]);
				LobbyTest.awaitThat(device, () -> round.phase == 100 || round.phase == 3);
				if (round.phase == 3) {
					assertEquals(left - 1, screen.currentValue);
					tap(device, table.game.chipSet.reels[3]);
					LobbyTest.awaitThat(device, () -> round.phase == 100 || round.currentIndex == round.selectedIndex
							&& round.phase == 2 && screen.currentValue < left - 1);
				}
			}
		}
		assertEquals(100, round.phase);
		assertEquals(0, screen.currentValue);
		assertEquals(1, screen.spawnD.size());
		device.stop();
	}

	@Test
	public void xuongCuocTextPutsThongChiXuongFirstAndJoinsDiaAndChiuU() {
		assertEquals("Thông,Xuông", BetDialog.buildBetText(list(0, 2), list(1, 1)).toString());
		assertEquals("Thông,Chì,Xuông", BetDialog.buildBetText(list(1, 0, 2), list(1, 1, 1)).toString());
		assertEquals("Địa Chíu Ù", BetDialog.buildBetText(list(14, 13), list(1, 1)).toString());
	}

	@Test
	public void theHandKeepsRankThenSuitOrder() {
		SortedCardList hand = new SortedCardList();
		for (byte code : new byte[] {card(5, 2), card(2, 1), card(10, 0), card(2, 0), card(5, 2)}) {
			hand.insertSorted(Card2.fromIndex(code));
		}
		StringBuilder order = new StringBuilder();
		for (Card2 c : hand) {
			order.append(c.rank).append('/').append(c.suit).append(' ');
		}
		assertEquals("2/0 2/1 5/2 5/2 10/0 ", order.toString());
	}

	static java.util.ArrayList<Integer> list(Integer... values) {
		return new java.util.ArrayList<>(java.util.Arrays.asList(values));
	}

	@Test
	public void chiuOrNotThenTraCua() throws Exception {
		// three of two cards
		stack(new byte[] {card(4, 0), card(4, 0), card(4, 0), card(6, 1), card(6, 1), card(6, 1), card(2, 0),
				card(2, 0), card(2, 1), card(2, 1), card(3, 0), card(3, 0), card(3, 1), card(3, 1), card(5, 0),
				card(5, 0), card(7, 2), card(8, 2), card(10, 0), card(5, 1)}, card(4, 0), card(6, 1));
		Device device = BettingGamesTest.seatAt("Chắn");
		ChanActivity table = start(device);
		TableState round = (TableState) table.game.tableModel;
		GameTable2 own = round.getBoard();
		play(device, table, 10, 0);
		// Không chíu on the first stand-in's draw
		LobbyTest.awaitThat(device, () -> buttons(table).equals("SendRequestAction|SendCancelAction|"));
		assertEquals(4, round.lastCard.rank);
		tap(device, table.game.chipSet.reels[3]);
		// Chíu on the next one's: the four go to the own eaten cards, and a card is given back
		LobbyTest.awaitThat(device, () -> round.lastCard.rank == 6 && buttons(table).equals("SendRequestAction|SendCancelAction|"));
		assertEquals(0, own.leftPile.size());
		tap(device, table.game.chipSet.reels[0]);
		LobbyTest.awaitThat(device, () -> buttons(table).equals("ConfirmPickListener|"));
		assertEquals(4, own.leftPile.size());
		assertEquals(16, own.centerPile.size());
		play(device, table, 7, 2);
		LobbyTest.awaitThat(device, () -> round.currentIndex == round.selectedIndex && round.phase == 2);
		assertEquals(15, own.centerPile.size());
		// the card given back lies where the card taken was
		assertEquals(7, ((GameTable2) round.slots[2]).rightPile.get(0).row);
		device.stop();
	}
}
