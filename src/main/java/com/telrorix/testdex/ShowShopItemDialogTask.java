/*
 * Runnable that creates a ShopItemDialog for the owner's selectedItem, stores it in
 * owner.presenter, then shows it.
 */
package com.telrorix.testdex;

final class ShowShopItemDialogTask implements Runnable {
	final ShoppingActivity owner;
	ShowShopItemDialogTask(ShoppingActivity shoppingActivity) {
		this.owner = shoppingActivity;
	}

	public final void run() {
		(this.owner.presenter = new ShopItemDialog(this.owner, this.owner.selectedItem)).show();
	}
}
