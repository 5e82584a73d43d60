package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;
import archer.adfplay.view.AdFplayBannerView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.MediaPages;

/** The install referrer, the ad configuration and the ads on the screens that show them, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void houseBannerAndPopupShowByTheirWeightFromTheFetchedConfig() throws Exception {
		Device device = Device.boot();
		MediaPages.networkWeight = 0;
		MediaPages.houseWeight = 1;
		MediaPages.refreshSeconds = 1;
		LobbyTest.logIn(device, "player_26");
		// the configuration fetched at login is kept
		LobbyTest.awaitThat(device, () -> ConfigCache.getPopupData() != null);
		assertEquals(Integer.valueOf(1), ConfigCache.getPromoInfo().config.refresh_banner);

		// the popup: its two images are fetched first, then the vertical one shows; a tap opens its link
		device.run("click img_close_news_dialog");
		device.run("click btn_main");
		LobbyTest.awaitThat(device, () -> adDialog() != null);
		BannerData popup = ConfigCache.getPopupData();
		assertEquals(Integer.valueOf(1), MediaPages.served.get("/ads/img/popup_vertical.png"));
		assertEquals(Integer.valueOf(1), MediaPages.served.get("/ads/img/popup_horizontal.png"));
		assertSame(BitmapCache.bitmaps.get(popup.img_vertical), shown(adDialog().findViewById(R.id.image)));
		adDialog().findViewById(R.id.image).performClick();
		device.pump(100);
		assertTrue(device.outside.toString(), device.outside.get(0).contains(popup.url));
		adDialog().findViewById(R.id.btn_close).performClick();
		assertNull(adDialog());

		// the house banner, by the weights; a tap opens its link; on its period it shows what is kept now
		AdCommonBannerView banner = (AdCommonBannerView) device.top().findViewById(R.id.adCommonBannerView);
		ImageView image = AdFplayBannerView.getImageView(AdCommonBannerView.getFplayBannerView(banner));
		LobbyTest.awaitThat(device, () -> shown(image) != null);
		assertTrue(image.isShown());
		assertEquals(View.GONE, AdCommonBannerView.getAdView(banner).getVisibility());
		assertSame(BitmapCache.bitmaps.get(ConfigCache.getBannerData().img_banner), shown(image));
		device.run("click imageView");
		assertTrue(device.outside.get(1).contains(ConfigCache.getBannerData().url));
		String base = "http://127.0.0.1:" + device.server.httpPort();
		ConfigCache.save("banner", "{\"url\":\"" + base + "/ads/landing?ad=next\",\"img_banner\":\"" + base + "/ads/img/banner_next.png\"}");
		LobbyTest.awaitThat(device, () -> shown(image) != null && shown(image) == BitmapCache.bitmaps.get(base + "/ads/img/banner_next.png"));
		assertSame(BitmapCache.bitmaps.get(base + "/ads/img/banner_next.png"), shown(image));
		device.run("click imageView");
		assertTrue(device.outside.get(2).contains("/ads/landing?ad=next"));

		// back from the ad's page to the app, then Home; turned to landscape, the next screen shows the horizontal
		// image from the cache, fetched no more
		device.run("back");
		device.run("back");
		RuntimeEnvironment.setQualifiers("+land");
		device.run("click btn_main");
		LobbyTest.awaitThat(device, () -> adDialog() != null);
		assertSame(BitmapCache.bitmaps.get(popup.img_horizontal), shown(adDialog().findViewById(R.id.image)));
		assertEquals(Integer.valueOf(1), MediaPages.served.get("/ads/img/popup_horizontal.png"));
		adDialog().findViewById(R.id.btn_close).performClick();
		device.run("back");
		device.stop();
	}

	@Test
	@Config(qualifiers = "land")
	public void theAdNetworksBannerAndInterstitialShowByTheirWeight() throws Exception {
		Device device = Device.boot();
		MediaPages.networkWeight = 1;
		MediaPages.houseWeight = 0;
		LobbyTest.logIn(device, "player_27");
		LobbyTest.awaitThat(device, () -> ConfigCache.getPromoInfo() != null && device.dialog() instanceof EventDialog);
		device.run("click img_close_news_dialog");
		device.run("click btn_main");
		AdCommonBannerView banner = (AdCommonBannerView) device.top().findViewById(R.id.adCommonBannerView);
		LobbyTest.awaitThat(device, () -> banner.isShown() && interstitial(device) != null);
		// the network's banner, the house banner hidden
		assertTrue(AdCommonBannerView.getAdView(banner).isShown());
		assertEquals("Quảng cáo", ((TextView) AdCommonBannerView.getAdView(banner)).getText().toString());
		assertFalse(AdCommonBannerView.getFplayBannerView(banner).isShown());
		// the interstitial, not the house dialog, closed with back; no house image was fetched
		assertNull(adDialog());
		interstitial(device).onBackPressed();
		assertNull(interstitial(device));
		assertTrue(MediaPages.served.toString(), MediaPages.served.isEmpty());

		// a configuration that weighs both at 0: the screen opens again with neither ad
		device.run("back");
		ConfigCache.save("config", "{\"config\":{\"admob_android\":0,\"fplay_prob\":0,\"show_banner\":1,\"show_popup\":1}}");
		device.run("click btn_main");
		LobbyTest.awaitThat(device, () -> device.top().findViewById(R.id.adCommonBannerView) != null
				&& device.top().findViewById(R.id.adCommonBannerView) != banner);
		device.pump(1000);
		assertNull(adDialog());
		assertNull(interstitial(device));
		device.stop();
	}

	@Test
	public void referrerGoesWithRegistrationAndWithNoConfigUrlTheKeptConfigIsCleared() throws Exception {
		// the store's referrer, sent at install before the first start; the campaign service keeps it
		Device device = Device.boot("cpid%3D12%26subcp%3Dab%26nick%3Dban_gioi");
		LobbyTest.awaitThat(device, () -> device.app.getSharedPreferences("gaInstallData", 0).contains("referrer"));
		assertEquals("cpid%3D12%26subcp%3Dab%26nick%3Dban_gioi", device.app.getSharedPreferences("gaInstallData", 0).getString("referrer", null));
		LobbyTest.await(device, talmelin.gamehd.DangnhapActivity.class);
		String url = "http://127.0.0.1:" + device.server.httpPort() + "/ads";
		LobbyTest.awaitThat(device, () -> url.equals(AppConstants.configUrl));
		// a configuration kept by an earlier session, and a server config that names no URL
		ConfigCache cache = new ConfigCache(device.app, url);
		Thread fetch = new ConfigPrefetchThread(cache);
		fetch.start();
		fetch.join();
		assertNotNull(ConfigCache.getPromoInfo());
		AppConstants.configUrl = "";
		device.run("click tabRegister");
		device.run("type txtUsername player_28");
		device.run("type txtPassword matkhau1");
		device.run("type txtRePassword matkhau1");
		device.run("click btnRegister");
		LobbyTest.await(device, DialogHolder.class);
		assertEquals("12 ab ban_gioi", device.server.referral("player_28"));
		device.run("back");
		LobbyTest.await(device, HomeActivity.class);
		SharedPreferences kept = ConfigCache.preferences;
		LobbyTest.awaitThat(device, () -> kept.getAll().isEmpty());
		assertTrue(kept.getAll().toString(), kept.getAll().isEmpty());
		device.run("click btn_main");
		assertEquals(DailyTaskActivity.class, device.top().getClass());
		assertFalse(device.top().findViewById(R.id.adCommonBannerView).isShown());
		assertNull(adDialog());
		device.stop();
	}

	/** The house image dialog, if one shows (a wait dialog may have opened above it). */
	private static Dialog adDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.image) != null) {
				return dialog;
			}
		}
		return null;
	}

	/** The ad network's full-screen ad, if it shows. */
	private static Dialog interstitial(Device device) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && device.byText(dialog.getWindow().getDecorView(), "Quảng cáo") != null) {
				return dialog;
			}
		}
		return null;
	}

	private static Bitmap shown(View image) {
		return ((ImageView) image).getDrawable() instanceof BitmapDrawable drawn ? drawn.getBitmap() : null;
	}
}
