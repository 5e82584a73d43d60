package com.telrorix.testdex;

public final class EntryRefresher implements Runnable
{
    final CardHand5 entries;
    public EntryRefresher(final CardHand5 entries) {
        super();
        this.entries = entries;
    }
    
    @Override
    public final void run() {
        // Only cards with no target are added to the stage. With events on, each such card must
        // also be a CardTableEvent, or the cast throws.
        for (final TableCard card : this.entries) {
            if (card.target == null) {
                this.entries.stage.addCard(card);
                if (!this.entries.enableEvents) {
                    continue;
                }
                this.entries.stage.addListener((Stage.CardTableEvent)card);
            }
        }
    }
}
