/*
 * Seat view on top of MoveStateSprite that owns three card piles (center fan, right spread, left
 * two-column), a sorted list of played Card2 values and a centered marker. The constructor builds
 * them with the marker hidden; attachScene gives each pile the stage and posts a visibility
 * refresh, and a layoutSlot method places the piles around the seat. startRound empties the piles,
 * dealCards fills the side piles, finishSpawn and hideCards switch tapping on the center pile, and
 * reset clears the played cards, roundOver and the marker.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class GameTable2 extends MoveStateSprite {
    public FanLayout centerPile;
    public TwoColumnLayout leftPile;
    public SpreadLayout rightPile;
    public SortedCardList playedCards;
    public boolean roundOver;
    public Camera marker;

    public GameTable2(ItemInfo info) {
        super(info);
        this.rightPile = new SpreadLayout();
        this.leftPile = new TwoColumnLayout();
        this.centerPile = new FanLayout();
        this.playedCards = new SortedCardList();
        this.roundOver = false;
        this.animSpeed = 5.0F;
        // The marker is 55 by 55 and centered in rootNode: a width of 800 gives x = 400 - 27.5 =
        // 372.5.
        this.marker = new Camera(0f, 0f, GameEngine.danhSaiRegion());
        this.marker.width = 55f;
        this.marker.height = 55f;
        this.marker.updateBounds();
        float markerX = this.rootNode.width / 2f - this.marker.width / 2f;
        float markerY = this.rootNode.height / 2f - this.marker.height / 2f;
        this.marker.x = markerX;
        this.marker.y = markerY;
        this.marker.visible = true;
        this.marker.setVisible(false);
        this.rootNode.addActor(this.marker);
    }

    @Override
    public final boolean startRound() {
        // If the base round start fails the piles are left as they are.
        if (!super.startRound()) {
            return false;
        }
        // Each pile's refresh runs on its stage and is awaited before its items are removed from
        // the front until it is empty.
        GameUtils.runAndWait(this.centerPile.stage, new RefreshItemsTask(this.centerPile));
        while (this.centerPile.size() > 0) {
            this.centerPile.remove(0);
        }
        GameUtils.runAndWait(this.rightPile.stage, new RefreshItemsTask(this.rightPile));
        while (this.rightPile.size() > 0) {
            this.rightPile.remove(0);
        }
        GameUtils.runAndWait(this.leftPile.stage, new RefreshItemsTask(this.leftPile));
        while (this.leftPile.size() > 0) {
            this.leftPile.remove(0);
        }
        return true;
    }

    @Override
    public final void reset() {
        super.reset();
        // Reset starts from an empty played list, clears roundOver and hides the marker while the
        // chip sprite is shown.
        this.playedCards = new SortedCardList();
        this.roundOver = false;
        this.marker.setVisible(false);
        this.chipSprite.setVisible(true);
    }

    public final boolean removeCard(byte rank, byte suit) {
        Card2 found = null;
        SortedCardList cards = this.playedCards;
        int index;
        // Linear scan for the first card with equal rank and suit; ending at size means no match,
        // so false is returned and the list is unchanged. Only that first match is removed.
        for (index = 0; index < cards.size(); ++index) {
            Card2 card = cards.get(index);
            if (card.rank == rank && card.suit == suit) {
                break;
            }
        }

        if (index < cards.size()) {
            found = cards.get(index);
        }

        if (found == null) {
            return false;
        }

        this.playedCards.remove(found);
        return true;
    }

    @Override
    public final void attachScene(Stage stage) {
        super.attachScene(stage);
        // Each pile receives the stage before its refresh task is posted to run later on the
        // engine poster.
        this.centerPile.stage = stage;
        GameEngine.engine.poster.postRunnable(new RefreshVisibilityTask(this.centerPile));
        this.rightPile.stage = stage;
        GameEngine.engine.poster.postRunnable(new RefreshVisibilityTask(this.rightPile));
        this.leftPile.stage = stage;
        GameEngine.engine.poster.postRunnable(new RefreshVisibilityTask(this.leftPile));
    }

    public final void finishSpawn() {
        // Sets flippable and radius 20 on the pile and on every sprite already in it, then makes
        // the pile clickable; hideCards only turns clicking back off.
        this.centerPile.flippable = true;
        Iterator iterator = this.centerPile.iterator();
        while (iterator.hasNext()) {
            ((CardSprite) iterator.next()).flippable = true;
        }
        this.centerPile.radius = 20f;
        iterator = this.centerPile.iterator();
        while (iterator.hasNext()) {
            ((CardSprite) iterator.next()).radius = 20f;
        }
        this.centerPile.setClickable(true);
    }

    public final void hideCards() {
        this.centerPile.setClickable(false);
    }

    @Override
    protected final void layoutSlot0() {
        super.layoutSlot0();

        // Slot 0 centers the fan at half screen width and y 380, with the right pile 150 to its
        // right and the left pile 175 to its left.
        this.centerPile.x = GameEngine.screenWidth * 0.5F;
        this.centerPile.y = (380f);
        this.centerPile.itemSpacing = (14f);
        this.rightPile.x = (this.centerPile.x + 150f);
        this.rightPile.y = (this.centerPile.y);
        this.rightPile.centerLastRow = (false);
        this.rightPile.columnSpacing = (30f);
        this.rightPile.rowSpacing = (40f);
        // Columns fit half the screen minus 160 in 30-unit steps with integer division: width 800
        // gives (400 - 160) / 30 = 8.
        this.rightPile.columnCount = ((GameEngine.screenWidth / 2 - 160) / 30);
        this.leftPile.x = (this.centerPile.x - 175f);
        this.leftPile.y = (this.centerPile.y);
        this.leftPile.centerLastRow = (false);
        this.leftPile.columnSpacing = (-30f);
        this.leftPile.rowSpacing = (40f);
        // The origin follows the center pile here, while the other slots use the anchor.
        this.originX = (this.centerPile.x);
        this.originY = (this.centerPile.y);
        this.moves.spacingX = (70);
        this.rightPile.itemCount = (60);
        this.leftPile.itemCount = (60);
    }

    @Override
    protected final void layoutSlot1() {
        super.layoutSlot1();
        // Slots 1 and 3 mirror each other: right pile 100 to either side of the anchor, left pile
        // pinned near a screen edge (screenWidth - 30 here, 0 in slot 3) at anchorY - 120, with
        // column spacing -30 here and 30 there.
        this.rightPile.x = (this.anchorX - 100f);
        this.rightPile.y = (this.anchorY);
        this.rightPile.columnSpacing = (30f);
        this.rightPile.rowSpacing = (40f);
        this.rightPile.columnCount = ((GameEngine.screenWidth / 2 - 160) / 30);
        this.leftPile.x = ((float) (GameEngine.screenWidth - 30));
        this.leftPile.y = (this.anchorY - 120f);
        this.leftPile.centerLastRow = (false);
        this.leftPile.columnSpacing = (-30f);
        this.leftPile.rowSpacing = (40f);
        this.originX = (this.anchorX);
        this.originY = (this.anchorY);
        // Item counts 50 and 30 here against 60 in slot 0 and 10 in slot 2.
        this.rightPile.itemCount = (50);
        this.leftPile.itemCount = (30);
    }

    @Override
    protected final void layoutSlot2() {
        super.layoutSlot2();
        this.rightPile.x = (this.anchorX - 80f);
        this.rightPile.y = (this.anchorY + 0f);
        this.rightPile.columnSpacing = (-30f);
        this.rightPile.rowSpacing = (40f);
        this.rightPile.centerLastRow = (false);
        // Slot 2 uses the whole half screen: width 800 gives 400 / 30 = 13 columns, with the right
        // pile stepping by -30 and the left pile by 30.
        this.rightPile.columnCount = (GameEngine.screenWidth / 2 / 30);
        this.leftPile.x = (this.anchorX + 50f);
        this.leftPile.y = (this.anchorY + 0f);
        this.leftPile.centerLastRow = (false);
        this.leftPile.columnSpacing = (30f);
        this.leftPile.rowSpacing = (40f);
        this.originX = (this.anchorX);
        this.originY = (this.anchorY);
        this.rightPile.itemCount = (10);
        this.leftPile.itemCount = (10);
    }

    @Override
    protected final void layoutSlot3() {
        super.layoutSlot3();

        this.rightPile.x = (this.anchorX + 100f);
        this.rightPile.y = (this.anchorY);
        this.rightPile.columnSpacing = (30f);
        this.rightPile.rowSpacing = (40f);
        this.rightPile.columnCount = ((GameEngine.screenWidth / 2 - 160) / 30);
        this.leftPile.x = (0f);
        this.leftPile.y = (this.anchorY - 120f);
        this.leftPile.centerLastRow = (false);
        this.leftPile.columnSpacing = (30f);
        this.leftPile.rowSpacing = (40f);
        this.originX = (this.anchorX);
        this.originY = (this.anchorY);
        this.rightPile.itemCount = (50);
        this.leftPile.itemCount = (30);
    }

    /**
     * Every card starts as a CardSprite at the anchor and is attached, then added. Each non-empty
     * list is laid out once after all of its cards are added, and an empty list leaves its pile
     * untouched.
     */
    public final void dealCards(SortedCardList rightCards, SortedCardList leftCards) {
        if (rightCards.size() > 0) {
            int i;
            for (i = 0; i < rightCards.size(); ++i) {
                Card2 card = rightCards.get(i);
                CardHand5 pile = this.rightPile;
                // Each card's rank and suit become the sprite's card values; the right list feeds
                // rightPile and the left list leftPile.
                CardSprite flipCard = new CardSprite(card.rank, card.suit, this.anchorX, this.anchorY);
                pile.attach(flipCard);
                pile.add(flipCard);
            }
            this.rightPile.layoutCards();
        }

        if (leftCards.size() > 0) {
            int i;
            for (i = 0; i < leftCards.size(); ++i) {
                Card2 card = leftCards.get(i);
                CardHand5 pile = this.leftPile;
                CardSprite flipCard = new CardSprite(card.rank, card.suit, this.anchorX, this.anchorY);
                pile.attach(flipCard);
                pile.add(flipCard);
            }

            this.leftPile.layoutCards();
        }
    }
}
