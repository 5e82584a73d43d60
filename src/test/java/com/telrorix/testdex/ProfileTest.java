/*
 * Drives the app from Home into the profile screen (ActivityHost), its tabs, the settings menu and
 * the account dialog, then checks what the views, the ArcherPrefsFile shared preferences and the
 * server show. Each test gets a fresh Device from LobbyTest.home or BettingGamesTest.seatAt and
 * ends with device.stop. Device commands are strings such as "click id", "click \"label\"", "type
 * id text", "touch x y", "item list n" and "back". Server replies arrive later than the commands,
 * so each step that depends on one first waits through LobbyTest.await, awaitThat or awaitView
 * before it asserts.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The player's profile and settings from Home, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void profileShowsTheAccountAndKeepsTheEditedDetails() throws Exception {
		// Home opens logged in as this player, and the first asserts read the name and balance
		// that the profile shows for it.
		Device device = LobbyTest.home("player_41");
		device.run("click btn_profile");
		LobbyTest.await(device, ActivityHost.class);
		assertEquals(ActivityHost.class, device.top().getClass());
		assertEquals("player_41", LobbyTest.text(device, R.id.tv_username));
		assertEquals("55,000", LobbyTest.text(device, R.id.tv_usermoney));

		// Each field takes typing only after its edit button has been clicked; btn_save then sends
		// the edited set.
		device.run("click profile_editFullName");
		device.run("type tv_userfullname Nguyen Van An");
		device.run("click profile_edit_email");
		device.run("type tv_email an@example.com");
		device.run("click profile_edit_address");
		device.run("type tv_useraddress 12 Hang Bai");
		device.run("click profile_edit_sex");
		device.run("click rb_female");
		device.run("click profile_edit_birthday");
		((android.app.DatePickerDialog) device.dialog()).updateDate(1990, 2, 5);
		// DatePickerDialog counts months from zero, so updateDate(1990, 2, 5) picks 5 March, which
		// the reloaded profile shows as 05-03-1990.
		device.run("click \"OK\"");
		device.run("click btn_save");
		LobbyTest.awaitThat(device, () -> "Cập nhật thành công".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Cập nhật thành công", ShadowToast.getTextOfLatestToast());
		// Going back to Home and reopening the profile reloads the details, so the checks below
		// read what was kept rather than what was just typed.
		device.run("back");
		LobbyTest.await(device, HomeActivity.class);
		device.run("click btn_profile");
		LobbyTest.await(device, ActivityHost.class);
		// Waits until the reloaded details have filled the full name before reading any field.
		LobbyTest.awaitThat(device, () -> !LobbyTest.text(device, R.id.tv_userfullname).isEmpty());
		assertEquals("Nguyen Van An", LobbyTest.text(device, R.id.tv_userfullname));
		assertEquals("an@example.com", LobbyTest.text(device, R.id.tv_email));
		assertEquals("12 Hang Bai", LobbyTest.text(device, R.id.tv_useraddress));
		assertEquals("Nữ", LobbyTest.text(device, R.id.tv_usersex));
		assertEquals("05-03-1990", LobbyTest.text(device, R.id.tv_userbirthday));
		device.stop();
	}

	@Test
	public void theAvatarPickedAfterRegisteringShowsOnHome() throws Exception {
		Device device = LobbyTest.home("player_44", 1);
		assertEquals(HomeActivity.class, device.top().getClass());
		// The pixel read needs a BitmapDrawable; any other drawable type fails the cast.
		ImageView avatar = (ImageView) device.top().findViewById(R.id.user_avatar);
		// avatar_default2's placeholder colour (tools/art.txt)
		assertEquals(0xff64b5f6, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0));
		device.stop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void assetsListTheFreeAvatarsAndANewPlayerHasNoAchievements() throws Exception {
		Device device = LobbyTest.home("player_45");
		device.run("click btn_profile");
		LobbyTest.await(device, ActivityHost.class);
		// the labels stand in a strip over the tab's content, and a touch on one selects its tab
		View assets = ((TabWidget) device.top().findViewById(android.R.id.tabs)).getChildTabViewAt(1);
		// getLocationInWindow fills [0] with x and [1] with y.
		int[] label = new int[2], content = new int[2];
		assets.getLocationInWindow(label);
		device.top().findViewById(R.id.realtabcontent).getLocationInWindow(content);
		// Fails if the label's bottom reaches below the top of realtabcontent, as it would with
		// each label laid over the content.
		assertTrue(assets.getWidth() < 400 && label[1] + assets.getHeight() <= content[1]);
		// Touches the label's centre by window position rather than clicking a view, so the tab
		// must be chosen by where it is drawn.
		device.run("touch " + (label[0] + assets.getWidth() / 2) + " " + (label[1] + assets.getHeight() / 2));
		// The shop grid only exists and fills after the tab switch, so both are awaited.
		LobbyTest.awaitThat(device, () -> device.top().findViewById(R.id.gv_shopping_item) != null
				&& ((GridView) device.top().findViewById(R.id.gv_shopping_item)).getCount() > 0);
		assertEquals(4, ((GridView) device.top().findViewById(R.id.gv_shopping_item)).getAdapter().getCount());
		// the open section's button has the shop's shade (btntoggle_selector): Avatar at the start, then the tapped one
		int open = 0xff0d0d09, shut = 0xff58593a;
		int[] sections = {R.id.avatarBtn, R.id.assetBtn, R.id.wandBtn};
		// sectionShades returns the shade of each button in the order given, so the first entry is
		// avatarBtn.
		assertArrayEquals(new int[] {open, shut, shut}, TopUpTest.sectionShades(device, sections));
		device.run("click wandBtn");
		assertArrayEquals(new int[] {shut, shut, open}, TopUpTest.sectionShades(device, sections));
		// A new player has no achievements, so this tab shows its empty view.
		device.run("click \"Thành tích\"");
		LobbyTest.awaitView(device, R.id.empty_list_view);
		assertEquals(View.VISIBLE, device.top().findViewById(R.id.empty_list_view).getVisibility());
		device.stop();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void achievementsShowTheGamesBadgesAndATapTellsOfOne() throws Exception {
		// a round of Ba cây: ready, flip, the result
		Device device = BettingGamesTest.seatAt("Ba cây");
		ThreeCardActivity table = (ThreeCardActivity) device.top();
		// bonusReel is tapped as the ready step; the flip is tapped only once the table is in
		// phase 2 and the first reel has been placed below the top edge.
		BettingGamesTest.tap(device, table.game.chipSet.bonusReel);
		LobbyTest.awaitThat(device, () -> table.game.tableModel.phase == 2 && table.game.chipSet.reels[0].y > 0);
		BettingGamesTest.tap(device, table.game.chipSet.reels[0]);
		BettingGamesTest.awaitResult(device, table);
		// The round's result lets the player leave the table, then go from the table list to Home
		// and on to the profile.
		device.run("back");
		LobbyTest.await(device, TableListActivity.class);
		device.run("click btn_goHome");
		LobbyTest.await(device, HomeActivity.class);
		device.run("click btn_profile");
		LobbyTest.await(device, ActivityHost.class);
		device.run("click \"Thành tích\"");
		// Waits for the third badge, then all three must be on screen after the one round.
		LobbyTest.awaitView(device, R.id.img_badge_type3);
		for (int badge : new int[] {R.id.img_badge_type1, R.id.img_badge_type2, R.id.img_badge_type3}) {
			assertTrue(device.top().findViewById(badge).isShown());
		}
		device.run("click img_badge_type1");
		// Tapping a badge opens a BadgeInfoDialog about it.
		LobbyTest.awaitThat(device, () -> device.dialog() instanceof BadgeInfoDialog);
		assertTrue(device.dialog() instanceof BadgeInfoDialog);
		device.stop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theOpenTabsLabelHasItsOwnShade() throws Exception {
		Device device = LobbyTest.home("player_48");
		device.run("click btn_profile");
		LobbyTest.await(device, ActivityHost.class);
		device.run("click \"Thành tích\"");
		TabWidget tabs = (TabWidget) device.top().findViewById(android.R.id.tabs);
		int[] shades = new int[3];
		for (int i = 0; i < 3; i++) {
			// device.shade reads the colour a label shows on screen, which needs the native
			// graphics mode set on this test.
			shades[i] = device.shade(tabs.getChildTabViewAt(i));
		}
		// the screen shows tab_off's placeholder colour, and tab_on's for the open tab (tools/art.txt)
		assertArrayEquals(new int[] {0xff655380, 0xff655380, 0xffb8621c}, shades);
		device.stop();
	}

	@Test
	public void settingsSwitchTheSoundOffInThePrefs() throws Exception {
		Device device = LobbyTest.home("player_42");
		device.run("click btn_config");
		LobbyTest.awaitThat(device, () -> device.byText(device.window(), "Tắt âm thanh") != null);
		device.run("click \"Tắt âm thanh\"");
		// getBoolean defaults to true here, so false proves the tap stored setsound as false
		// rather than leaving it unset.
		assertFalse(device.app.getSharedPreferences("ArcherPrefsFile", 0).getBoolean("setsound", true));
		// The menu entry flips to the one that turns sound back on.
		assertNotNull(device.byText(device.window(), "Bật âm thanh"));
		device.stop();
	}

	@Test
	public void theAccountDialogChangesThePasswordOnlyWithTheRightOldOne() throws Exception {
		Device device = LobbyTest.home("player_43");
		device.run("click btn_config");
		LobbyTest.awaitThat(device, () -> device.byText(device.window(), "Thiết lập tài khoản") != null);
		device.run("click \"Thiết lập tài khoản\"");
		LobbyTest.awaitThat(device, () -> device.dialog() instanceof ChangeUserInfoDialog);
		ChangeUserInfoDialog account = (ChangeUserInfoDialog) device.dialog();
		// Switches the dialog to its password tab.
		device.run("click tabChangePass");
		device.run("type edit_currentpass matkhau9");
		// a new password of 130 letters is refused for its length
		device.run("type edit_new_pwd " + "a".repeat(130));
		device.run("type edit_renew_pwd " + "a".repeat(130));
		device.run("click btn_change_pass");
		LobbyTest.awaitView(device, R.id.dlg_input_title);
		assertEquals("Mật khẩu mới phải dài từ 6 đến 20 kí tự", LobbyTest.text(device, R.id.dlg_input_title));
		// The valid eight-letter new password comes with the old password still wrong (matkhau9),
		// so this time the server's old-password check refuses it.
		device.run("click btnOK");
		device.run("type edit_new_pwd matkhau2");
		device.run("type edit_renew_pwd matkhau2");
		device.run("click btn_change_pass");
		LobbyTest.awaitView(device, R.id.dlg_input_title);
		assertEquals("Bạn nhập mật khẩu cũ bị sai, hãy kiểm tra lại", LobbyTest.text(device, R.id.dlg_input_title));

		device.run("click btnOK");
		// the account dialog is under the message, which the device no longer sees
		((TextView) account.findViewById(R.id.edit_currentpass)).setText("matkhau1");
		// performClick on the dialog's own button, with the old password now matkhau1, gets past
		// both checks.
		account.findViewById(R.id.btn_change_pass).performClick();
		LobbyTest.awaitView(device, R.id.dlg_input_title);
		assertEquals("Thay đổi mật khẩu thành công", LobbyTest.text(device, R.id.dlg_input_title));
		// The stored password is written after the message shows, so it is awaited; the stored
		// username must stay unchanged.
		LobbyTest.awaitThat(device, () -> "matkhau2".equals(device.app.getSharedPreferences("ArcherPrefsFile", 0).getString("password", "")));
		assertEquals("player_43", device.app.getSharedPreferences("ArcherPrefsFile", 0).getString("username", ""));
		assertEquals("matkhau2", device.app.getSharedPreferences("ArcherPrefsFile", 0).getString("password", ""));
		device.stop();
	}

	@Test
	public void theAccountDialogChangesTheNameAndKeepsIt() throws Exception {
		Device device = LobbyTest.home("player_47");
		// ban_47 is registered first so that the first name change is refused as taken.
		device.server.register("ban_47", "matkhau2");
		device.run("click btn_config");
		LobbyTest.awaitThat(device, () -> device.byText(device.window(), "Thiết lập tài khoản") != null);
		device.run("click \"Thiết lập tài khoản\"");
		LobbyTest.awaitThat(device, () -> device.dialog() instanceof ChangeUserInfoDialog);
		ChangeUserInfoDialog account = (ChangeUserInfoDialog) device.dialog();
		// Switches the dialog to its name tab.
		device.run("click tabChangeName");
		device.run("type edit_name ban_47");
		device.run("click btn_change_userName");
		LobbyTest.awaitView(device, R.id.dlg_input_title);
		assertEquals("Tên tài khoản đã có người dùng.", LobbyTest.text(device, R.id.dlg_input_title));
		device.run("click btnOK");
		((TextView) account.findViewById(R.id.edit_name)).setText("nguoi_moi");
		account.findViewById(R.id.btn_change_userName).performClick();
		LobbyTest.awaitView(device, R.id.dlg_input_title);
		assertEquals("Tên đăng nhập mới của bạn là:nguoi_moi", LobbyTest.text(device, R.id.dlg_input_title));
		// the session's thread keeps the new name after it has posted the message
		LobbyTest.awaitThat(device, () -> "nguoi_moi".equals(device.app.getSharedPreferences("ArcherPrefsFile", 0).getString("username", "")));
		assertEquals("nguoi_moi", device.app.getSharedPreferences("ArcherPrefsFile", 0).getString("username", ""));
		// The socket client's current session also carries the new name.
		assertEquals("nguoi_moi", GameSocketClient.getInstance().getCurrentSessionInfo().getUsername());
		// the session goes on under the new name: the server's pushes and replies still reach it
		assertTrue(device.server.online("nguoi_moi"));
		device.stop();
	}

	/** Another player's profile, from the leaderboard: shown read only, with no edit rows and no save. */
	@Test
	public void anotherPlayersProfileIsReadOnly() throws Exception {
		Device device = LobbyTest.home("player_46");
		// ban_02 is registered so that the leaderboard lists a player other than the one logged
		// in.
		device.server.register("ban_02", "matkhau2");
		LeaderboardTest.openMenuItem(device, "Cao thủ");
		LobbyTest.await(device, LeaderboardActivity.class);
		// The first item opens a board whose rows list players; the screen dump is awaited until
		// ban_02's row is drawn.
		device.run("item list 0");
		LobbyTest.await(device, LeaderboardActivity2.class);
		LobbyTest.awaitThat(device, () -> device.screen().contains("playerName \"ban_02\""));
		android.widget.ListView board = (android.widget.ListView) device.top().findViewById(R.id.list);
		int row = 0;
		// Walks the drawn rows to the one showing ban_02, so the next item click picks that player
		// wherever it ranks.
		while (!"ban_02".equals(((TextView) board.getChildAt(row).findViewById(R.id.playerName)).getText().toString())) {
			row++;
		}
		device.run("item list " + row);
		// Xem thông tin from the row's menu opens ban_02's profile in ActivityHost.
		device.run("click \"Xem thông tin\"");
		LobbyTest.await(device, ActivityHost.class);
		LobbyTest.awaitThat(device, () -> "ban_02".equals(LobbyTest.text(device, R.id.tv_username))
				&& !LobbyTest.text(device, R.id.tv_usermoney).isEmpty());
		assertEquals("50,000", LobbyTest.text(device, R.id.tv_usermoney));
		// The edit button is hidden but keeps its space, the email itself stays on screen and the
		// save button takes no space.
		assertEquals(View.INVISIBLE, device.top().findViewById(R.id.profile_edit_email).getVisibility());
		org.junit.Assert.assertTrue(device.top().findViewById(R.id.tv_email).isShown());
		assertEquals(View.GONE, device.top().findViewById(R.id.btn_save).getVisibility());
		device.stop();
	}
}
