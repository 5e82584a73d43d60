package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talmelin.gamehd.DangnhapActivity;

/** The start: the manifest's launcher is the splash screen, which opens the login screen after its delay. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashShowsItsLayoutThenOpensTheLoginScreen() throws Exception {
		Device device = Device.boot();
		assertEquals(SplashActivity.class, device.top().getClass());
		assertNotNull(device.top().findViewById(R.id.img_splash));

		device.pump(3500);
		assertEquals(DangnhapActivity.class, device.top().getClass());
		device.stop();
	}
}
