/*
 * Shows one player's hand as toggle sprites and ranks it against another seat's hand by score. It
 * shows or hides a score panel whenever the state changes. setData builds the sprites, setListener
 * makes them draggable and registers them with the seat listener, and reset and startRound refresh
 * the list through GameUtils.runAndWait. initStage0 to initStage5 set where the sprite row sits
 * and how wide its spacing is.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class ScoredWidget extends StageScene {
    public static int BASE_X = 100;
    public static int BASE_Y = 20;
    public static int OFFSET = 40;
    public int score;

    public ScoredWidget(ItemInfo roomInfo) {
        super(roomInfo);
    }

    @Override
    public final void reset() {
        super.reset();
        if (this.moves.size() != 0) {
            SpriteList cards = this.moves;
            // The refresher runs before the sprites are removed, and the layout is redone only
            // when there were sprites to clear.
            GameUtils.runAndWait(cards.seatListener, new BetListRefresher(cards));
            while (this.moves.size() > 0) {
                this.moves.remove(0);
            }
            layoutPanel(this.slotCol);
        }
    }

    public final void finishSpawn() {
        if (this.panel != null) {
            // Any state other than 0 moves the panel's main sprite to the panel's spacing point,
            // marks it for repositioning and relayout, and shows it; state 0 hides it, and a null
            // panel is left alone.
            if (this.state != 0) {
                ScoreDisplay display = this.panel;
                display.mainSprite.x = display.spacingX;
                display.mainSprite.y = display.spacingY;
                display.mainSprite.positionDirty = true;
                display.mainSprite.layoutDirty = true;
                display.mainSprite.setVisible(true);
                display.animating = true;
            } else {
                ScoreDisplay display = this.panel;
                display.mainSprite.setVisible(false);
                display.animating = false;
            }
        }
    }

    @Override
    public final void setState(int newState) {
        super.setState(newState);
        // This runs after super.setState, so the panel follows every state change.
        finishSpawn();
    }

    public final boolean isBetterThan(ScoredWidget target) {
        CardHand4 handA = (CardHand4) this.hand;
        CardHand4 handB = (CardHand4) target.hand;
        // The higher score wins outright; on a tie the strongest cards decide, with the target's
        // card passed to isWeaker first. Scores of 7 against 5 give true, 5 against 7 give false,
        // and 6 against 6 go to the card check.
        if (handA.handScore() > handB.handScore()) {
            return true;
        }
        if (handA.handScore() != handB.handScore()) {
            return false;
        }
        return CardHand4.isWeaker(handB.strongestCard(), handA.strongestCard());
    }

    public final int getScore() {
        return ((CardHand4) this.hand).handScore();
    }

    public final void refreshAll() {
        for (SpriteAnimator card : this.moves) {
            if (card.phase == 0) {
                card.show();
            }
        }
    }

    public final void setListener(GameTableLogic listener) {
        this.moves.visible = true;
        Iterator<ToggleSprite> it = this.moves.iterator();
        while (it.hasNext()) {
            it.next().draggable = true;
        }
        this.moves.eventsEnabled = true;
        SpriteList cards = this.moves;
        // Cards are registered only when a seat listener is set, after events are enabled, and the
        // touch listener is attached last.
        if (cards.seatListener != null) {
            cards.notifySeatsAdded();
            for (int i = 0; i < cards.size(); i++) {
                cards.seatListener.addListener((Stage.CardTableEvent) cards.get(i));
            }
        }
        this.moves.setTouchListener(listener);
    }

    public final void setData(CardHand4 cardHand4) {
        this.hand = cardHand4;
        // Each card gets one sprite at the anchor; sprites already in moves are kept, and reset is
        // what empties the list.
        for (int i = 0; i < this.hand.size(); i++) {
            Card boardPosition = this.hand.get(i);
            ToggleSprite toggleSprite = new ToggleSprite(boardPosition.row, boardPosition.column, this.anchorX, this.anchorY);
            this.moves.addItem(toggleSprite);
            this.moves.add(toggleSprite);
        }
    }

    @Override
    public final boolean startRound() {
        // If the parent refuses to start, nothing is posted and the list is not refreshed.
        if (!super.startRound()) {
            return false;
        }
        ScoreDisplay display = this.panel;
        Stage scene = this.scene;
        scene.taskQueue.postRunnable(new ApplyModelRunnable(display, scene));
        SpriteList cards = this.moves;
        GameUtils.runAndWait(cards.seatListener, new BetListRefresher(cards));
        return true;
    }

    @Override
    public final void attachScene(Stage stage) {
        super.attachScene(stage);
        this.moves.setListener(stage);
    }

    @Override
    protected final void initStage0() {
        super.initStage0();
        // Layout 0 offsets the row by (+100, -10) from the anchor with OFFSET spacing; every other
        // layout uses BASE_Y.
        this.moves.centerX = this.anchorX + 100.0f;
        this.moves.centerY = this.anchorY - 10.0f;
        this.moves.spacingX = OFFSET;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage1() {
        super.initStage1();
        // Layouts 1 and 2 put the row at anchorX - 80, and layouts 3 to 5 at anchorX + 80, all on
        // the anchor's y.
        this.moves.centerX = this.anchorX - 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = BASE_Y;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage2() {
        super.initStage2();
        this.moves.centerX = this.anchorX - 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = BASE_Y;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage3() {
        super.initStage3();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = BASE_Y;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage4() {
        super.initStage4();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = BASE_Y;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage5() {
        super.initStage5();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = BASE_Y;
        this.moves.spacingY = 0.0f;
    }
}
