/*
 * Robolectric tests that feed InstallationReceiver an INSTALL_REFERRER broadcast and read back
 * what it writes to the ArcherPrefsFile preferences, plus the copy InstallReferrerService keeps in
 * gaInstallData.
 */
package archer.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telrorix.testdex.InstallReferrerService;

/** The INSTALL_REFERRER broadcast keeps cpid, subcp and nick for registration to send. */
@RunWith(RobolectricTestRunner.class)
public class InstallationReceiverTest {

	private static Intent referrer(String value) {
		return new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", value);
	}

	@Test
	public void referrerFieldsAreStoredUnderTheAppsKeys() {
		Application app = RuntimeEnvironment.getApplication();
		// The referrer arrives URL-encoded (%3D for =, %26 for &); the receiver decodes it, SubCp
		// still lands under subcp, nick is stored under recommender, and cpid is stored as an int.
		new InstallationReceiver().onReceive(app, referrer("cpid%3D12%26SubCp%3Dab%26nick%3Dtuan"));
		SharedPreferences prefs = app.getSharedPreferences("ArcherPrefsFile", 0);
		assertEquals(12, prefs.getInt("cpid", 0));
		assertEquals("ab", prefs.getString("subcp", null));
		assertEquals("tuan", prefs.getString("recommender", null));
	}

	@Test
	public void aMalformedPairStopsTheRestAndOtherActionsAreIgnored() {
		Application app = RuntimeEnvironment.getApplication();
		// These pairs are not encoded; flag has no =, so parsing stops there and nick is never
		// stored, while subcp before it is kept.
		new InstallationReceiver().onReceive(app, referrer("subcp=x&flag&nick=late"));
		// The same referrer extra under a different action is ignored, which is why cpid stays
		// absent.
		new InstallationReceiver().onReceive(app, new Intent("other").putExtra("referrer", "cpid=5"));
		SharedPreferences prefs = app.getSharedPreferences("ArcherPrefsFile", 0);
		assertEquals("x", prefs.getString("subcp", null));
		assertFalse(prefs.contains("recommender"));
		assertFalse(prefs.contains("cpid"));
	}

	@Test
	public void aCpidThatIsNoNumberIsLeftOutAndTheRestKept() {
		Application app = RuntimeEnvironment.getApplication();
		// abc fails the int parse, so only cpid is skipped; nick after it is still stored.
		new InstallationReceiver().onReceive(app, referrer("cpid%3Dabc%26nick%3Dtuan"));
		SharedPreferences prefs = app.getSharedPreferences("ArcherPrefsFile", 0);
		assertFalse(prefs.contains("cpid"));
		assertEquals("tuan", prefs.getString("recommender", null));
	}

	@Test
	public void theReferrerReachesTheCampaignServiceThatStoresIt() {
		Application app = RuntimeEnvironment.getApplication();
		new InstallationReceiver().onReceive(app, referrer("cpid%3D12"));
		// The receiver hands the intent on to InstallReferrerService; the test then runs that
		// intent through the service by hand, and the service stores the referrer string still
		// encoded.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(InstallReferrerService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildIntentService(InstallReferrerService.class, started).create().handleIntent();
		assertEquals("cpid%3D12", app.getSharedPreferences("gaInstallData", 0).getString("referrer", null));
	}
}
