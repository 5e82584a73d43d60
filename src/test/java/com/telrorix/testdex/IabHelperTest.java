/*
 * Connects an IabHelper to a BillingService binder by hand instead of binding a service, then
 * buys, lists and consumes items through it. Setup and each call report through callbacks that
 * store their result in fields, which the tests then assert on.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.vending.billing.BillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Play purchase path through the store stand-in: a buy ends unpaid; only a granted item is owned and consumed once. */
@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

	private BillingResult setupResult;
	private BillingResult purchaseResult;
	private Product purchased;
	private BillingResult consumeResult;

	/**
	 * The replacement connection records the setup result; handing it BillingService's own binder
	 * completes setup synchronously.
	 */
	private IabHelper connectedHelper() {
		IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), "12");
		helper.serviceConnection = new IabServiceConnection(helper, r -> setupResult = r);
		helper.serviceConnection.onServiceConnected(null, new BillingService().onBind(null));
		return helper;
	}

	@Test
	public void aPurchaseEndsUnpaidWithNoProduct() {
		IabHelper helper = connectedHelper();
		assertEquals(0, setupResult.responseCode);
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		helper.startPurchase(act, "choibaibk_1usd", (r, p) -> { purchaseResult = r; purchased = p; }, "session");
		// The purchase ends with response 1 and no product.
		assertEquals(1, purchaseResult.response);
		assertNull(purchased);
	}

	@Test
	public void aGrantedItemIsListedThenConsumedOnce() throws GameException {
		IabHelper helper = connectedHelper();
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Seeds an owned item for this package with the payload "session".
		BillingService.grant(pkg, "choibaibk_5usd", "session");
		Product p = helper.queryInventory(true, null).entries.get("choibaibk_5usd");
		assertTrue(p.productName.contains("\"developerPayload\":\"session\""));
		helper.consume(p, r -> consumeResult = r);
		assertEquals(0, consumeResult.response);
		// A second consume of the same product gets another code, 8, and the inventory is empty
		// afterwards.
		helper.consume(p, r -> consumeResult = r);
		assertEquals(8, consumeResult.response);
		assertTrue(helper.queryInventory(true, null).entries.isEmpty());
	}

	@Test(expected = GameException.class)
	public void queryingBeforeSetupFails() throws GameException {
		// With no service connection made, the query throws.
		new IabHelper(RuntimeEnvironment.getApplication(), "12").queryInventory(true, null);
	}
}
