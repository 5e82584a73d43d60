package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.SheddingDesk;

/** The shedding games at a table of the stand-in server, from the start: the deal, plays, passes and the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class ShedGamesTest {

	/** Registers and sits at the first table of the game's first Bình dân room, as the lobby's commands do. */
	static Device seat(String name, byte game) throws Exception {
		Device device = Device.boot();
		// the round's payout alone: no day's bonus
		device.server.dayBonuses = false;
		device.pump(3500);
		device.run("click tabRegister");
		device.run("type txtUsername " + name);
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		device.pump(2000);
		send(69, game);
		device.pump(1000);
		send(42, (byte) 1);
		device.pump(1000);
		send(47, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1);
		device.pump(3000);
		return device;
	}

	static void send(int command, byte... body) {
		PacketReader out = new PacketReader();
		for (byte b : body) {
			out.writeByte(b);
		}
		GameSocketClient.getInstance().sendRequest(PacketFactory.create(out, command));
	}

	/** A tap on an actor of the table, through the engine's touch dispatch, once a button's click lock is over. */
	static void tap(Device device, Actor button) throws Exception {
		LobbyTest.awaitThat(device, () -> !(button instanceof TouchButton touch && touch.busy));
		BaseGameActivity table = (BaseGameActivity) device.top();
		float x = button.x + button.width / 2, y = button.y + button.height / 2;
		table.engine.onTouch(new GameEvent(0, x, y));
		table.engine.onTouch(new GameEvent(1, x, y));
		device.pump(1100);
	}

	/** Suits as the wire codes them: clubs, diamonds, hearts, spades. */
	static final int CLUBS = 0, DIAMONDS = 1, HEARTS = 2, SPADES = 3;

	/** The wire code of a card: rank (1 ace .. 13 king) times four plus the suit. */
	static byte card(int rank, int suit) {
		return (byte) (rank * 4 + suit);
	}

	/** Ranks from..to in one suit, in order. */
	static byte[] run(int from, int to, int suit) {
		byte[] cards = new byte[to - from + 1];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = card(from + i, suit);
		}
		return cards;
	}

	static byte[] cards(Object... parts) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (Object part : parts) {
			out.writeBytes(part instanceof byte[] ? (byte[]) part : new byte[] { (Byte) part });
		}
		return out.toByteArray();
	}

	/** A finger on the visible left edge of a card of the own hand: it selects or unselects it. */
	static void tapCard(Device device, CardActor own, int rank, int suit) throws Exception {
		ToggleSprite card = own.moves.findSeat(rank, suit);
		BaseGameActivity table = (BaseGameActivity) device.top();
		table.engine.onTouch(new GameEvent(0, card.x + 4, card.y + card.height / 2));
		table.engine.onTouch(new GameEvent(1, card.x + 4, card.y + card.height / 2));
		device.pump(300);
	}

	static void select(CardActor own, byte... codes) {
		for (byte code : codes) {
			own.moves.findSeat(code / 4, code % 4).setToggled(true);
		}
	}

	static boolean toggled(CardActor own, int rank, int suit) {
		return own.moves.findSeat(rank, suit).toggled;
	}

	/** Selects the cards in the own hand, taps the table's button and waits until the condition holds. */
	static void playAndAwait(Device device, BaseGameActivity table, CardActor own, int button,
			java.util.function.BooleanSupplier until, byte... cards) throws Exception {
		select(own, cards);
		tap(device, table.game.chipSet.buttons[button]);
		LobbyTest.awaitThat(device, until);
	}

	/**
	 * The player: 4♥, A♥, four fives and the hearts 6 to Q; the stand-in: 3♠ (it leads), 3♣, 2♠, 2♥
	 * and cards that beat none of the player's sets.
	 */
	static final byte[] CUT_DEAL = cards(card(4, HEARTS), card(1, HEARTS), card(5, CLUBS), card(5, DIAMONDS),
			card(5, HEARTS), card(5, SPADES), run(6, 12, HEARTS), card(3, SPADES), card(3, CLUBS), card(2, SPADES),
			card(2, HEARTS), card(4, SPADES), card(4, CLUBS), card(4, DIAMONDS), run(7, 11, SPADES), card(7, CLUBS));

	/**
	 * One round of CUT_DEAL at either Tiến lên table: quick pick and play, pass, a refused selection,
	 * cards chosen by tapping, then the four fives cut the stand-in's 2♠ and the hearts run ends the
	 * round. Waits for the stand-in's answer (the cards on the table, top) after each move.
	 */
	static void playCutRound(Device device, BaseGameActivity table, CardActor own, java.util.function.Supplier<Object> top,
			org.junit.function.ThrowingRunnable afterCut) throws Throwable {
		PlayerSlots round = table.game.tableModel;
		java.util.function.IntSupplier handSize = () -> own.hand.size();
		LobbyTest.awaitThat(device, () -> round.phase == 2 && round.currentIndex == round.selectedIndex);
		assertEquals(13, handSize.getAsInt());
		// Chọn nhanh picks the 4♥ over the 3♠, Đánh bài plays it; the stand-in answers 7♠
		tap(device, table.game.chipSet.buttons[0]);
		assertTrue(toggled(own, 4, HEARTS));
		tap(device, table.game.chipSet.buttons[1]);
		LobbyTest.awaitThat(device, () -> handSize.getAsInt() == 12 && round.currentIndex == round.selectedIndex);
		// Bỏ lượt: the stand-in leads again, 3♣
		Object passed = top.get();
		tap(device, table.game.chipSet.buttons[3]);
		LobbyTest.awaitThat(device, () -> top.get() != passed && round.currentIndex == round.selectedIndex);
		// A♥ with 5♠ is no set: refused, nothing sent; without the 5♠ it goes, and the stand-in answers 2♠
		tapCard(device, own, 1, HEARTS);
		tapCard(device, own, 5, SPADES);
		assertTrue(toggled(own, 1, HEARTS) && toggled(own, 5, SPADES));
		tap(device, table.game.chipSet.buttons[1]);
		assertEquals("Bài đánh không hợp lệ", ShadowToast.getTextOfLatestToast());
		assertEquals(12, handSize.getAsInt());
		tapCard(device, own, 5, SPADES);
		tap(device, table.game.chipSet.buttons[1]);
		LobbyTest.awaitThat(device, () -> handSize.getAsInt() == 11 && round.currentIndex == round.selectedIndex);
		// four of a kind on the 2♠: the stand-in passes and the trick closes with the chặt
		playAndAwait(device, table, own, 1, () -> handSize.getAsInt() == 7 && round.currentIndex == round.selectedIndex,
				card(5, CLUBS), card(5, DIAMONDS), card(5, HEARTS), card(5, SPADES));
		afterCut.run();
		// the free lead: the hearts 6 to Q end the round
		playAndAwait(device, table, own, 0, () -> round.phase == 100, run(6, 12, HEARTS));
	}

	/** The player: the spades 3 to A and 2♣; the stand-in: threes to sixes and 7♣, none of which it can play. */
	static final byte[] COLD_DEAL = cards(run(3, 13, SPADES), card(1, SPADES), card(2, CLUBS), run(3, 6, CLUBS),
			run(3, 6, DIAMONDS), run(3, 6, HEARTS), card(7, CLUBS));

	/** The player: the spades 3 to 2; the stand-in: 2♦, 2♥ and eleven cards of no set, none of which it can play. */
	static final byte[] STUCK_DEAL = cards(run(3, 13, SPADES), card(1, SPADES), card(2, SPADES), card(2, DIAMONDS),
			card(2, HEARTS), card(3, CLUBS), card(4, DIAMONDS), card(5, HEARTS), card(6, CLUBS), card(7, DIAMONDS),
			card(8, HEARTS), card(9, CLUBS), card(10, DIAMONDS), card(11, HEARTS), card(12, CLUBS), card(13, DIAMONDS));

	/**
	 * A round of COLD_DEAL (or STUCK_DEAL): the player leads the twelve-card run, the stand-in passes, the
	 * player's two ends it. Returns the own seat (a seat list makes new seats).
	 */
	static CardActor playColdRound(Device device, BaseGameActivity table, byte[] deal) throws Exception {
		PlayerSlots round = table.game.tableModel;
		CardActor own = round.getSelected();
		SheddingDesk.stackNextDeal(deal);
		tap(device, table.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> round.phase == 2 && own.hand.size() == 13);
		playAndAwait(device, table, own, 0, () -> own.hand.size() == 1 && round.currentIndex == round.selectedIndex,
				cards(run(3, 13, SPADES), card(1, SPADES)));
		playAndAwait(device, table, own, 0, () -> round.phase == 100, deal[12]);
		return own;
	}

	@Test
	public void tienLenMovesAndCutResult() throws Throwable {
		Device device = seat("shed_tlmn", (byte) 4);
		ClientContext table = (ClientContext) device.top();
		RoundState round = (RoundState) table.game.tableModel;
		assertEquals(2, round.activeCount);
		int money = round.slots[1].seatIndex;
		SheddingDesk.stackNextDeal(CUT_DEAL);
		tap(device, table.game.chipSet.bonusReel);
		DraggableSprite own = round.getFirstPlayer(), standIn = (DraggableSprite) round.slots[1];
		int stake = round.turnCounter;
		playCutRound(device, table, own, () -> round.currentCombo, () -> {
			// Chặt: the stand-in that played the black 2♠ pays one stake, the player gets 95 %
			LobbyTest.awaitThat(device, () -> own.totalScore > 0);
			assertEquals(-stake, standIn.totalScore);
			assertEquals((int) (stake * 0.95f), own.totalScore);
		});
		// Thối: the stand-in lost with the red 2♥ in hand and pays two stakes
		assertEquals(9, standIn.hand.size());
		assertEquals(-2 * stake, standIn.totalScore);
		// the server moved the stand-in's money as the table counts it: two stakes staked, the chặt and the
		// thối, not a stake a card left (the seat list after Tiếp tục)
		tap(device, table.game.chipSet.buttons[0]);
		LobbyTest.awaitThat(device, () -> round.phase == 1);
		assertEquals(money - 5 * stake, round.slots[1].seatIndex);
		device.stop();
	}

	@Test
	public void tienLenCongAndWhiteWin() throws Exception {
		Device device = seat("shed_tlmn2", (byte) 4);
		ClientContext table = (ClientContext) device.top();
		RoundState round = (RoundState) table.game.tableModel;
		// Cóng: the stand-in played no card when the player went out; it pays two stakes for it, beside the two it
		// staked and two for the thối of its three pairs in a row
		int money = round.slots[1].seatIndex, stake = round.turnCounter;
		playColdRound(device, table, COLD_DEAL);
		assertTrue(((DraggableSprite) round.slots[1]).locked);
		// Tiếp tục, and four twos dealt: thắng trắng at once (77)
		tap(device, table.game.chipSet.buttons[0]);
		LobbyTest.awaitThat(device, () -> round.phase == 1);
		assertEquals(money - 6 * stake, round.slots[1].seatIndex);
		assertEquals(1, round.phase);
		SheddingDesk.stackNextDeal(cards(card(2, CLUBS), card(2, DIAMONDS), card(2, HEARTS), card(2, SPADES)));
		tap(device, table.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> round.phase == 100);
		assertEquals((int) (4 * round.turnCounter * 0.95f), round.getFirstPlayer().totalScore);
		assertEquals(1, round.slots[1].slotRow);
		device.stop();
	}

	@Test
	public void demLaMovesAndCountedResult() throws Throwable {
		Device device = seat("shed_demla", (byte) 23);
		CardGameActivity table = (CardGameActivity) device.top();
		BattleState round = (BattleState) table.game.tableModel;
		assertEquals(2, round.activeCount);
		SheddingDesk.stackNextDeal(CUT_DEAL);
		tap(device, table.game.chipSet.bonusReel);
		MenuPanel own = round.getCurrentCard(), standIn = (MenuPanel) round.slots[1];
		int stake = round.turnCounter, money = standIn.seatIndex;
		playCutRound(device, table, own, () -> round.selectedCards, () -> {
			// Chặt (34): the black 2♠ costs the stand-in one stake
			LobbyTest.awaitThat(device, () -> standIn.seatIndex == money - stake);
			assertEquals(money - stake, standIn.seatIndex);
		});
		// the result (36) by the nine cards left, and thối (78) for the red 2♥: two stakes
		LobbyTest.awaitThat(device, () -> standIn.seatIndex == money - 12 * stake);
		assertEquals(money - stake - 9 * stake - 2 * stake, standIn.seatIndex);
		// Tiếp tục, and a round the stand-in ends with all 13 cards: twice 13 stakes
		tap(device, table.game.chipSet.buttons[0]);
		LobbyTest.awaitThat(device, () -> round.phase == 1);
		playColdRound(device, table, COLD_DEAL);
		LobbyTest.awaitThat(device, () -> round.slots[1].seatIndex == money - 38 * stake);
		assertEquals(money - 12 * stake - 26 * stake, round.slots[1].seatIndex);
		device.stop();
	}

	@Test
	public void demLaThoiIsPaidToTheWinnerAsHomeAndTheServerCountIt() throws Exception {
		Device device = BettingGamesTest.seatAt("Tiến lên đếm lá");
		CardGameActivity table = (CardGameActivity) device.top();
		CredentialStore session = GameSocketClient.getInstance().getCurrentSessionInfo();
		int stake = table.game.tableModel.turnCounter;
		// the stand-in keeps all 13 cards, 2♦ and 2♥ among them: 26 stakes and a thối of 4, less 5 % to the player
		int won = (int) (26 * stake * 0.95f) + (int) (4 * stake * 0.95f);
		String money = String.format("%,d", session.getBalance() + won);
		playColdRound(device, table, STUCK_DEAL);
		// the player's panel and its seat's money
		String panel = String.format("Thắng\n+%,d $", won);
		assertTrue(MauBinhTest.awaitResult(device, table, texts -> texts.contains(panel)).contains(panel));
		assertEquals(money, String.format("%,d", session.getBalance()));
		// leaving for Home: it shows that money, and the profile (the server's balance) the same
		for (Class<?> screen : new Class<?>[] {TableListActivity.class, SpecialGameActivity.class, HomeActivity.class}) {
			LobbyTest.awaitThat(device, () -> device.dialog() == null);
			device.run("back");
			LobbyTest.await(device, screen);
		}
		assertEquals(money, LobbyTest.text(device, R.id.player_money));
		device.run("click btn_profile");
		LobbyTest.await(device, ActivityHost.class);
		LobbyTest.awaitThat(device, () -> !LobbyTest.text(device, R.id.tv_usermoney).isEmpty());
		assertEquals(money, LobbyTest.text(device, R.id.tv_usermoney));
		device.stop();
	}

	/** A Sâm deal: the player's ten cards first, the stand-ins' thirty, then the cards kept out of play. */
	static byte[] samDeal(byte[] own, byte... out) {
		java.util.List<Byte> rest = new java.util.ArrayList<>();
		for (byte code = 4; code < 56; code++) {
			rest.add(code);
		}
		for (byte code : cards(own, out)) {
			rest.remove((Byte) code);
		}
		byte[] deal = cards(own, new byte[30], out);
		for (int i = 0; i < 30; i++) {
			deal[10 + i] = rest.get(i);
		}
		return deal;
	}

	@Test
	public void samRoundsFromDealToResult() throws Exception {
		Device device = seat("shed_sam", (byte) 5);
		CardGameActivity2 table = (CardGameActivity2) device.top();
		CardRound round = (CardRound) table.game.tableModel;
		assertEquals(4, round.activeCount);
		int stake = round.turnCounter;
		int[] money = { 0, round.slots[1].seatIndex, round.slots[2].seatIndex, round.slots[3].seatIndex };
		// the player: 3♠ (it leads), the spades 4 to J and A♠; the other aces and the twos stay out
		SheddingDesk.stackNextDeal(samDeal(cards(card(3, SPADES), run(4, 11, SPADES), card(1, SPADES)), card(1, CLUBS),
				card(1, DIAMONDS), card(1, HEARTS), card(2, CLUBS), card(2, DIAMONDS), card(2, HEARTS), card(2, SPADES)));
		tap(device, table.game.chipSet.bonusReel);
		SamScene seat = round.getLeader();
		LobbyTest.awaitThat(device, () -> round.phase == 2 && seat.hand.size() == 10);
		// Không báo: every seat has answered, so play starts and the player leads
		tap(device, table.game.chipSet.buttons[1]);
		LobbyTest.awaitThat(device, () -> round.phase == 4 && round.currentIndex == round.selectedIndex);
		// the spades 4 to J: the stand-ins pass, the lead comes back
		playAndAwait(device, table, seat, 0, () -> seat.hand.size() == 2 && round.isFreeTurn(), run(4, 11, SPADES));
		// 3♠, tapped: "Còn 1 lá"; the stand-ins answer with higher singles
		tapCard(device, seat, 3, SPADES);
		tap(device, table.game.chipSet.buttons[0]);
		LobbyTest.awaitThat(device, () -> seat.hand.size() == 1 && round.currentIndex == round.selectedIndex);
		assertEquals("Còn 1 lá", org.robolectric.util.ReflectionHelpers.getField(seat.titleLabel, "text"));
		// Bỏ lượt, then Chọn nhanh finds the A♠ on the next single, and it ends the round
		CardHand passed = round.lastCards;
		tap(device, table.game.chipSet.buttons[3]);
		LobbyTest.awaitThat(device, () -> round.lastCards != passed && round.currentIndex == round.selectedIndex
				&& !round.isFreeTurn());
		tap(device, table.game.chipSet.buttons[0]);
		assertTrue(toggled(seat, 1, SPADES));
		tap(device, table.game.chipSet.buttons[1]);
		LobbyTest.awaitThat(device, () -> round.phase == 100);
		// the result: each stand-in pays for the cards it holds
		for (int i = 1; i < 4; i++) {
			assertEquals(money[i] - stake * round.slots[i].hand.size(), round.slots[i].seatIndex);
		}
		// Tiếp tục, and Báo Sâm: the first stand-in beats the player's 3♠, and the player pays 20 stakes a seat
		tap(device, table.game.chipSet.buttons[0]);
		LobbyTest.awaitThat(device, () -> round.phase == 1);
		SheddingDesk.stackNextDeal(samDeal(cards(card(3, SPADES), run(4, 11, SPADES), card(1, SPADES))));
		tap(device, table.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> round.phase == 2 && round.getLeader().hand.size() == 10);
		tap(device, table.game.chipSet.buttons[0]);
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> round.phase == 4 && round.currentIndex == round.selectedIndex);
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		playAndAwait(device, table, round.getLeader(), 0, () -> round.phase == 100, card(3, SPADES));
		assertEquals(balance - 60 * stake, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		device.stop();
	}
}
