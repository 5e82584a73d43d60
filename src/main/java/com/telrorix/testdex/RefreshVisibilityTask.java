package com.telrorix.testdex;

public final class RefreshVisibilityTask implements Runnable
{
    final CardHand5 entries;
    public RefreshVisibilityTask(final CardHand5 entries) {
        super();
        this.entries = entries;
    }
    
    @Override
    public final void run() {
        // Only cards with no parent are added to the stage. With events on, each such card must
        // also be a CardTableEvent, or the cast throws.
        for (final CardSprite card : this.entries) {
            if (card.parent == null) {
                this.entries.stage.addActor(card);
                if (!this.entries.clickable) {
                    continue;
                }
                this.entries.stage.addListener((Stage.CardTableEvent)card);
            }
        }
    }
}
