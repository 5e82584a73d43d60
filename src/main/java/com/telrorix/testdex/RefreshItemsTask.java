package com.telrorix.testdex;

public final class RefreshItemsTask implements Runnable {

    final CardHand5 items;

    public RefreshItemsTask(CardHand5 hand) {
        items = hand;
    }

    @Override
    public final void run() {
        for (int i = 0; i < items.size(); i++) {
            CardSprite item = items.get(i);
            // Only cards on the stage are taken off it, and they stop taking touches.
            if (item.parent != null) {
                items.stage.removeActor(items.get(i));
                items.stage.removeListener((Stage.CardTableEvent) items.get(i));
            }
        }
    }
}
