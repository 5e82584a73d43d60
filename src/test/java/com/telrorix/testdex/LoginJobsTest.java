/*
 * Drives the app's login screen through Robolectric against the local game server that Device.boot
 * starts, covering login, registration, forgotten passwords, version checks, Facebook linking,
 * push ids and how sessions end. Most tests begin with loginScreen or logInRegistered, which keep
 * the booted phone in the device field so that stop can close its socket session and shut it down
 * after the test. LobbyTest's await helpers poll the phone until a state is reached, and
 * assertions follow them. AppConstants' versions and connect timeout are static and shared across
 * tests, so whatever changes them is put back once the test ends.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.EditText;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import talmelin.gamehd.DangnhapActivity;

/** The login screen's jobs, from the start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	/**
	 * The toast text expected after a refused login; the name rejected by the local check and the
	 * wrong password must both produce exactly this string.
	 */
	private static final String WRONG = "T\u00ean ho\u1eb7c m\u1eadt kh\u1ea9u kh\u00f4ng \u0111\u00fang. Vui l\u00f2ng th\u1eed l\u1ea1i!";
	/**
	 * Field initialisers run when JUnit builds the instance for a test, before its body boots
	 * anything, so these hold the static values as they were before that boot.
	 */
	private final String appVersion = AppConstants.appVersion, minVersion = AppConstants.minVersion;
	/**
	 * The phone under test, shared by the helpers; it stays null when a test fails before
	 * Device.boot returns.
	 */
	private Device device;

	@After
	public void stop() {
		// the versions a test's config announced don't reach the next test's login
		AppConstants.appVersion = appVersion;
		AppConstants.minVersion = minVersion;
		if (device != null) {
			// a phone's session ends with its process: none is resumed on the next test's server
			GameSocketClient.getInstance().closeSession();
			device.stop();
		}
	}

	/** Boots the app and waits on the login screen. */
	private Device loginScreen() throws Exception {
		// Kept in the field before the wait, so that stop can still shut the phone down if the
		// wait below fails.
		device = Device.boot();
		LobbyTest.await(device, DangnhapActivity.class);
		// Asserting after the await makes the test fail here, at boot, when the login screen is
		// not the top activity.
		assertEquals(DangnhapActivity.class, device.top().getClass());
		return device;
	}

	/** Waits for the login screen's fetch of /WebCommon/config, which the app keeps as serverSettings. */
	private void awaitConfig() throws Exception {
		// Mode 0 is Context.MODE_PRIVATE; this is the app's own preferences file, so the key shows
		// up once the app has stored the fetched config.
		SharedPreferences prefs = device.app.getSharedPreferences("ArcherPrefsFile", 0);
		// At most 100 passes of 50 ms, about five seconds of device time, ending early once the
		// key exists; if it never appears the loop just runs out without failing.
		for (int i = 0; i < 100 && !prefs.contains("serverSettings"); i++) {
			device.pump(50);
		}
		// A further 200 ms so the app can finish acting on the saved config before the test goes
		// on.
		device.pump(200);
	}

	/**
	 * Reads a TextView inside a dialog; an id that names another view type fails the cast, and a
	 * missing id fails on null.
	 */
	private static String text(android.app.Dialog dialog, int id) {
		return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Same read on the top activity, used for the login fields after a dialog has filled them.
	 */
	private String text(int id) {
		return ((android.widget.TextView) device.top().findViewById(id)).getText().toString();
	}

	/** Logs in and waits for the answer to show: another screen, a toast, or a dialog other than the wait. */
	private void logIn(String name, String password) throws Exception {
		device.run("type txtUsername " + name);
		device.run("type txtPassword " + password);
		// Cleared before the click so a toast from an earlier attempt cannot end the wait below or
		// satisfy the caller's toast check.
		ShadowToast.reset();
		device.run("click btnLogin");
		// The wait ends on the first visible answer; WaitDialog is excluded because it shows while
		// the request is pending and would end the wait before the server replies.
		LobbyTest.awaitThat(device, () -> device.top().getClass() != DangnhapActivity.class
				|| ShadowToast.getTextOfLatestToast() != null
				|| device.dialog() != null && !(device.dialog() instanceof WaitDialog));
	}

	/** Boots to the login screen and logs nguoichoi1 in, registered with matkhau1. */
	private void logInRegistered() throws Exception {
		loginScreen();
		// Registered after boot, on the server that this boot started.
		device.server.register("nguoichoi1", "matkhau1");
		logIn("nguoichoi1", "matkhau1");
	}

	/** Logs in to Facebook as that person from the login screen; waits for the dialog that offers to link an account. */
	private void facebookLogIn(String person) throws Exception {
		signInToFacebook(person);
		// A person already linked gets no such dialog, which is why the linked-account test calls
		// signInToFacebook directly for its second sign-in.
		LobbyTest.awaitThat(device, () -> device.dialog() instanceof FbLoginDialog);
	}

	/** Taps the Facebook button and signs in to Facebook as that person. */
	private void signInToFacebook(String person) throws Exception {
		device.run("click btnFacebook");
		((EditText) device.dialog().findViewById(android.R.id.edit)).setText(person);
		// The sign-in button is clicked by its quoted label, not by an id.
		device.run("click \"\u0110\u0103ng nh\u1eadp\"");
	}

	/** From the login screen, links that Facebook person to nguoichoi1 (registered with matkhau1), giving the password. */
	private void linkFacebook(String person, String password) throws Exception {
		loginScreen();
		device.server.register("nguoichoi1", "matkhau1");
		facebookLogIn(person);
		// Fails early when the dialog is not the linking one, before typing into fields it would
		// not have.
		assertEquals(FbLoginDialog.class, device.dialog().getClass());
		device.run("type edit_fb_login_name nguoichoi1");
		device.run("type edit_fb_login_pwd " + password);
		// Nothing is awaited here; each caller waits for its own outcome, Home or the error
		// dialog.
		device.run("click btn_ok_dialog");
	}

	/** Logs nguoichoi1 out with the game list's menu and waits for the login screen. */
	private void logOutFromTheMenu() throws Exception {
		// The server sends the player to screen code 2, which opens SpecialGameActivity, the
		// screen whose menu has the logout entry.
		device.server.navigate("nguoichoi1", (byte) 2);
		LobbyTest.await(device, SpecialGameActivity.class);
		device.run("click btnMenu");
		// Item selection needs the menu's list to be on screen first.
		LobbyTest.awaitThat(device, () -> device.top().findViewById(R.id.lv).isShown());
		// Index 2, the third row, is the entry that logs out.
		device.run("item lv 2");
		LobbyTest.await(device, DangnhapActivity.class);
	}

	@Test
	public void logInWithNameAndPasswordReachesHome() throws Exception {
		logInRegistered();
		assertEquals(HomeActivity.class, device.top().getClass());
		// Checks the server side as well, since Home alone does not show that the server counts
		// the session as online.
		assertTrue(device.server.online("nguoichoi1"));
		// "remember password" is ticked: the name and password are kept for the next start
		assertEquals("matkhau1", device.app.getSharedPreferences("ArcherPrefsFile", 0).getString("password", null));
	}

	/** A player the server still has at a table: the login reply names it and the table screen opens, not Home. */
	@Test
	public void aLoginWhileSeatedReturnsToTheTable() throws Exception {
		loginScreen();
		device.server.register("nguoichoi1", "matkhau1");
		// The player is seated before logging in, so the server's login reply already carries the
		// table.
		device.server.seat("nguoichoi1", (byte) 0, (byte) 1, (byte) 5, null);
		logIn("nguoichoi1", "matkhau1");
		// The expected activity comes from the app's own mapping of the same three codes rather
		// than a named class.
		Class<?> table = GameUtils.getGameActivityClass((byte) 0, (byte) 1, (byte) 5);
		LobbyTest.await(device, table);
		assertEquals(table, device.top().getClass());
		// After entering the table the client holds the last of the three codes, 5, as its third
		// code.
		assertEquals(5, GameSocketClient.getInstance().getThirdCode());
	}

	/** An empty field sends nothing; a name the local check refuses and a wrong password get the same toast. */
	@Test
	public void aLoginThatFailsStaysOnTheLoginScreen() throws Exception {
		loginScreen();
		device.server.register("nguoichoi1", "matkhau1");
		// The two-letter name exists on the server, so its refusal can only come from the app's
		// own check, and the offline check below shows no session was made.
		device.server.register("ab", "matkhau1");
		// nothing is sent, so nothing answers: a short wait shows that
		device.run("type txtUsername nguoichoi1");
		device.run("type txtPassword ");
		device.run("click btnLogin");
		// Nothing can be awaited for an answer that never comes, so a fixed 500 ms pump is given
		// and both toast and dialog must still be absent.
		device.pump(500);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(device.dialog());

		logIn("ab", "matkhau1");
		assertEquals(WRONG, ShadowToast.getTextOfLatestToast());
		assertFalse(device.server.online("ab"));

		ShadowToast.reset();
		logIn("nguoichoi1", "matkhau9");
		assertEquals(WRONG, ShadowToast.getTextOfLatestToast());
		assertEquals(DangnhapActivity.class, device.top().getClass());
		assertFalse(device.server.online("nguoichoi1"));
		// the wait dialog, shown and dismissed at once from a network thread, ends hidden
		WaitDialog wait = DangnhapActivity.getProgressDialog((DangnhapActivity) device.top());
		// show and dismiss run in that order off the main thread; join makes sure both calls have
		// returned before the main looper is pumped.
		Thread network = new Thread(() -> { wait.show(); wait.dismiss(); });
		network.start();
		network.join();
		// Pumping lets anything the dialog posted to the main thread run, so isShowing reflects
		// the final state.
		device.pump(100);
		assertFalse(wait.isShowing());
	}

	@Test
	public void aServerThatCannotBeReachedShowsItsDialog() throws Exception {
		loginScreen();
		// Stopping the server after boot leaves the screen up while the login's connection has
		// nothing to reach.
		device.server.stop();
		// logIn's wait ends on the error dialog, because it is not a WaitDialog.
		logIn("nguoichoi1", "matkhau1");
		assertTrue(device.screen().contains("Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i t\u1edbi m\u00e1y ch\u1ee7"));
	}

	@Test
	public void aTakenNameOffersTheServersSuggestion() throws Exception {
		loginScreen();
		device.server.register("nguoichoi1", "matkhau1");
		// Switches to the registration form, which has the repeat-password field.
		device.run("click tabRegister");
		device.run("type txtUsername nguoichoi1");
		device.run("type txtPassword matkhau2");
		device.run("type txtRePassword matkhau2");
		device.run("click btnRegister");
		// The server answers a taken name with a suggestion built from it, here nguoichoi11; the
		// wait is on the name alone, then the whole sentence is checked.
		LobbyTest.awaitThat(device, () -> device.screen().contains("nguoichoi11"));
		assertTrue(device.screen().contains("\u0110\u1ec3 \u0111\u0103ng k\u00fd b\u1ea1n c\u00f3 th\u1ec3 d\u00f9ng t\u00ean : nguoichoi11"));
		// Accepting the suggestion registers and logs in under it, which the online check below
		// confirms.
		device.run("click btnOK");
		// A fresh registration ends on DialogHolder, not Home.
		LobbyTest.await(device, DialogHolder.class);
		assertEquals(DialogHolder.class, device.top().getClass());
		assertTrue(device.server.online("nguoichoi11"));
	}

	@Test
	public void registerChecksItsFieldsBeforeAskingTheServer() throws Exception {
		loginScreen();
		device.run("click tabRegister");
		device.run("type txtUsername nguoichoi2");
		// Only the name is filled, so the app's password check answers before anything is sent.
		device.run("click btnRegister");
		assertTrue(device.screen().contains("B\u1ea1n ph\u1ea3i nh\u1eadp m\u1eadt kh\u1ea9u!"));
		// back closes the message so the form can be edited again.
		device.run("back");
		device.run("type txtPassword matkhau2");
		device.run("type txtRePassword matkhau3");
		device.run("click btnRegister");
		assertTrue(device.screen().contains("M\u1eadt kh\u1ea9u kh\u00f4ng kh\u1edbp!"));
		device.run("back");
		// The repeat field is set back to match, leaving the reserved word in the name as the only
		// thing to refuse; the message lists the reserved words.
		device.run("type txtUsername admin_2");
		device.run("type txtRePassword matkhau2");
		device.run("click btnRegister");
		assertTrue(device.screen().contains("admin, quantri"));
		device.run("back");
		// a name shorter than the login's own 6 to 20: the app offers it as it is, the server refuses it
		device.run("type txtUsername bao12");
		device.run("click btnRegister");
		// The confirmation's OK sends the five-letter name; the refusal comes from the server, and
		// the offline check shows no account was logged in.
		device.run("click btnOK");
		String invalid = "T\u00ean t\u00e0i kho\u1ea3n kh\u00f4ng h\u1ee3p l\u1ec7.";
		LobbyTest.awaitThat(device, () -> device.screen().contains(invalid));
		assertTrue(device.screen().contains(invalid));
		assertFalse(device.server.online("bao12"));
		device.run("back");
		// A name with a space is offered back without it, as a question, before any request goes
		// out.
		device.run("type txtUsername nguoi choi2");
		device.run("click btnRegister");
		assertTrue(device.screen().contains("nguoichoi2 ph\u1ea3i kh\u00f4ng?"));
		device.run("click btnOK");
		LobbyTest.await(device, DialogHolder.class);
		assertEquals(DialogHolder.class, device.top().getClass());
	}

	@Test
	public void forgotPasswordShowsThePasswordAndFillsItIn() throws Exception {
		loginScreen();
		device.server.register("nguoichoi1", "matkhau1");
		// The third argument ties nguoichoi2 to this phone's device id; nguoichoi1 has none, and
		// that decides the two answers below.
		device.server.register("nguoichoi2", "matkhau2", GameUtils.getDeviceId2(device.app));
		device.run("click tv_forgetpwd");
		device.run("type dlg_input_value nguoichoi1");
		device.run("click btnOK");
		// nguoichoi1 is refused because it is not registered to this phone.
		LobbyTest.awaitThat(device, () -> device.screen().contains("\u0111i\u1ec7n tho\u1ea1i n\u00e0y!"));
		assertTrue(device.screen().contains("B\u1ea1n c\u1ea7n nh\u1eadp ch\u00ednh x\u00e1c t\u00ean \u0111\u0103ng nh\u1eadp \u0111\u00e3 \u0111\u0103ng k\u00fd \u1edf tr\u00ean \u0111i\u1ec7n tho\u1ea1i n\u00e0y!"));
		device.run("click btnOK");

		device.run("click tv_forgetpwd");
		device.run("type dlg_input_value nguoichoi2");
		device.run("click btnOK");
		LobbyTest.awaitThat(device, () -> device.screen().contains("matkhau2"));
		assertTrue(device.screen().contains("M\u1eadt kh\u1ea9u hi\u1ec7n th\u1eddi c\u1ee7a b\u1ea1n l\u00e0: matkhau2"));
		// Closing the answer copies the name and password into the login fields, which the reads
		// below check.
		device.run("click btnOK");
		assertEquals("nguoichoi2", text(R.id.txtUsername));
		assertEquals("matkhau2", text(R.id.txtPassword));
	}

	@Test
	public void hotlineDialsAfterItsConfirmDialog() throws Exception {
		loginScreen();
		device.run("click tv_hotline");
		assertNotNull(device.dialog());
		device.run("click btnOK");
		// The first entry of device.outside is the dial target, recorded only after the confirm
		// dialog's OK.
		assertEquals("tel:0900000000", device.outside.get(0));
	}

	/** The login screen's back key ends the process: the test stands in a guard that refuses the exit. */
	@Test
	public void backLeavesTheApp() throws Exception {
		loginScreen();
		// The current manager is kept so finally can put it back whatever the back press does.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check is allowed, so only the process exit is refused.
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Turns System.exit into an exception carrying the status, which the catch
				// records.
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			device.run("back");
		} catch (SecurityException e) {
			exit = e.getMessage();
		} finally {
			// Restored in finally so later tests run with the original manager even when the back
			// press throws something else.
			System.setSecurityManager(before);
		}
		// "exit 0" shows that exit was reached, and with status 0.
		assertEquals("exit 0", exit);
		assertTrue(device.top().isFinishing());
		// Before exiting, the app starts the home-launcher intent, which Robolectric records as
		// the next started activity.
		assertTrue(shadowOf(device.app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void serverDiscoveryTakesTheSocketAddressFromTheConfig() throws Exception {
		device = Device.boot();
		// Written before the login screen starts; port 1 cannot reach the server, so a successful
		// login proves the address came from the config awaited below.
		device.app.getSharedPreferences("ArcherPrefsFile", 0).edit().putString("gameport", "1").commit();
		LobbyTest.await(device, DangnhapActivity.class);
		awaitConfig();
		device.server.register("nguoichoi1", "matkhau1");
		logIn("nguoichoi1", "matkhau1");
		assertEquals(HomeActivity.class, device.top().getClass());
	}

	@Test
	public void rememberedCredentialsLogInByThemselves() throws Exception {
		// firstLaunch is a private static, so it outlives a single test and is set by reflection
		// before boot.
		java.lang.reflect.Field first = DangnhapActivity.class.getDeclaredField("firstLaunch");
		first.setAccessible(true);
		first.set(null, true);
		// The name and password are saved through the application before Device.boot, so the app
		// finds them as it starts.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0);
		prefs.edit().putString("username", "nguoichoi1").putString("password", "matkhau1").commit();
		device = Device.boot();
		device.server.register("nguoichoi1", "matkhau1");
		// Nothing is typed; reaching Home shows that the saved credentials were sent on their own.
		LobbyTest.await(device, HomeActivity.class);
		assertEquals(HomeActivity.class, device.top().getClass());
		// The saved password is still there after the automatic login.
		assertEquals("matkhau1", prefs.getString("password", null));
	}

	@Test
	public void theExitDialogSendsFourAndEndsTheSession() throws Exception {
		logInRegistered();
		assertTrue(device.server.online("nguoichoi1"));
		// Closes the dialog Home opens on entry, so the back button can be reached.
		LobbyTest.closeOpeningDialog(device);
		device.run("click btnBack");
		assertTrue(device.screen().contains("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng?"));
		device.run("click btnOK");
		// The session's end is seen from the server's side, by waiting for it to report the player
		// offline.
		LobbyTest.awaitThat(device, () -> !device.server.online("nguoichoi1"));
		assertFalse(device.server.online("nguoichoi1"));
		// finishAffinity: the app's whole task closes
		LobbyTest.awaitThat(device, device.stack::isEmpty);
		assertTrue(device.stack.isEmpty());
	}

	@Test
	public void loggedInElsewhereShowsItsToastAndGoesToLogin() throws Exception {
		logInRegistered();
		// A second socket to the server's port logs in the same account under another device id
		// while the app's session is still open.
		try (Socket other = new Socket("127.0.0.1", device.server.socketPort())) {
			PacketCodec.write(other.getOutputStream(), PacketFactory.create(
					new PacketReader(Credentials.create("nguoichoi1", "matkhau1", "other-phone")), 1));
			// The wait is inside the try so the second connection stays open until the app has
			// reacted.
			LobbyTest.awaitThat(device, () -> device.top() instanceof DangnhapActivity
					&& ShadowToast.getTextOfLatestToast() != null);
		}
		assertEquals(DangnhapActivity.class, device.top().getClass());
		assertEquals(device.app.getString(R.string.login_on_other_machine), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDroppedConnectionIsResumed() throws Exception {
		logInRegistered();
		// drop cuts the connection from the server's side; online coming back true shows the
		// client reconnected and logged in again with no user input.
		device.server.drop("nguoichoi1");
		LobbyTest.awaitThat(device, () -> device.server.online("nguoichoi1"));
		assertTrue(device.server.online("nguoichoi1"));
		// The screen does not change: the session resumes under Home.
		assertEquals(HomeActivity.class, device.top().getClass());
	}

	@Test
	public void tooManyTriesReturnToTheLoginScreen() throws Exception {
		// connectTimeout is static, so it is saved here and restored in finally whether or not the
		// test passes.
		int timeout = AppConstants.connectTimeout;
		try {
			logInRegistered();
			// A 500 ms timeout with a silent server makes each try fail quickly.
			AppConstants.connectTimeout = 500;
			// From here on the server stops answering, so the exit dialog's request below gets no
			// reply.
			device.server.answering = false;
			LobbyTest.closeOpeningDialog(device);
			device.run("click btnBack");
			device.run("click btnOK");
			LobbyTest.awaitThat(device, () -> device.top() instanceof DangnhapActivity
					&& device.screen().contains("Kh\u00f4ng nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea3n h\u1ed3i t\u1eeb h\u1ec7 th\u1ed1ng"));
			assertEquals(DangnhapActivity.class, device.top().getClass());
			assertTrue(device.screen().contains("Kh\u00f4ng nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea3n h\u1ed3i t\u1eeb h\u1ec7 th\u1ed1ng"));
		} finally {
			AppConstants.connectTimeout = timeout;
		}
	}

	@Test
	public void aServerNoticeReachesTheOpenScreen() throws Exception {
		logInRegistered();
		device.server.notice("B\u1ea3o tr\u00ec l\u00fac 23 gi\u1edd");
		LobbyTest.awaitThat(device, () -> device.screen().contains("B\u1ea3o tr\u00ec l\u00fac 23 gi\u1edd"));
		assertTrue(device.screen().contains("B\u1ea3o tr\u00ec l\u00fac 23 gi\u1edd"));
	}

	@Test
	public void theServerSendsThePlayerToAScreen() throws Exception {
		logInRegistered();
		// Screen code 2 opens SpecialGameActivity, and the client records 2 as its first code.
		device.server.navigate("nguoichoi1", (byte) 2);
		LobbyTest.await(device, SpecialGameActivity.class);
		assertEquals(SpecialGameActivity.class, device.top().getClass());
		assertEquals(2, GameSocketClient.getInstance().getFirstCode());
	}

	@Test
	public void logOutFromTheMenuEndsTheSessionAndOpensTheLoginScreen() throws Exception {
		logInRegistered();
		logOutFromTheMenu();
		assertEquals(DangnhapActivity.class, device.top().getClass());
		LobbyTest.awaitThat(device, () -> !device.server.online("nguoichoi1"));
		assertFalse(device.server.online("nguoichoi1"));
	}

	/** Boots a phone with version 1.0.0 installed, the server announcing the given versions as its operator sets them. */
	private void versions(String latest, String required) throws Exception {
		// Set before Device.boot and cleared in finally whether or not boot succeeds, so only this
		// boot's server sees them.
		System.setProperty("standin.latestVersion", latest);
		System.setProperty("standin.requiredVersion", required);
		try {
			device = Device.boot();
		} finally {
			System.clearProperty("standin.latestVersion");
			System.clearProperty("standin.requiredVersion");
		}
		// The installed version is set after boot but before the login; with 2.0.0 required, 1.0.0
		// is too old, while with 1.1.0 latest and 1.0.0 required it only lags behind.
		shadowOf(device.app.getPackageManager()).getInternalMutablePackageInfo(device.app.getPackageName()).versionName = "1.0.0";
		LobbyTest.await(device, DangnhapActivity.class);
		// The config must be saved before the login so the announced versions are already in
		// place.
		awaitConfig();
		device.server.register("nguoichoi1", "matkhau1");
		logIn("nguoichoi1", "matkhau1");
	}

	@Test
	public void aForcedUpdateOpensTheDownloadPage() throws Exception {
		versions("2.0.0", "2.0.0");
		assertTrue(device.screen().contains("Phi\u00ean b\u1ea3n hi\u1ec7n t\u1ea1i \u0111\u00e3 qu\u00e1 c\u0169"));
		device.run("click btnOK");
		assertEquals(DangnhapActivity.class, device.top().getClass());
		// OK opens the store's details page, recorded as the first outgoing intent, while the
		// login screen stays on top.
		assertTrue(device.outside.get(0).startsWith("market://details?id="));
	}

	@Test
	public void theUpdatePushDownloadsTheNewVersion() throws Exception {
		versions("2.0.0", "2.0.0");
		// The download writes to external storage, which must report as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		device.server.offerUpdate();
		LobbyTest.awaitThat(device, () -> device.outside.size() > 0 && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("\u0110\u00e3 t\u1ea3i th\u00e0nh c\u00f4ng, h\u00e3y th\u1ef1c hi\u1ec7n c\u1eadp nh\u1eadt", ShadowToast.getTextOfLatestToast());
		// The downloaded file is checked by its path and content, then the install intent that
		// points to it with the package-archive MIME type.
		File apk = new File(Environment.getExternalStorageDirectory() + "/download/", "TalmeLin.apk");
		assertEquals("stand-in package 2.0.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		assertTrue(device.outside.get(0).startsWith("file://" + apk.getPath() + "#Intent;type=application/vnd.android.package-archive"));
	}

	@Test
	public void anOptionalUpdateCanBeLeftForLater() throws Exception {
		versions("1.1.0", "1.0.0");
		assertTrue(device.screen().contains("\u0110\u00e3 c\u00f3 phi\u00ean b\u1ea3n m\u1edbi h\u01a1n"));
		// Cancel leaves the update for later and lets the login go on to Home.
		device.run("click btnCancel");
		LobbyTest.await(device, HomeActivity.class);
		assertEquals(HomeActivity.class, device.top().getClass());
	}

	/** A Facebook login links an account; the linked account then logs in straight to Home, with no password warning. */
	@Test
	public void facebookLoginLinksAnAccountThatThenLogsInWithNoPasswordWarning() throws Exception {
		// With the right password the person is linked to nguoichoi1 and logged in.
		linkFacebook("Nguyen Van A", "matkhau1");
		LobbyTest.await(device, HomeActivity.class);
		assertEquals(HomeActivity.class, device.top().getClass());
		logOutFromTheMenu();
		signInToFacebook("Nguyen Van A");
		// InputDialog is part of the wait so a password warning would end it at once, and the
		// assertion below would then fail.
		LobbyTest.awaitThat(device, () -> device.top().getClass() != DangnhapActivity.class || device.dialog() instanceof InputDialog);
		assertEquals(HomeActivity.class, device.top().getClass());
	}

	/** The server refuses a link with its -99 code; the app shows that code's message and stays on login. */
	@Test
	public void facebookLinkWithAWrongPasswordShowsTheServersError() throws Exception {
		linkFacebook("Nguyen Van C", "matkhau9");
		// Waits for the dialog's title view before reading it.
		LobbyTest.awaitView(device, R.id.dlg_input_title);
		assertEquals(device.app.getString(R.string.msg_link_fb_account_err_password_wrong),
				text(device.dialog(), R.id.dlg_input_title));
		assertEquals(DangnhapActivity.class, device.top().getClass());
		// The refused link leaves the account offline.
		assertFalse(device.server.online("nguoichoi1"));
	}

	@Test
	public void facebookLoginWithoutLinkingMakesANewAccount() throws Exception {
		loginScreen();
		facebookLogIn("Nguyen Van B");
		// The proposed name is read before cancelling; cancelling makes an account under that
		// name, which the online check proves.
		String offered = text(device.dialog(), R.id.edit_fb_login_name);
		device.run("click btn_cancel_dialog");
		LobbyTest.await(device, DialogHolder.class);
		assertEquals(DialogHolder.class, device.top().getClass());
		assertTrue(device.server.online(offered));
	}

	/** Home registers a fresh install's push id with the server; the flag it sets keeps a later Home from posting it again. */
	@Test
	public void aFreshInstallPostsItsPushIdToTheServerOnce() throws Exception {
		logInRegistered();
		SharedPreferences gcm = device.app.getSharedPreferences("com.google.android.gcm", 0);
		// Both the flag and a non-empty id are needed, since the count below needs the id itself.
		LobbyTest.awaitThat(device, () -> gcm.getBoolean("onServer", false) && !gcm.getString("regId", "").isEmpty());
		String pushId = gcm.getString("regId", "");
		// After the first Home the server's list holds that id exactly once.
		assertEquals(1, java.util.Collections.frequency(device.server.pushIds, pushId));
		logOutFromTheMenu();
		logIn("nguoichoi1", "matkhau1");
		assertEquals(HomeActivity.class, device.top().getClass());
		// The second Home gets a second chance to post; after a 1 s pump the count must still be
		// one.
		device.pump(1000);
		assertEquals(1, java.util.Collections.frequency(device.server.pushIds, pushId));
	}

	/** A new account's first Home, after the avatar picker, gets the login's extras and posts its push id. */
	@Test
	public void aNewAccountsFirstHomePostsItsPushId() throws Exception {
		device = LobbyTest.home("nguoichoi2");
		LobbyTest.awaitThat(device, () -> !device.server.pushIds.isEmpty());
		// Exactly one post is expected, not merely a list that is no longer empty.
		assertEquals(1, device.server.pushIds.size());
	}

	@Test
	public void aPushMessageShowsANotificationThatOpensTheLoginScreen() throws Exception {
		device = Device.boot();
		// A push message with a quoted title and body.
		device.run("push \"Gi\u1ea3i \u0111\u1ea5u\" \"T\u1ed1i nay 20 gi\u1edd\"");
		LobbyTest.awaitThat(device, () -> device.screen().contains("-- notification 1: "));
		// The screen text is given as the failure message, so a mismatch shows what was on screen.
		assertTrue(device.screen(), device.screen().contains("-- notification 1: \"Gi\u1ea3i \u0111\u1ea5u\" \"T\u1ed1i nay 20 gi\u1edd\""));
		// posted on a channel of its own, as the system shows none without one
		NotificationManager manager = device.app.getSystemService(NotificationManager.class);
		String channel = shadowOf(manager).getAllNotifications().get(0).getChannelId();
		assertNotNull(channel);
		assertNotNull(manager.getNotificationChannel(channel));
		// Tapping notification 1 must open the login screen.
		device.run("notification 1");
		LobbyTest.await(device, DangnhapActivity.class);
		assertEquals(DangnhapActivity.class, device.top().getClass());
	}
}
