package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import archer.adfplay.view.AdFplayBannerView;

import com.brinelor.gamefun.choibaionline.R;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The install referrer, the ad configuration and the ads on the screens that show them, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void referrerGoesWithRegistrationAndTheAdsShow() throws Exception {
		Device device = Device.boot();
		device.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(device.app.getPackageName())
				.putExtra("referrer", "cpid%3D12%26subcp%3Dab%26nick%3Dban_gioi"));
		LobbyTest.await(device, talmelin.gamehd.DangnhapActivity.class);
		device.run("click tabRegister");
		device.run("type txtUsername player_26");
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		LobbyTest.await(device, DialogHolder.class);
		assertEquals("12 ab ban_gioi", device.server.referral("player_26"));
		device.run("back");
		LobbyTest.await(device, HomeActivity.class);
		LobbyTest.awaitThat(device, () -> ConfigCache.getPromoInfo() != null);
		assertNotNull(ConfigCache.getPromoInfo());
		device.run("click btn_main");
		LobbyTest.await(device, DailyTaskActivity.class);
		ViewGroup banner = (ViewGroup) device.top().findViewById(R.id.adCommonBannerView);
		LobbyTest.awaitThat(device, () -> banner.getChildCount() > 0 && device.dialog() != null);
		// the banner: the ad network's or the house image, by the configured weights
		View shown = banner.getChildAt(0);
		assertTrue(String.valueOf(shown), shown instanceof AdView || shown instanceof AdFplayBannerView);
		// the popup: the house image dialog, closed with its button, or the interstitial, closed with back
		View close = device.dialog().findViewById(R.id.btn_close);
		if (close != null) {
			close.performClick();
		} else {
			device.run("back");
		}
		LobbyTest.awaitThat(device, () -> device.dialog() == null);
		assertNull(device.dialog());
		device.stop();
	}
}
