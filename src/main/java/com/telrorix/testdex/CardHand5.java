package com.telrorix.testdex;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A hand of cards held in a copy-on-write list, so iterators see a snapshot and cards may be
 * removed while one is in use. As an ItemFilter, accepting a card turns every other card's flipped
 * state off.
 */
public class CardHand5 extends CopyOnWriteArrayList<CardSprite> implements ItemFilter {
    public float radius;
    public float offsetX;
    public float offsetY;
    public int sortMode;
    public boolean flippable;
    public boolean clickable;
    public Stage stage;
    public float itemWidth;
    public float itemHeight;
    /** Centre of the pile; the layouts place the cards around it. */
    public float x;
    public float y;
    /** Z order of the first card; the next cards follow it. */
    public int itemCount;

    public CardHand5() {
        this.sortMode = 0;
        this.flippable = true;
        this.clickable = false;
        this.stage = null;
        this.itemWidth = 35;
        this.itemHeight = 140;
    }

    /**
     * Inserts the card before the first card that does not rank below it (by rank, then suit).
     */
    public final void addItem(final CardSprite card) {
        // Layout, owner and stage registration happen before the card is in the list.
        this.attach(card);
        int i = 0;
        while (i < this.size()) {
            final CardSprite element = this.get(i);
            byte b = 0;
            compare:
            {
                if (card.row < element.row) {
                    b = 1;
                } else {
                    if (card.row > element.row) {
                        b = -1;
                        break compare;
                    }
                    if (card.col < element.col) {
                        b = 1;
                        break compare;
                    }
                    if (card.col > element.col) {
                        b = -1;
                        break compare;
                    }
                    b = 0;
                }
            }
            // b >= 0 means the new card ranks below or equal, so it goes before the first equal
            // card. With ranks 3,5,7, a new 5 lands at index 1, ahead of the old 5.
            if (b >= 0) {
                this.add(i, card);
                return;
            }
            ++i;
        }
        // Reached for an empty hand, or when the card outranks every card held.
        this.add(card);
    }

