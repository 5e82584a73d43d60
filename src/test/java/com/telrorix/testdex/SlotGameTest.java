package com.telrorix.testdex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Xèng, the fruit slot: the game menu's item 7 opens it; bets, the spin and its win, back to Home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotGameTest {

	/** Registers, goes Home and opens the slot from the game menu. */
	static Device openSlot() throws Exception {
		// Robolectric's MediaPlayer plays only sources it is told about: the slot's music
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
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
		device.stop();
	}

	@Test
	public void clearAllZeroesTheBetsAndABetOverTheBalanceIsRefused() throws Exception {
		Device device = openSlot();
		LoadingActivity slot = (LoadingActivity) device.top();
		BettingScreen panel = ((GameLayer) slot.engine.scene).panel;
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
