package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home and, from its game menu, a room type, a room and the table list to a table, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

	/** Registers a new player, picks the first avatar and lands on Home. */
	static Device home(String name) throws Exception {
		return home(name, 0);
	}

	/** Registers a new player, picks the avatar of that place in the picker and lands on Home. */
	static Device home(String name, int avatar) throws Exception {
		return home(Device.boot(), name, avatar);
	}

	/** The same on a device already booted (after the store's install with a referrer, say). */
	static Device home(Device device, String name, int avatar) throws Exception {
		await(device, talmelin.gamehd.DangnhapActivity.class);
		device.run("click tabRegister");
		device.run("type txtUsername " + name);
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		for (int waited = 0; waited < 8000 && !(device.top() instanceof DialogHolder
				&& ((GridView) device.top().findViewById(R.id.gv_avatar)).getAdapter() != null); waited += 250) {
			device.pump(250);
		}
		device.run("item gv_avatar " + avatar);
		device.run("click btnOK");
		await(device, HomeActivity.class);
		// Home opens with the news, as after a login
		awaitThat(device, () -> device.dialog() instanceof EventDialog);
		device.run("click img_close_news_dialog");
		return device;
	}

	/** Lets time pass until the screen is on top, for at most ten seconds. */
	static void await(Device device, Class<?> screen) throws InterruptedException {
		for (int waited = 0; waited < 10000 && device.top().getClass() != screen; waited += 100) {
			device.pump(100);
		}
	}

	/** Lets time pass until the condition holds, for at most ten seconds. */
	static void awaitThat(Device device, BooleanSupplier condition) throws InterruptedException {
		for (int waited = 0; waited < 10000 && !condition.getAsBoolean(); waited += 100) {
			device.pump(100);
		}
	}

	/** Lets time pass until a dialog or the screen shows the view, for at most ten seconds. */
	static void awaitView(Device device, int id) throws InterruptedException {
		for (int waited = 0; waited < 10000 && device.window().findViewById(id) == null
				&& device.top().findViewById(id) == null; waited += 100) {
			device.pump(100);
		}
	}

	/** Lets time pass until a dialog or the screen shows the text in the view, for at most ten seconds. */
	static void awaitText(Device device, int id, String text) throws InterruptedException {
		awaitThat(device, () -> {
			View view = device.window().findViewById(id);
			view = view != null ? view : device.top().findViewById(id);
			return view instanceof TextView shown && text.equals(shown.getText().toString());
		});
	}

	/** Closes the dialog the screen opens with (the news, a full-screen ad), as a user does first: its close button or back. */
	static void closeOpeningDialog(Device device) throws Exception {
		awaitThat(device, () -> device.dialog() != null);
		if (device.dialog() != null) {
			device.run(device.window().findViewById(R.id.btn_close) != null ? "click btn_close" : "back");
		}
	}

	/** Taps the picture of the game menu item under the label, as a finger does. */
	static void tapMenu(Device device, String label) {
		View cell = (View) device.byText(device.window(), label).getParent();
		View picture = ((ViewGroup) cell).getChildAt(0);
		(picture instanceof ViewGroup ? ((ViewGroup) picture).getChildAt(0) : picture).performClick();
	}

	/** Logs a registered player in from the login screen; Home opens with the news. */
	static Device logIn(String name) throws Exception {
		return logIn(Device.boot(), name);
	}

	/** The same on a device already booted, so that a test can set up its server first. */
	static Device logIn(Device device, String name) throws Exception {
		await(device, talmelin.gamehd.DangnhapActivity.class);
		device.server.register(name, "matkhau1");
		device.run("type txtUsername " + name);
		device.run("type txtPassword matkhau1");
		device.run("click btnLogin");
		await(device, HomeActivity.class);
		for (int waited = 0; waited < 10000 && !(device.dialog() instanceof EventDialog); waited += 100) {
			device.pump(100);
		}
		return device;
	}

	@Test
	public void logInShowsHomeWithTheAccountAndTheNewsPopupThatCanBeTurnedOff() throws Exception {
		Device device = logIn("player_21");
		assertEquals(HomeActivity.class, device.top().getClass());
		assertEquals("55,000", text(device, R.id.player_money));
		assertEquals("Bình dân", text(device, R.id.player_class));
		assertEquals("0", text(device, R.id.player_unreadmail));

		assertEquals(EventDialog.class, device.dialog().getClass());
		assertEquals("Chúc bạn chơi vui vẻ!", text(device, R.id.tv_eventcontent));
		device.run("click cb_notshowpopup");
		device.run("click img_close_news_dialog");
		String shown = device.app.getSharedPreferences("ArcherPrefsFile", 0).getString("showPopupEvent", "");
		assertTrue(shown, shown.endsWith(";0"));
		device.stop();
	}

	static String text(Device device, int id) {
		View view = device.top().findViewById(id);
		return ((TextView) (view != null ? view : device.window().findViewById(id))).getText().toString();
	}

	@Test
	public void gameMenuLeadsThroughRoomTypeRoomAndTablesToTheTable() throws Exception {
		Device device = home("player_31");
		assertEquals(HomeActivity.class, device.top().getClass());
		tapMenu(device, "Phỏm");
		await(device, SpecialGameActivity.class);
		assertEquals(SpecialGameActivity.class, device.top().getClass());
		device.run("click btn_roombinhdan");
		await(device, RoomOwner.class);
		assertEquals(RoomOwner.class, device.top().getClass());
		device.run("item gv_RoomList 0");
		await(device, TableListActivity.class);
		assertEquals(TableListActivity.class, device.top().getClass());
		device.run("item gridViewlistTable 0");
		await(device, GameUtils.getGameActivityClass((byte) 0, (byte) 1, (byte) 0));
		assertEquals(GameUtils.getGameActivityClass((byte) 0, (byte) 1, (byte) 0), device.top().getClass());
		device.stop();
	}

	@Test
	public void theRandomRoomRefusesAStakeBeyondTheMoneyAndSeatsAtOneWithin() throws Exception {
		Device device = home("player_32");
		tapMenu(device, "Phỏm");
		await(device, SpecialGameActivity.class);
		device.run("click btn_randomroom");
		PopupWindow stakes = shadowOf(device.app).getLatestPopupWindow();
		// 55,000 pays for stakes up to a tenth of it
		device.byText(stakes.getContentView(), "10000").performClick();
		awaitThat(device, () -> "Bạn không có đủ tiền".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(SpecialGameActivity.class, device.top().getClass());
		assertEquals("Bạn không có đủ tiền", ShadowToast.getTextOfLatestToast());

		device.run("click btn_randomroom");
		device.byText(shadowOf(device.app).getLatestPopupWindow().getContentView(), "500").performClick();
		await(device, GameUtils.getGameActivityClass((byte) 0, (byte) 81, (byte) 0));
		assertEquals(GameUtils.getGameActivityClass((byte) 0, (byte) 81, (byte) 0), device.top().getClass());
		device.stop();
	}

	@Test
	public void homeCountsTheSuggestedAppsAndListsThem() throws Exception {
		Device device = logIn("player_22");
		device.run("click img_close_news_dialog");
		for (int waited = 0; waited < 8000 && text(device, R.id.btn_appSuggessionNew).isEmpty(); waited += 250) {
			device.pump(250);
		}
		assertEquals("1", text(device, R.id.btn_appSuggessionNew));
		device.run("click btn_appSuggessions");
		await(device, AppSuggestionActivity.class);
		assertEquals(AppSuggestionActivity.class, device.top().getClass());
		assertEquals("Bắn cá", text(device, R.id.tv_AppSuggessionsTitle));
		assertEquals("+500$", text(device, R.id.tv_AppSuggessionsBonus).trim());
		device.run("click btn_AppSuggessionsGetbonus");
		awaitThat(device, () -> device.outside.toString().contains("market://details?id=com.example.banca"));
		assertTrue(device.screen(), device.outside.toString().contains("market://details?id=com.example.banca"));
		// the store installs the app; back from it, the activity's result: the server pays the row's reward (27)
		device.run("install");
		int before = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
		device.run("back");
		awaitThat(device, () -> device.screen().contains("Bạn vừa được thưởng 500$"));
		assertTrue(device.screen(), device.screen().contains("Bạn vừa được thưởng 500$"));
		assertEquals(before + 500, GameSocketClient.getInstance().getCurrentSessionInfo().getBalance());
		// back at Home, the suggestion screen's result: Home counts the apps anew, less the one installed
		device.run("back");
		device.run("back");
		await(device, HomeActivity.class);
		awaitThat(device, () -> !device.top().findViewById(R.id.pl_appSuggessionNew).isShown());
		assertFalse(device.screen(), device.top().findViewById(R.id.pl_appSuggessionNew).isShown());
		device.stop();
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		Device device = home("player_33");
		Object[][] screens = {{"btn_message", MailboxActivity.class}, {"btn_friendlist", FriendListActivity.class},
				{"btn_profile", ActivityHost.class}, {"btn_money", AddMoneyActivity.class}};
		for (Object[] screen : screens) {
			device.run("click " + screen[0]);
			await(device, (Class<?>) screen[1]);
			assertEquals(screen[1], device.top().getClass());
			// the back key would close the loading dialog first
			awaitThat(device, () -> device.dialog() == null);
			device.run("back");
			await(device, HomeActivity.class);
			assertEquals(HomeActivity.class, device.top().getClass());
		}
		device.stop();
	}

	@Test
	public void aLockedTableAsksThePasswordAndRefusesAWrongOne() throws Exception {
		Device device = home("player_34");
		device.server.register("chu_ban", "matkhau1");
		// Phỏm, Bình dân room 1, table 5
		device.server.seat("chu_ban", (byte) 0, (byte) 1, (byte) 5, "123");
		tapMenu(device, "Phỏm");
		await(device, SpecialGameActivity.class);
		device.run("click btn_roombinhdan");
		await(device, RoomOwner.class);
		device.run("item gv_RoomList 0");
		await(device, TableListActivity.class);
		GridView tables = (GridView) device.top().findViewById(R.id.gridViewlistTable);
		awaitThat(device, () -> tables.getAdapter() != null && tables.getAdapter().getCount() > 5);
		int locked = 0;
		while (((PlayerResult) tables.getAdapter().getItem(locked)).rank != 5) {
			locked++;
		}
		device.run("item gridViewlistTable " + locked);
		device.run("type dlg_input_value 999");
		device.run("click btnOK");
		for (int waited = 0; waited < 10000 && ShadowToast.getTextOfLatestToast().startsWith("Bạn đã"); waited += 100) {
			device.pump(100);
		}
		assertEquals(TableListActivity.class, device.top().getClass());
		assertEquals("Mật khẩu không đúng!", ShadowToast.getTextOfLatestToast());

		device.run("item gridViewlistTable " + locked);
		device.run("type dlg_input_value 123");
		device.run("click btnOK");
		await(device, GameUtils.getGameActivityClass((byte) 0, (byte) 1, (byte) 5));
		assertEquals(GameUtils.getGameActivityClass((byte) 0, (byte) 1, (byte) 5), device.top().getClass());
		device.stop();
	}

	@Test
	public void aVipTableWithoutTheCardOffersItsPriceAndATopUpWhenTheMoneyIsShort() throws Exception {
		Device device = home("player_35");
		tapMenu(device, "Phỏm");
		await(device, SpecialGameActivity.class);
		device.run("click btn_roomvip");
		await(device, TableListActivity.class);
		GridView tables = (GridView) device.top().findViewById(R.id.gridViewlistTable);
		awaitThat(device, () -> tables.getAdapter() != null && tables.getAdapter().getCount() > 0);
		device.run("item gridViewlistTable 0");
		awaitText(device, R.id.dlg_input_title, "Bạn phải có thẻ VIP để chơi trong phòng VIP, bạn có muốn mua không?");
		assertEquals("Bạn phải có thẻ VIP để chơi trong phòng VIP, bạn có muốn mua không?",
				text(device, R.id.dlg_input_title));
		device.run("click btnOK");
		awaitText(device, R.id.tv_shoppingitemprice, "100000$");
		assertEquals("100000$", text(device, R.id.tv_shoppingitemprice));
		device.run("click btnOK");
		awaitText(device, R.id.dlg_input_title, "Bạn không đủ tiền để mua đồ. Bạn có muốn nạp tiền không?");
		assertEquals("Bạn không đủ tiền để mua đồ. Bạn có muốn nạp tiền không?", text(device, R.id.dlg_input_title));
		device.run("click btnOK");
		await(device, AddMoneyActivity.class);
		assertEquals(AddMoneyActivity.class, device.top().getClass());
		device.stop();
	}
}
