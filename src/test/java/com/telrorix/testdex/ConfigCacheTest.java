package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/** The ad configuration, banner and popup are fetched from the configured URL and kept; bad text reads as none. */
@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {
	private GameServer server;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void fetchedJsonIsKeptAndMapped() throws Exception {
		ConfigCache cache = new ConfigCache(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.httpPort() + "/ads");
		Thread fetch = new ConfigPrefetchThread(cache);
		fetch.start();
		// join waits for the fetch to finish, so the getters below read what it stored.
		fetch.join();
		assertEquals(Integer.valueOf(1), ConfigCache.getPromoInfo().config.show_banner);
		assertEquals("standin-popup", ConfigCache.get().config.admodID_popup);
		assertTrue(ConfigCache.getBannerData().img_banner.endsWith("/ads/img/banner.png"));
		assertTrue(ConfigCache.getPopupData().img_vertical.endsWith("/ads/img/popup_vertical.png"));

		// Unparseable text saved under the banner key reads back as null.
		ConfigCache.save("banner", "not json");
		assertNull(ConfigCache.getBannerData());
	}

	@Test
	public void withNoUrlNothingIsFetched() {
		new ConfigCache(RuntimeEnvironment.getApplication(), "");
		// An empty URL is kept as no URL at all, so the getter returns null.
		assertNull(ConfigCache.getConfigUrl());
		assertNull(ConfigCache.getPromoInfo());
	}
}
