package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher is the splash screen, and its layout inflates with the ids of R.java. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherIsTheSplashScreenWithItsLayout() {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		assertEquals("com.telrorix.testdex.SplashActivity", found.get(0).activityInfo.name);

		View splash = LayoutInflater.from(app).inflate(R.layout.splashscreen, null);
		assertNotNull(splash.findViewById(R.id.img_splash));
	}
}
