package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The slip's odds: the product of the picks' odds rounded half up to two places, as the float product holds it, and the win the stake's share of it. */
@RunWith(RobolectricTestRunner.class)
public class BetSlipOddsTest {

	static String slip(HostActivity host, int stake, float... odds) {
		host.selectedBets.clear();
		for (float each : odds) {
			host.selectedBets.add(new BetSelection("A - B", "1", new Counter(each, 0)));
		}
		host.betMoney = stake;
		HostActivity.updateTotalOdds(host);
		return ((TextView) host.findViewById(R.id.tv_soccer_sumodds)).getText() + " / "
				+ ((TextView) host.findViewById(R.id.tv_soccer_winmoney)).getText();
	}

	@Test
	public void productIsRoundedHalfUpFromTheFloatAndTheWinDropsTheFraction() {
		HostActivity host = Robolectric.buildActivity(HostActivity.class).create().get();
		assertEquals("Tỉ lệ chung: 1.88 / Tiền thắng : 1,881$", slip(host, 1001, 1.5f, 1.25f));
		// 1.1 × 1.15 is 1.265 on paper, but the float product lies just under it
		assertEquals("Tỉ lệ chung: 1.26 / Tiền thắng : 1,260$", slip(host, 1000, 1.1f, 1.15f));
		assertEquals("Tỉ lệ chung: 8.09 / Tiền thắng : 809$", slip(host, 100, 3.5f, 1.1f, 2.1f));
		assertEquals("Tỉ lệ chung: 0.0 / Tiền thắng : 0$", slip(host, 100));
	}
}
