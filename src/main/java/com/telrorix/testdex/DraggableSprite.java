/*
 * Extends the slot-based card sprite with a marker actor and a touchable card sequence held in
 * moves. The marker sits off-screen at (-100, -100) until beginDrag centres it on the anchor and
 * raises it, and reset and finishSpawn send it back. attachScene adds the marker to the stage and
 * points the sequence at it, and attachCallback later turns on touch handling for the sequence.
 * state2 is a plain int state in which 0 reads as idle and 13 as finished.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class DraggableSprite extends MoveStateSprite {

    protected int state2;
    protected boolean dragging;
    protected boolean locked;
    Camera sprite;

    public DraggableSprite(ItemInfo info) {
        super(info);
        this.locked = false;
        this.sprite = new Camera(-100.0F, -100.0F, GameEngine.lostTurnRegion());
    }

    @Override
    public final void reset() {
        // Parks the marker off-screen and marks its position and bounds dirty so the move is
        // picked up. The sequence is then refreshed through its seat listener, waiting for that to
        // finish, before its entries are removed one by one from the front.
        super.reset();
        this.dragging = false;
        Actor entity = this.sprite;
        entity.x = -100.0F;
        entity.y = -100.0F;
        entity.positionDirty = true;
        entity.boundsDirty = true;
        this.locked = false;
        if (this.moves.size() != 0) {
            SpriteList sequence = this.moves;
            GameUtils.runAndWait(sequence.seatListener, new BetListRefresher(sequence));
            while (this.moves.size() > 0) {
                this.moves.remove(0);
            }
        }
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void finishSpawn() {
        // Same parking as reset, but locked and the sequence are left as they are.
        this.dragging = false;
        Actor entity = this.sprite;
        entity.x = -100.0F;
        entity.y = -100.0F;
        entity.positionDirty = true;
        entity.boundsDirty = true;
    }

    public final void beginDrag() {
        this.dragging = true;
        Actor entity = this.sprite;
        // Centres the marker on the slot position: anchorX 400 with width 60 puts its left edge at
        // 370.
        float left = this.anchorX - this.sprite.width / 2.0F;
        float top = this.anchorY - this.sprite.height / 2.0F;
        entity.x = left;
        entity.y = top;
        entity.positionDirty = true;
        entity.boundsDirty = true;
        // Raises the marker to z-order 100, then posts a task holding this sprite to the engine's
        // poster.
        this.sprite.setZOrder(100);
        Engine engine = GameEngine.engine;
        DelegatingRunnable task = new DelegatingRunnable(this);
        engine.poster.postRunnable(task);
    }

    public final boolean isDragging() {
        return this.dragging;
    }

    public final boolean isFinished() {
        return this.state2 == 13;
    }

    public final void setState2(int state) {
        this.state2 = state;
    }

    public final int getState() {
        return this.state2;
    }

    public final boolean isIdle() {
        return this.state2 == 0;
    }

    public final void onReleased(TicketList cards) {
        // The new hand is set first, then every sequence entry is put in phase 1 before the
        // sequence is started.
        this.setHand(cards);
        Iterator<ToggleSprite> iterator = this.moves.iterator();

        while (iterator.hasNext()) {
            iterator.next().setPhase(1);
        }

        this.moves.start();
    }

    public final void removeItems(CardGroup cards) {
        for (Card card : cards) {
            // Cards are matched by row and column, not by identity; cards not found in the hand
            // are skipped.
            Card item = this.hand.findItem(card.row, card.column);
            if (item != null) {
                this.hand.remove(item);
            }
        }
    }

    /**
     * Makes the sequence touchable. When a seat listener exists, old touch areas are cleared and
     * one is registered per entry. exclusive is set last.
     */
    public final void attachCallback(TableView view) {
        SpriteList base = this.moves;
        base.animating = true;
        base.setMovable(true);
        // The cast throws ClassCastException unless view also implements TouchListener.
        this.moves.setTouchListener((TouchListener) view);
        this.moves.setToggleOnTap(true);
        this.moves.resetPosition();
        SpriteList sequence = this.moves;
        sequence.eventsEnabled = true;
        if (sequence.seatListener != null) {
            sequence.notifySeatsAdded();

            for (int i = 0; i < sequence.size(); ++i) {
                sequence.seatListener.addListener((Stage.CardTableEvent) sequence.get(i));
            }
        }

        this.moves.exclusive = true;
    }

    @Override
    public final boolean startRound() {
        // If the base round start fails, nothing here runs and false is returned.
        if (!super.startRound()) {
            return false;
        } else {
            SpriteList sequence = this.moves;
            GameUtils.runAndWait(sequence.seatListener, new BetListRefresher(sequence));
            // The loop task is posted only when the sprite has a scene and its marker is attached
            // to a parent.
            if (this.scene != null && this.sprite != null && this.sprite.parent != null) {
                Stage currentStage = this.scene;
                GameLoopTask task = new GameLoopTask(this);
                currentStage.taskQueue.postRunnable(task);
            }

            return true;
        }
    }

    @Override
    public final void attachScene(Stage stage) {
        super.attachScene(stage);
        this.moves.setListener(stage);
        stage.addActor(this.sprite);
    }

    @Override
    public final void layoutSlot0() {
        super.layoutSlot0();
        // Slot 0 lays the sequence out in a row. With a screen width of 800, centre x is 450 and
        // the steps are 700 / 13 apart, and origin y is 20 less than centre y.
        this.moves.centerX = (GameEngine.screenWidth + 100) / 2;
        this.moves.centerY = 370.0F;
        this.moves.spacingX = (GameEngine.screenWidth - 100) / 13;
        this.moves.spacingY = 0.0F;
        this.originX = this.moves.centerX;
        this.originY = this.moves.centerY - 20.0F;
    }

    @Override
    public final void layoutSlot1() {
        super.layoutSlot1();
        // Slots 1 and 3 stack the sequence 30 apart on the anchor, with origin x 80 less than
        // centre in slot 1 and 80 more in slot 3.
        this.moves.centerX = this.anchorX;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = 0.0F;
        this.moves.spacingY = 30.0F;
        this.originX = this.moves.centerX - 80.0F;
        this.originY = this.moves.centerY;
    }

    @Override
    public final void layoutSlot2() {
        super.layoutSlot2();
        // Slot 2 spreads the sequence 30 apart along x, with origin y 80 more than centre.
        this.moves.centerX = this.anchorX;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = 30.0F;
        this.moves.spacingY = 0.0F;
        this.originX = this.moves.centerX;
        this.originY = this.moves.centerY + 80.0F;
    }

    @Override
    public final void layoutSlot3() {
        super.layoutSlot3();
        this.moves.centerX = this.anchorX;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = 0.0F;
        this.moves.spacingY = 30.0F;
        this.originX = this.moves.centerX + 80.0F;
        this.originY = this.moves.centerY;
    }
}
