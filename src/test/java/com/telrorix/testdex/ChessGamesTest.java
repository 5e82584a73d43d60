package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brinelor.gamefun.choibaionline.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Cờ tướng and Cờ úp at a table of the stand-in server, from the start: the stake, the moves, the clocks and the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the launcher's landscape phone: the chess tables ask for portrait
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChessGamesTest {

	/**
	 * The waiting table beside the stand-in, once showDialog has laid out the owner's three buttons (the one below the
	 * centre line last).
	 */
	static ChessBattleScene table(Device device) throws Exception {
		LobbyTest.awaitThat(device, () -> device.top() instanceof BaseGameActivity game && game.game != null
				&& game.game.tableReady && game.game.tableModel.phase == 1
				&& ((ChessBattleScene) game.game).redCannonSprite.y == ChessBattleScene.boardCenterY + 5.0F);
		return (ChessBattleScene) ((BaseGameActivity) device.top()).game;
	}

	/** Starts the round as the owner (Bắt đầu) and waits for the own turn, with Xin thua and Xin hòa laid out. */
	static void start(Device device, ChessBattleScene table, LabelButton startButton) throws Exception {
		ShedGamesTest.tap(device, startButton);
		LobbyTest.awaitThat(device, () -> table.tableModel.phase == 2 && table.currentSeat == table.savedSelection
				&& table.resignButton.y == table.rebetButton.y);
		assertEquals(2, table.tableModel.phase);
	}

	/** Waits for the round's end with the toast, and Đứng lên placed last on the right of the finished table. */
	static void awaitOver(Device device, ChessBattleScene table, String toast) throws Exception {
		LobbyTest.awaitThat(device, () -> table.tableModel.phase == 100 && toast.equals(ShadowToast.getTextOfLatestToast())
				&& table.redCannonSprite.x == 360.0F - table.redCannonSprite.width / 2.0F);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** A tap on the board point of the file and rank as the own side sees it. */
	static void tapPoint(Device device, int file, int rank) throws Exception {
		BaseGameActivity activity = (BaseGameActivity) device.top();
		float x = ChessBattleScene.columnX(file), y = ChessBattleScene.rowY(rank);
		activity.engine.onTouch(new GameEvent(0, x, y));
		activity.engine.onTouch(new GameEvent(1, x, y));
		device.pump(100);
	}

	/** The piece on the board point, or -1. */
	static int pieceAt(ChessBattleScene table, int file, int rank) {
		for (int i = 0; i < 32; i++) {
			if (!table.pieces[i].hidden && table.pieces[i].row == file && table.pieces[i].column == rank) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The selected cannon takes the horse over the other cannon, and the stand-in answers with its first legal move: its
	 * king steps forward. Waits for the own turn again.
	 */
	static void cannonTakesHorse(Device device, ChessBattleScene table) throws Exception {
		tapPoint(device, 1, 9);
		LobbyTest.awaitThat(device, () -> table.pieces[16].column == 8 && table.currentSeat == table.savedSelection);
	}

	/** The colour the screen shows at the middle of a piece. */
	static int shownAt(Device device, BoardPieceSprite piece) {
		String[] at = BettingGamesTest.onScreen(device, piece.x + piece.width / 2, piece.y + piece.height / 2).split(" ");
		return device.picture().getPixel((int) Float.parseFloat(at[0]), (int) Float.parseFloat(at[1]));
	}

	/** Confirms the table's yes/no popup. */
	static void confirm(Device device) throws Exception {
		device.run("click btnOK");
	}

	@Test
	public void coTuongSetsTheStakeStartsAndPlaysMovesOnTheClocks() throws Exception {
		Device device = ShedGamesTest.seat("chess_tuong", (byte) 19);
		ChessBattleScene table = table(device);
		assertEquals(2, table.tableModel.activeCount);
		android.view.View screen = device.top().getWindow().getDecorView();
		assertTrue(screen.getHeight() > screen.getWidth());
		// Tiền cược: a stake past what the player can cover (a tenth of 55,000) is refused, and the table keeps its own
		int roomStake = table.tableModel.turnCounter;
		ShedGamesTest.tap(device, table.redCannonSprite);
		LobbyTest.awaitView(device, R.id.dlg_input_value);
		device.run("type dlg_input_value 9999999");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("tiền cho bàn"));
		assertEquals("Không thể đặt tiền cho bàn, số tiền tối đa có thể đặt: 5500$", ShadowToast.getTextOfLatestToast());
		assertEquals(roomStake, table.tableModel.turnCounter);
		// the owner sets the stake, and the table is told
		ShedGamesTest.tap(device, table.redCannonSprite);
		LobbyTest.awaitView(device, R.id.dlg_input_value);
		device.run("type dlg_input_value 500");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> table.tableModel.turnCounter == 500);
		assertEquals(500, table.tableModel.turnCounter);
		// Cược tất: the stake becomes all the poorer player holds
		ShedGamesTest.tap(device, table.extraCannonSprite);
		LobbyTest.awaitThat(device, () -> table.tableModel.turnCounter != 500);
		int opponent = table.getPlayer(1 - table.tableModel.selectedIndex).seatIndex;
		assertEquals(Math.min(GameSocketClient.getInstance().getCurrentSessionInfo().getBalance(), opponent),
				table.tableModel.turnCounter);
		start(device, table, table.blackCannonSprite);
		CountdownPanel own = table.getCurrentPlayer2();
		assertTrue(own.remainingSeconds > 890);

		// the cannon: its legal points are marked, and a point it can't reach is refused
		int cannon = pieceAt(table, 1, 2), horse = pieceAt(table, 1, 9);
		tapPoint(device, 1, 2);
		assertEquals(cannon, table.selectedIndex);
		// the move marker turns on the cannon and stays there
		device.pump(500);
		assertEquals(ChessBattleScene.rowY(2) - table.moveMarker.height / 2.0F, table.moveMarker.y, 0.01F);
		int dots = 0;
		for (Camera dot : table.dotEffects) {
			dots += dot.y > -200 ? 1 : 0;
		}
		assertEquals(11, dots);
		tapPoint(device, 2, 4);
		// so it still stands where it did when it takes the horse, and the stand-in's answer is shown
		cannonTakesHorse(device, table);
		assertTrue(table.pieces[horse].hidden);
		assertEquals(1, table.pieces[cannon].row);
		assertEquals(9, table.pieces[cannon].column);
		assertEquals(-1, pieceAt(table, 4, 9));
		assertEquals(16, pieceAt(table, 4, 8));
		// the own clock, as the server counted it for the move, runs on the own turn
		int left = own.remainingSeconds;
		assertTrue(left <= 900 && left > 880);
		LobbyTest.awaitThat(device, () -> own.remainingSeconds < left);
		assertTrue(own.remainingSeconds < left);
		device.stop();
	}

	@Test
	public void coTuongDrawSurrenderResultAndStandingUp() throws Exception {
		Device device = ShedGamesTest.seat("chess_draw", (byte) 19);
		ChessBattleScene table = table(device);
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		start(device, table, table.blackCannonSprite);
		// Xin hòa: the stand-in, not ahead, takes it, and nobody pays
		ShedGamesTest.tap(device, table.resignButton);
		confirm(device);
		awaitOver(device, table, "Hai đối thủ đã bắt tay nhau đồng ý hòa");
		assertEquals(balance, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		// Tiếp tục, a new round, and Xin thua: the stand-in wins the stake, less its cut
		ShedGamesTest.tap(device, table.blackCannonSprite);
		table(device);
		start(device, table, table.blackCannonSprite);
		CountdownPanel other = table.getPlayer(1 - table.tableModel.selectedIndex);
		int otherMoney = other.seatIndex;
		int stake = table.tableModel.turnCounter;
		ShedGamesTest.tap(device, table.menuButton);
		confirm(device);
		awaitOver(device, table, "chess_draw đầu hàng");
		assertEquals(balance - stake, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		assertEquals(otherMoney + (int) (stake * 0.95f), other.seatIndex);
		// Đứng lên: the seat leaves its place on the board, and Ngồi xuống takes it again as the owner
		CountdownPanel own = table.getCurrentPlayer2();
		LabelButton sit = table.blackCannonSprite;
		ShedGamesTest.tap(device, table.redCannonSprite);
		LobbyTest.awaitThat(device, () -> own.slotCol < 0 && sit.x == 240.0F - sit.width / 2.0F
				&& sit.y == ChessBattleScene.boardCenterY - sit.height / 2.0F);
		assertEquals(2, own.state);
		ShedGamesTest.tap(device, sit);
		LobbyTest.awaitThat(device, () -> own.slotCol >= 0 && own.state == 0);
		assertEquals(0, own.state);
		device.stop();
	}

	/** Moves the own piece on the first point to the second, and waits for the stand-in's answer to show. */
	static void move(Device device, ChessBattleScene table, int file, int rank, int toFile, int toRank,
			BooleanSupplier answered) throws Exception {
		tapPoint(device, file, rank);
		tapPoint(device, toFile, toRank);
		LobbyTest.awaitThat(device, () -> answered.getAsBoolean() && table.currentSeat == table.savedSelection);
	}

	@Test
	public void coTuongMateWinsTheStandInsStakeLessTheCut() throws Exception {
		Device device = ShedGamesTest.seat("chess_thang", (byte) 19);
		ChessBattleScene table = table(device);
		start(device, table, table.blackCannonSprite);
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance(), stake = table.tableModel.turnCounter;
		// the stand-in takes its first legal move, so its king walks the palace: a chariot and a cannon mate it
		move(device, table, 0, 0, 0, 1, () -> table.pieces[16].column == 8);
		move(device, table, 1, 2, 1, 4, () -> table.pieces[16].column == 7);
		move(device, table, 1, 4, 4, 4, () -> table.pieces[16].row == 3);
		tapPoint(device, 0, 1);
		tapPoint(device, 3, 1);
		LobbyTest.awaitThat(device, () -> table.tableModel.phase == 100);
		// the stand-in pays the stake, the player gets it less the 5% cut
		assertEquals(balance + (int) (stake * 0.95f), GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		device.stop();
	}

	@Test
	public void coUpTurnsHiddenPiecesUpAndShowsTheTakenOneUnderLatQuanAn() throws Exception {
		Device device = ShedGamesTest.seat("chess_up", (byte) 20);
		TableScene table = (TableScene) table(device);
		assertEquals(0, table.flipMode);
		// Thiết lập: the owner picks "có lật quân ăn", and the table is told
		ShedGamesTest.tap(device, table.doubleButton);
		LobbyTest.awaitView(device, R.id.rd_latquan);
		device.run("click rd_latquan");
		device.run("click btnOK");
		String rule = "Chủ bàn đổi luật thành: có lật quân ăn";
		LobbyTest.awaitThat(device, () -> rule.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, table.flipMode);
		start(device, table, table.redCannonSprite);
		// all but the kings lie face down; the cannon's place moves as a cannon
		int cannon = pieceAt(table, 1, 2), horse = pieceAt(table, 1, 9);
		assertEquals(0, table.pieces[cannon].state);
		assertEquals(1, table.pieces[0].state);
		tapPoint(device, 1, 2);
		cannonTakesHorse(device, table);
		// the mover is turned up, and the taken piece shows its face in the row under the board
		assertEquals(1, table.pieces[cannon].state);
		assertEquals(9, table.pieces[cannon].column);
		assertTrue(table.pieces[horse].hidden);
		assertEquals(1, table.pieces[horse].state);
		assertTrue(table.selectedItems.contains(table.pieces[horse]));
		// the own turned-up pieces show their own faces under their markers: the cannon is told from the king
		assertNotEquals(shownAt(device, table.pieces[0]), shownAt(device, table.pieces[cannon]));
		device.stop();
	}

	@Test
	public void coUpSurrenderResultAndStandingUp() throws Exception {
		Device device = ShedGamesTest.seat("chess_up_thua", (byte) 20);
		ChessBattleScene table = table(device);
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		int stake = table.tableModel.turnCounter;
		start(device, table, table.redCannonSprite);
		// Xin thua: the stand-in wins the stake
		ShedGamesTest.tap(device, table.menuButton);
		confirm(device);
		awaitOver(device, table, "chess_up_thua đầu hàng");
		assertEquals(balance - stake, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		// Đứng lên, then Ngồi xuống
		CountdownPanel own = table.getCurrentPlayer2();
		LabelButton stand = table.blackCannonSprite;
		ShedGamesTest.tap(device, stand);
		LobbyTest.awaitThat(device, () -> own.slotCol < 0 && stand.x == 240.0F - stand.width / 2.0F
				&& stand.y == ChessBattleScene.boardCenterY - stand.height / 2.0F);
		assertEquals(2, own.state);
		ShedGamesTest.tap(device, stand);
		LobbyTest.awaitThat(device, () -> own.slotCol >= 0 && own.state == 0);
		assertEquals(0, own.state);
		device.stop();
	}
}
