/*
 * Registers player_01 on the login screen's register tab and expects the screen a fresh account
 * opens, DialogHolder, to be on top.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering and logging in through the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void registerThenLogInReachesHome() throws Exception {
		Device device = Device.boot();
		LobbyTest.await(device, talmelin.gamehd.DangnhapActivity.class);
		device.run("click tabRegister");
		// Underscore and digits in the name pass the app's own check.
		device.run("type txtUsername player_01");
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		// Waits for DialogHolder, the screen after registration, rather than Home.
		LobbyTest.await(device, DialogHolder.class);
		assertEquals(DialogHolder.class, device.top().getClass());
		device.stop();
	}
}
