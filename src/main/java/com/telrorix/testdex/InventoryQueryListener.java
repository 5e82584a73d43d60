/*
 * Handles a Play inventory query result for AddMoneyActivity: on response code 0 it takes the
 * first product found among five fixed ids, checked in a set order, stores it as selectedProduct
 * and reports it with sendIapPurchase2; any other code shows an alert with the result.
 */
package com.telrorix.testdex;

import android.app.AlertDialog;

final class InventoryQueryListener implements
		IabHelper.InventoryCallback {
	final AddMoneyActivity outer;

	InventoryQueryListener(AddMoneyActivity f) {
		outer = f;
	}

	@Override
	public final void onQueryInventoryFinished(BillingResult result,
			ItemRegistry inventory) {
		if (result.responseCode == 0) {
			// first known product found in the inventory
			Product p = inventory.entries.get(
					"choibaibk_1usd");
			if (p == null) {
				p = inventory
						.entries.get("choibaibk_5usd");
			}
			if (p == null) {
				p = inventory.entries.get(
						"choibaibk_20usd");
			}
			if (p == null) {
				p = inventory
						.entries.get("choibaibk_50usd");
			}
			if (p == null) {
				p = inventory.entries.get(
						"choibaibk_100usd");
			}
			// When none of the five ids is in the inventory, nothing is stored or sent.
			if (p != null) {
				outer.selectedProduct = p;
				outer.sendIapPurchase2(p);
			}
		} else {
			String msg = "Failed to query inventory: " + result;
			AlertDialog.Builder ab = new AlertDialog.Builder(
					outer);
			ab.setMessage(msg);
			ab.setNeutralButton("OK", null);
			ab.create().show();
		}
	}
}
