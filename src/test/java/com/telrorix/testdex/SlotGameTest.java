package com.telrorix.testdex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brinelor.gamefun.choibaionline.R;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Xèng, the fruit slot: the game menu's item 7 opens it; bets, the spin and its win, back to Home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotGameTest {

	/** Registers, goes Home and opens the slot from the game menu. */
	static Device openSlot() throws Exception {
		Device device = Device.boot();
		device.pump(3500);
		device.run("click tabRegister");
		device.run("type txtUsername player_07");
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		device.pump(2000);
		device.run("back");
		device.pump(1500);
		// the game menu's cell: the icon above the name takes the click
		View name = device.byText(device.top().getWindow().getDecorView(), "Xèng");
		((ViewGroup) name.getParent()).getChildAt(0).performClick();
		device.pump(1500);
		assertEquals(LoadingActivity.class, device.top().getClass());
		return device;
	}

	@Test
	public void betOnEachFruitSpinsAndPaysTheLitFruits() throws Exception {
		Device device = openSlot();
		LoadingActivity slot = (LoadingActivity) device.top();
		GameLayer layer = (GameLayer) slot.engine.scene;
		int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();

		tap(device, slot, layer.panel.increaseAllButton);
		assertArrayEquals(new byte[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}, layer.panel.getBets());
		tap(device, slot, layer.panel.startButton);
		assertEquals(2, GameAssets.defaultScale);
		// the spin and the count of the win run on the game's timer; betting opens again after them
		for (int i = 0; i < 60 && GameAssets.defaultScale != 1; i++) {
			Thread.sleep(1000);
			device.pump(50);
		}
		GameScreen game = layer.game;
		int won = LotteryTables.chipValues[LotteryTables.indexMap[game.selectedIndex]] * 10;
		if (game.secondIndex >= 0) {
			won += LotteryTables.chipValues[LotteryTables.indexMap[game.secondIndex]] * 10;
		}
		assertEquals(balance - 100 + won, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		assertEquals(balance - 100 + won, game.scoreLabel.value);

		tap(device, slot, layer.panel.exitButton);
		device.pump(1500);
		assertEquals(HomeActivity.class, device.top().getClass());
		// Home opened with CLEAR_TOP: the slot is closed, its music with it
		assertTrue(device.stack.stream().noneMatch(screen -> screen.get() instanceof LoadingActivity));
		device.stop();
	}

	@Test
	public void theSlotAnswersAfterMinutesOfItsLoopingMusic() throws Exception {
		Device device = openSlot();
		// five minutes of the main looper's time, each second of it passing at once
		for (int second = 0; second < 300; second++) {
			long start = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue("second " + second, System.currentTimeMillis() - start < 2000);
		}
		GameLayer layer = (GameLayer) ((LoadingActivity) device.top()).engine.scene;
		tap(device, (LoadingActivity) device.top(), layer.panel.increaseAllButton);
		assertEquals(1, layer.panel.getBets()[9]);
		device.stop();
	}

	@Test
	public void leavingDuringTheSpinKeepsItsWin() throws Exception {
		Device device = openSlot();
		LoadingActivity slot = (LoadingActivity) device.top();
		GameLayer layer = (GameLayer) slot.engine.scene;
		tap(device, slot, layer.panel.increaseAllButton);
		tap(device, slot, layer.panel.startButton);
		LobbyTest.awaitThat(device, () -> layer.game.spawnTask != null);
		tap(device, slot, layer.panel.exitButton);
		LobbyTest.await(device, HomeActivity.class);
		// Home shows the session's balance, and it is the server's, as the profile shows it
		CredentialStore session = GameSocketClient.getInstance().getCurrentSessionInfo();
		LobbyTest.awaitThat(device, () -> String.format("%,d", session.getBalance())
				.equals(LobbyTest.text(device, R.id.player_money)));
		String home = LobbyTest.text(device, R.id.player_money);
		device.run("click btn_profile");
		LobbyTest.await(device, ActivityHost.class);
		LobbyTest.awaitThat(device, () -> !LobbyTest.text(device, R.id.tv_usermoney).isEmpty());
		assertEquals(home, LobbyTest.text(device, R.id.tv_usermoney));
		device.stop();
	}

	@Test
	public void clearAllZeroesTheBetsAndABetOverTheBalanceIsRefused() throws Exception {
		Device device = openSlot();
		LoadingActivity slot = (LoadingActivity) device.top();
		BettingScreen panel = ((GameLayer) slot.engine.scene).panel;
		// a press on a fruit's zone bets on it at once
		panel.dropZones[3].onTouch(new GameEvent(0, 0, 0), 0, 0);
		LobbyTest.awaitThat(device, () -> panel.getBets()[BettingScreen.rowSlots[3]] > 0);
		panel.dropZones[3].onTouch(new GameEvent(1, 0, 0), 0, 0);
		assertTrue(panel.getBets()[BettingScreen.rowSlots[3]] > 0);
		tap(device, slot, panel.increaseAllButton);
		tap(device, slot, panel.clearAllButton);
		assertArrayEquals(new byte[10], panel.getBets());

		tap(device, slot, panel.increaseAllButton);
		// the balance falls under the 100 the bets cost before the start
		CredentialStore session = GameSocketClient.getInstance().getCurrentSessionInfo();
		session.addMoney(50 - session.getBalance());
		tap(device, slot, panel.startButton);
		assertEquals("Bạn không đủ tiền", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new byte[10], panel.getBets());
		assertEquals(1, GameAssets.defaultScale);
		device.stop();
	}

	/** Taps the middle of an actor of the slot's scene where the engine view shows it. */
	static void tap(Device device, ActivityBase host, Actor actor) throws Exception {
		View view = ((ViewGroup) host.findViewById(com.brinelor.gamefun.choibaionline.R.id.table_game_layout)).getChildAt(0);
		float x = actor.width / 2, y = actor.height / 2;
		for (Actor a = actor; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		EngineConfig config = host.engine.config;
		float w = view.getWidth(), h = view.getHeight();
		if (w / h > config.viewSize.width / config.viewSize.height) {
			w = h * config.viewSize.width / config.viewSize.height;
		} else {
			h = w * config.viewSize.height / config.viewSize.width;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		device.run("touch " + (at[0] + (view.getWidth() - w) / 2 + x * w / config.viewport.width) + " "
				+ (at[1] + (view.getHeight() - h) / 2 + y * h / config.viewport.height));
	}
}
