package com.telrorix.testdex;

final class ShowDialogTask3 implements Runnable {
	final ShoppingActivity owner;
	ShowDialogTask3(ShoppingActivity shoppingActivity) {
		this.owner = shoppingActivity;
	}

	/**
	 * Replaces the owner's presenter with a dialog for selectedItem, then shows it.
	 */
	public final void run() {
		(this.owner.presenter = new ShopItemDialog(this.owner, this.owner.selectedItem)).show();
	}
}