    /**
     * Removes the first card with rank b and suit b2 and hands it to MessageDispatchTask through
     * GameUtils.runAndWait. Returns null and changes nothing when no card matches.
     */
    public final CardSprite findTile(final byte b, final byte b2) {
        final Iterator<CardSprite> iterator = this.iterator();
        CardSprite next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        }
        while (next.row != b || next.col != b2);
        final CardSprite found = next;
        if (found == null) {
            return null;
        }
        this.remove(found);
        GameUtils.runAndWait(this.stage, new MessageDispatchTask(this, found));
        return found;
    }

    /**
     * itemWidth and itemHeight are written to the card's width and height. The card joins the stage only
     * when a stage is set and the card has no owner. It is registered as a listener only while
     * clickable.
     */
    public void attach(final CardSprite card) {
        card.width = this.itemWidth;
        card.height = this.itemHeight;
        card.updateBounds();
        card.flippable = this.flippable;
        card.listener = this;
        card.radius = this.radius;
        if (this.stage != null && card.parent == null) {
            this.stage.addActor(card);
            if (this.clickable) {
                this.stage.addListener((Stage.CardTableEvent) card);
            }
        }
    }

    /**
     * The flag is stored even without a stage, and false is returned only in that case. Every card
     * stops taking touches first; turning clicks on registers them again.
     */
    public final boolean setClickable(final boolean clickable) {
        this.clickable = clickable;
        if (this.stage == null) {
            return false;
        }
        final Iterator<CardSprite> iterator = this.iterator();
        while (iterator.hasNext()) {
            this.stage.removeListener((Stage.CardTableEvent) iterator.next());
        }
        if (clickable) {
            for (int i = 0; i < this.size(); ++i) {
                this.stage.addListener((Stage.CardTableEvent) this.get(i));
            }
            return true;
        }
        return true;
    }

    /**
     * Returns the first card whose flipped field is set, or null.
     */
    public final CardSprite findFlippable() {
        final Iterator<CardSprite> iterator = this.iterator();
        CardSprite next;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            next = iterator.next();
        } while (!next.flipped);
        return next;
    }

    /**
     * Empty hook; the table calls it after the hand is laid out again.
     */
    public void refresh() {
    }

    /**
     * When the card is in this hand, at most one card stays flipped. Always returns true.
     */
    @Override
    public final boolean accept(final CardSprite card, final boolean b) {
        final Iterator<CardSprite> iterator = this.iterator();
        while (iterator.hasNext()) {
            final CardSprite other = iterator.next();
            if (other != card) {
                other.setFlipped(false);
            }
        }
        card.setFlipped(b);
        return true;
    }

    /**
     * Moves grouped cards to the front: four of a kind, pairs of equal rank and suit,
     * then ranks held twice and three times.
     */
    public final void sortCards() {
        // Scratch list only. It never gets a stage, and plain add skips attach.
        final CardHand5 list = new CardHand5();
        // Ranks index 0..10 and suits 0..2; any other value throws. The scans start at rank 2, so
        // ranks 0 and 1 are never grouped.
        final int[][] array = new int[11][3];
        final Iterator<CardSprite> iterator = this.iterator();
        while (iterator.hasNext()) {
            final CardSprite card = iterator.next();
            ++array[card.row][card.col];
        }
        for (int i = 2; i < 11; ++i) {
            for (int j = 0; j < 3; ++j) {
                if (array[i][j] == 4) {
                    // Walking backwards keeps remove(n) from shifting indexes not yet visited, so
                    // gathered cards come out in reverse hand order.
                    for (int n = this.size() - 1; n >= 0; --n) {
                        final CardSprite card2 = this.get(n);
                        if (card2.row == i && card2.col == j) {
                            this.remove(n);
                            list.add(card2);
                        }
                    }
                }
            }
        }
        for (int k = 2; k < 11; ++k) {
            for (int l = 0; l < 3; ++l) {
                // Counts of 2 or 3 move just two cards. A third copy stays behind for the per-rank
                // passes.
                if (array[k][l] > 1 && array[k][l] < 4) {
                    int n3 = 0;
                    for (int n4 = this.size() - 1; n4 >= 0; --n4) {
                        final CardSprite card3 = this.get(n4);
                        if (card3.row == k && card3.col == l) {
                            this.remove(n4);
                            list.add(card3);
                            if (++n3 == 2) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Ranks are counted only over cards left after the first two passes.
        final int[] array3 = new int[11];
        final Iterator<CardSprite> iterator2 = this.iterator();
        while (iterator2.hasNext()) {
            final CardSprite card4 = iterator2.next();
            ++array3[card4.row];
        }
        for (int n5 = 2; n5 < 11; ++n5) {
            // A rank still held four or more times is left in place.
            if (array3[n5] == 2) {
                for (int n6 = this.size() - 1; n6 >= 0; --n6) {
                    final CardSprite card5 = this.get(n6);
                    if (card5.row == n5) {
                        this.remove(n6);
                        list.add(card5);
                    }
                }
            }
        }
        for (int n8 = 2; n8 < 11; ++n8) {
            if (array3[n8] == 3) {
                for (int n9 = this.size() - 1; n9 >= 0; --n9) {
                    final CardSprite card6 = this.get(n9);
                    if (card6.row == n8) {
                        this.remove(n9);
                        list.add(card6);
                    }
                }
            }
        }
        // Adding at 0 from the back keeps the list order: list [a,b,c] and hand [x] give
        // [a,b,c,x].
        for (int n10 = list.size() - 1; n10 >= 0; --n10) {
            this.add(0, (CardSprite) list.get(n10));
        }
    }

    /** Moves the cards to their places; each layout overrides it. */
    public void layoutCards() {
    }
}
