package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The shedding games at a table of the stand-in server, from the start: the deal, plays, passes and the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class ShedGamesTest {

	/** Registers and sits at the first table of the game's first Bình dân room, as the lobby's commands do. */
	static Device seat(String name, byte game) throws Exception {
		Device device = Device.boot();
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

	/** A tap on an actor of the table, through the engine's touch dispatch. */
	static void tap(Device device, Actor button) throws Exception {
		BaseGameActivity table = (BaseGameActivity) device.top();
		float x = button.x + button.width / 2, y = button.y + button.height / 2;
		table.engine.onTouch(new GameEvent(0, x, y));
		table.engine.onTouch(new GameEvent(1, x, y));
		device.pump(1100);
	}

	/**
	 * Plays the own turns until the round is over: on a free lead the lowest card, else the quick pick
	 * when it finds cards, else a pass. The first free lead with two cards of different ranks
	 * tries them together first, which the table refuses. Returns how many plays and passes the player made.
	 */
	static int[] playRound(Device device, BaseGameActivity table, java.util.function.BooleanSupplier freeLead,
			java.util.function.Supplier<CardActor> own) throws Exception {
		PlayerSlots round = table.game.tableModel;
		int[] moves = new int[3];
		for (int turn = 0; turn < 80 && round.phase != 100; turn++) {
			if (round.currentIndex != round.selectedIndex) {
				device.pump(200);
				continue;
			}
			int before = own.get().hand.size();
			if (freeLead.getAsBoolean()) {
				if (own.get().moves.size() > 1 && own.get().moves.get(0).row != own.get().moves.get(1).row
						&& moves[2]++ == 0) {
					// two cards of different ranks make no set: refused, nothing sent
					own.get().moves.get(0).setToggled(true);
					own.get().moves.get(1).setToggled(true);
					tap(device, table.game.chipSet.buttons[0]);
					assertEquals("Bài đánh không hợp lệ", ShadowToast.getTextOfLatestToast());
					assertEquals(before, own.get().hand.size());
					own.get().moves.get(1).setToggled(false);
				}
				own.get().moves.get(0).setToggled(true);
				tap(device, table.game.chipSet.buttons[0]);
				assertEquals(before - 1, own.get().hand.size());
				moves[0]++;
			} else {
				tap(device, table.game.chipSet.buttons[0]);
				boolean any = own.get().moves.stream().anyMatch(c -> c.toggled);
				tap(device, table.game.chipSet.buttons[any ? 1 : 3]);
				moves[any ? 0 : 1]++;
			}
		}
		return moves;
	}

	@Test
	public void tienLenRoundFromDealToResult() throws Exception {
		Device device = seat("shed_tlmn", (byte) 4);
		ClientContext table = (ClientContext) device.top();
		RoundState round = (RoundState) table.game.tableModel;
		assertEquals(2, round.activeCount);
		tap(device, table.game.chipSet.bonusReel);
		assertEquals(2, round.phase);
		assertEquals(13, round.getFirstPlayer().hand.size());
		int[] moves = playRound(device, table, round::isFreeLeadActive, round::getFirstPlayer);
		assertEquals(100, round.phase);
		assertTrue(moves[0] > 0);
		// Tiếp tục: the table waits for the next round, and the owner deals it
		tap(device, table.game.chipSet.buttons[0]);
		assertEquals(1, round.phase);
		tap(device, table.game.chipSet.bonusReel);
		assertEquals(13, round.getFirstPlayer().hand.size());
		device.stop();
	}

	@Test
	public void demLaRoundFromDealToResult() throws Exception {
		Device device = seat("shed_demla", (byte) 23);
		CardGameActivity table = (CardGameActivity) device.top();
		BattleState round = (BattleState) table.game.tableModel;
		assertEquals(2, round.activeCount);
		tap(device, table.game.chipSet.bonusReel);
		assertEquals(2, round.phase);
		assertEquals(13, round.getCurrentCard().hand.size());
		int[] moves = playRound(device, table, round::isPaused, round::getCurrentCard);
		assertEquals(100, round.phase);
		assertTrue(moves[0] > 0);
		device.stop();
	}

	@Test
	public void samRoundFromDealToResult() throws Exception {
		Device device = seat("shed_sam", (byte) 5);
		CardGameActivity2 table = (CardGameActivity2) device.top();
		CardRound round = (CardRound) table.game.tableModel;
		assertEquals(4, round.activeCount);
		tap(device, table.game.chipSet.bonusReel);
		assertEquals(2, round.phase);
		assertEquals(10, round.getLeader().hand.size());
		// Báo Sâm: the stand-ins have answered Không báo, so play starts and the player leads
		tap(device, table.game.chipSet.buttons[0]);
		table.confirmPopup.getContentView().findViewById(com.brinelor.gamefun.choibaionline.R.id.btnOK).performClick();
		device.pump(500);
		assertEquals(4, round.phase);
		assertEquals(round.selectedIndex, round.currentIndex);
		int[] moves = playRound(device, table, round::isFreeTurn, round::getLeader);
		assertEquals(100, round.phase);
		assertTrue(moves[0] + moves[1] > 0);
		device.stop();
	}
}
