/*
 * Runnable that sends a shop-item request of the Avatar type for the current session's user id.
 */
package com.telrorix.testdex;

final class AvatarOpenTask implements Runnable {
	final DialogHolder owner;

	AvatarOpenTask(DialogHolder owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		PacketFactory2.sendShopItem(GameSocketClient.getInstance().getCurrentSessionInfo().getUserId(), ShopItemType.Avatar);
	}
}
