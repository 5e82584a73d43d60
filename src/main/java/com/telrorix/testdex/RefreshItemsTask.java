package com.telrorix.testdex;

public final class RefreshItemsTask implements Runnable {

    final CardHand5 items;

    public RefreshItemsTask(CardHand5 hand) {
        items = hand;
    }

    @Override
    public final void run() {
        for (int i = 0; i < items.size(); i++) {
            BetItem item = (BetItem) items.get(i);
            // Only items with a pendingItem are removed from the handler and added back.
            if (item.pendingItem != null) {
                items.handler.removeItem(items.get(i));
                items.handler.addBetItem((SceneEntity) items.get(i));
            }
        }
    }
}
