/*
 * Lays out one seat's cards in three rows: the inherited primary row moves, the secondary row
 * secondRow and the grid thirdRow, each placed by the layoutSlotN override for the seat's
 * position. The hand, a SetCombinationFinder, is the shared state: arrangeCells, updateSelection
 * and hasSelected read each card's kind, where 0 means ungrouped and 1 to 3 name a group.
 * arrangeCells moves grouped cards to the front of moves and tags them with a frame image that
 * finishSpawn later takes off, while arrangeRows copies the groups into thirdRow and spaces
 * secondRow away from it. reset and clearPrimary empty the rows.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Layer holding a primary row, a secondary row and a grid row of items,
 * positioned according to the seat slot it is laid out for.
 */
public final class GameBoardLayer extends MoveStateSprite {

    /**
     * Secondary row; placed beside the primary row by each layoutSlotN and shifted clear of
     * thirdRow by arrangeRows.
     */
    public SpriteList secondRow;
    /**
     * Grid of grouped cards: arrangeRows opens one level per group kind and fills it seat by seat.
     */
    public GridArranger thirdRow;
    /**
     * Best score last applied by arrangeCells; cards are only regrouped when the finder's
     * bestScore falls below this value.
     */
    public int lastCount;
    /**
     * Set to 0 in the constructor and in reset; nothing else in this class reads it.
     */
    public int phase;
    /**
     * Sum of the rows of the cards shown at the round's end, or 9999 when the seat laid down no
     * meld (Cháy); the lowest total ranks first. -1 until the seat shows its cards.
     */
    public int totalValue = -1;

    public GameBoardLayer(ItemInfo info) {
        super(info);
        this.secondRow = new SpriteList();
        this.thirdRow = new GridArranger();
        this.phase = 0;
    }

    @Override
    public final boolean startRound() {
        // If the base class declines the round, the rows are left untouched and false is passed
        // on.
        if (!super.startRound()) return false;
        // Each row's refresher runs and is waited on before the next row's starts.
        GameUtils.runAndWait(this.moves.seatListener, new BetListRefresher(this.moves));
        GameUtils.runAndWait(this.secondRow.seatListener, new BetListRefresher(this.secondRow));
        GameUtils.runAndWait(this.thirdRow.seatListener, new BetListRefresher(this.thirdRow));
        return true;
    }

    @Override
    public final void reset() {
        super.reset();
        // -1: no cards shown yet this round.
        this.totalValue = -1;
        this.phase = 0;
        // A fresh finder each round; arrangeCells, updateSelection and hasSelected cast hand to
        // SetCombinationFinder, so it must keep this type.
        this.hand = new SetCombinationFinder();
        // Each row's refresher runs to completion before that row is emptied from the front.
        GameUtils.runAndWait(this.moves.seatListener, new BetListRefresher(this.moves));
        while (this.moves.size() > 0) this.moves.remove(0);
        GameUtils.runAndWait(this.secondRow.seatListener, new BetListRefresher(this.secondRow));
        while (this.secondRow.size() > 0) this.secondRow.remove(0);
        GameUtils.runAndWait(this.thirdRow.seatListener, new BetListRefresher(this.thirdRow));
        while (this.thirdRow.size() > 0) this.thirdRow.remove(0);
        this.thirdRow.indices = new ArrayList();
    }

    /**
     * For each primary sprite, drops the newest child whose tag equals the sprite's level, posting
     * an AddButtonTask with that child to the stage queue, then sets level to 0; e.g. childTags
     * [2, 1, 2] with level 2 lose index 2 and keep [2, 1]. A sprite with no matching tag just gets
     * level 0.
     */
    public final void finishSpawn() {
        for (ToggleSprite tog : this.moves) {
            Stage stage = this.scene;
            int tag = tog.level;
            int k = tog.childTags.size() - 1;
            while (k >= 0) {
                if (tog.childTags.get(k).intValue() == tag) {
                    Camera img = tog.children.get(k);
                    AddButtonTask animatedUI = new AddButtonTask(tog, img);
                    stage.taskQueue.postRunnable(animatedUI);
                    // Tags and children are removed at the same index so the two lists stay
                    // paired.
                    tog.childTags.remove(k);
                    tog.children.remove(k);
                    break;
                }
                k--;
            }
            tog.level = 0;
        }
    }

    /**
     * Moves the grouped items to the front of the primary row, ordered by group
     * kind, followed by the ungrouped ones.
     */
    public final void arrangeCells() {
        ((SetCombinationFinder) this.hand).findBest();
        // Regroup only when the new best score is lower than the one last applied; an equal or
        // higher score leaves the row as it is.
        if ((this.lastCount > ((SetCombinationFinder) this.hand).bestScore ? 1 : 0) != 0) {
            this.lastCount = ((SetCombinationFinder) this.hand).bestScore;
            int k = 0;
            // Markers from the previous grouping are taken off before new ones are added.
            finishSpawn();
            // Kinds 1 to 3 are handled in turn, so kind-1 cards lead, then kind 2, then kind 3; k
            // counts cards already placed at the front.
            for (int tag = 1; tag < 4; tag++) {
                int i = 0;
                while (i < this.hand.size()) {
                    if (((Card) this.hand.get(i)).kind == tag) {
                        // The sprite is found by the card's row and column, not by its index in
                        // the hand.
                        int idx = this.moves.indexOfSeat((int) ((Card) this.hand.get(i)).row, (int) ((Card) this.hand.get(i)).column);
                        ToggleSprite tog = this.moves.get(idx);
                        tog.level = tag;
                        Camera img = new Camera(0.0f, 0.0f, GameEngine.phomRegion());
                        int frameIndex = tag;
                        Grid grid = img.getGrid();
                        // Frame index equals the tag, mapped to a column and row of the region's
                        // grid; e.g. with 2 columns, tag 3 selects column 1, row 1. A tag at or
                        // beyond frameCount keeps the default frame.
                        if (frameIndex < grid.frameCount) {
                            int cols = grid.columns;
                            grid.setFrame(frameIndex % cols, frameIndex / cols);
                        }
                        // The tag is stored with the marker so finishSpawn can find and remove it
                        // later.
                        tog.addChild(tag, img, 4, 40);
                        // Moving the sprite from idx to k shifts those between down by one; e.g.
                        // idx 5 and k 1 puts it at 1 and the old items 1 to 4 at 2 to 5.
                        if (idx != k) {
                            this.moves.remove(idx);
                            this.moves.add(k, tog);
                        }
                        k++;
                    }
                    i++;
                }
            }
            // Ungrouped (kind 0) cards follow the groups in hand order and get no marker.
            int j = 0;
            while (j < this.hand.size()) {
                if (((Card) this.hand.get(j)).kind == 0) {
                    int idx = this.moves.indexOfSeat((int) ((Card) this.hand.get(j)).row, (int) ((Card) this.hand.get(j)).column);
                    if (idx != k) {
                        ToggleSprite tog = this.moves.get(idx);
                        this.moves.remove(idx);
                        this.moves.add(k, tog);
                    }
                    k++;
                }
                j++;
            }
            // Positions are recomputed for the new order before the move is run and waited on.
            this.moves.layoutItems();
            this.moves.startAndWait();
        }
    }

    /** The seat's discards and laid melds leave the board with it. */
    @Override
    public final void dispose() {
        super.dispose();
        for (ToggleSprite card : this.secondRow) {
            detach(card);
        }
        for (ToggleSprite card : this.thirdRow) {
            detach(card);
        }
    }

    public final void clearPrimary() {
        // Same emptying that reset does for moves, but the other rows and the hand are kept.
        GameUtils.runAndWait(this.moves.seatListener, new BetListRefresher(this.moves));
        while (this.moves.size() > 0) {
            this.moves.remove(0);
        }
    }

    @Override
    public final void attachScene(Stage stage) {
        super.attachScene(stage);
        // The three rows are bound to the same stage as the layer.
        this.moves.setListener(stage);
        this.secondRow.setListener(stage);
        this.thirdRow.setListener(stage);
    }

    /**
     * Turns on animation, movement, tap toggling and events for the primary row, routes its
     * touches to listener and resets its position; disable turns the same flags off but keeps the
     * listener and the position.
     */
    public final void enable(RoomController listener) {
        SpriteList carousel = this.moves;
        carousel.animating = true;
        carousel.setMovable(true);
        this.moves.setTouchListener(listener);
        this.moves.setToggleOnTap(true);
        this.moves.resetPosition();
        this.moves.setEventsEnabled(true);
    }

    public final void disable() {
        SpriteList carousel = this.moves;
        carousel.animating = false;
        carousel.setMovable(false);
        this.moves.setToggleOnTap(false);
        this.moves.setEventsEnabled(false);
    }

    @Override
    protected final void layoutSlot0() {
        super.layoutSlot0();
        // Horizontal primary row: e.g. screenWidth 800 gives centerX (800 + 100) / 2 = 450 and
        // spacing (800 - 100) / 10 = 70; the other rows sit 40 and 50 lower on y.
        this.moves.centerX = (GameEngine.screenWidth + 100) / 2;
        this.moves.centerY = 370.0f;
        this.moves.spacingX = (GameEngine.screenWidth - 100) / 10;
        this.moves.spacingY = 0.0f;
        this.secondRow.centerX = this.moves.centerX;
        this.secondRow.centerY = this.moves.centerY - 40.0f;
        this.secondRow.spacingX = 30.0f;
        this.secondRow.spacingY = 0.0f;
        this.thirdRow.centerX = this.moves.centerX;
        this.thirdRow.centerY = this.moves.centerY - 50.0f;
        this.thirdRow.stepX = 0.0f;
        this.thirdRow.stepY = 30.0f;
        this.thirdRow.spacingX = 30.0f;
        this.thirdRow.spacingY = 0.0f;
        // Each layoutSlotN ends by moving the anchor to the secondary row's centre; slots 1 to 3
        // read the anchor before doing so.
        this.anchorX = this.secondRow.centerX;
        this.anchorY = this.secondRow.centerY;
        this.moves.seatCount = 50;
        this.secondRow.seatCount = 30;
        this.thirdRow.seatCount = 40;
    }

    @Override
    protected final void layoutSlot1() {
        super.layoutSlot1();
        // Vertical rows placed from the incoming anchorX: e.g. anchorX 700 puts moves at 613,
        // secondRow at 583 and thirdRow at 628.
        this.moves.centerX = (this.anchorX - 37.0f) - 50.0f;
        this.moves.centerY = 240.0f;
        this.moves.spacingX = 0.0f;
        this.moves.spacingY = 30.0f;
        this.secondRow.centerX = this.moves.centerX - 30.0f;
        this.secondRow.centerY = this.moves.centerY;
        this.secondRow.spacingX = 0.0f;
        this.secondRow.spacingY = 30.0f;
        this.thirdRow.centerX = this.moves.centerX + 15.0f;
        this.thirdRow.centerY = this.moves.centerY;
        this.thirdRow.stepX = 30.0f;
        this.thirdRow.stepY = 0.0f;
        this.thirdRow.spacingX = 0.0f;
        this.thirdRow.spacingY = 30.0f;
        this.anchorX = this.secondRow.centerX;
        this.anchorY = this.secondRow.centerY;
        this.moves.seatCount = 20;
        this.secondRow.seatCount = 0;
        this.thirdRow.seatCount = 10;
    }

    @Override
    protected final void layoutSlot2() {
        super.layoutSlot2();
        this.moves.centerX = GameEngine.screenWidth / 2;
        // Primary row sits 97 past the incoming anchorY, with secondRow 30 further on and thirdRow
        // 15 back, its levels stepping by -30 on y.
        this.moves.centerY = ((this.anchorY + 52.0f) + 45.0f);
        this.moves.spacingX = 30.0f;
        this.moves.spacingY = 0.0f;
        this.secondRow.centerX = GameEngine.screenWidth / 2;
        this.secondRow.centerY = this.moves.centerY + 30.0f;
        this.secondRow.spacingX = 30.0f;
        this.secondRow.spacingY = 0.0f;
        this.thirdRow.centerX = this.moves.centerX;
        this.thirdRow.centerY = this.moves.centerY - 15.0f;
        this.thirdRow.stepX = 0.0f;
        this.thirdRow.stepY = -30.0f;
        this.thirdRow.spacingX = 30.0f;
        this.thirdRow.spacingY = 0.0f;
        this.anchorX = this.secondRow.centerX;
        this.anchorY = this.secondRow.centerY;
        this.moves.seatCount = 0;
        this.secondRow.seatCount = 20;
        this.thirdRow.seatCount = 10;
    }

    @Override
    protected final void layoutSlot3() {
        super.layoutSlot3();
        // Mirror of slot 1: rows sit 87 past anchorX, with secondRow 30 further out and thirdRow
        // levels stepping by -30 on x.
        this.moves.centerX = (this.anchorX + 37.0f) + 50.0f;
        this.moves.centerY = 240.0f;
        this.moves.spacingX = 0.0f;
        this.moves.spacingY = 30.0f;
        this.secondRow.centerX = this.moves.centerX + 30.0f;
        this.secondRow.centerY = this.moves.centerY;
        this.secondRow.spacingX = 0.0f;
        this.secondRow.spacingY = 30.0f;
        this.thirdRow.centerX = this.moves.centerX - 15.0f;
        this.thirdRow.centerY = this.moves.centerY;
        this.thirdRow.stepX = -30.0f;
        this.thirdRow.stepY = 0.0f;
        this.thirdRow.spacingX = 0.0f;
        this.thirdRow.spacingY = 30.0f;
        this.anchorX = this.secondRow.centerX;
        this.anchorY = this.secondRow.centerY;
        this.moves.seatCount = 0;
        this.secondRow.seatCount = 20;
        this.thirdRow.seatCount = 10;
    }

    /**
     * Copies each group of the given finder into thirdRow, one level per kind 1 to 3, tagging each
     * added sprite with its kind, then pushes moves to the seat's edge and keeps secondRow at
     * least 30 clear of thirdRow's start.
     */
    public final void arrangeRows(SetCombinationFinder setCombinationFinder) {
        for (int level = 1; level < 4; level++) {
            boolean first = true;
            for (int j = 0; j < setCombinationFinder.size(); j++) {
                if (((Card) setCombinationFinder.get(j)).kind == level) {
                    // The first card of a kind opens a new level; the rest of that kind join it.
                    if (first) {
                        this.thirdRow.placeNextLevel(((Card) setCombinationFinder.get(j)).row, ((Card) setCombinationFinder.get(j)).column);
                        first = false;
                    } else {
                        this.thirdRow.addSeat(((Card) setCombinationFinder.get(j)).row, ((Card) setCombinationFinder.get(j)).column);
                    }
                    ((ToggleSprite) this.thirdRow.get(this.thirdRow.size() - 1)).level = level;
                }
            }
        }
        this.thirdRow.layoutChildren();
        // Slot 0 leaves the primary row where it is.
        switch (this.slotCol) {
            case 1:
                this.moves.centerX = GameEngine.screenWidth - 37;
                break;
            case 2:
                this.moves.centerY = 52.0f;
                break;
            case 3:
                this.moves.centerX = 37.0f;
                break;
        }
        // With either row empty there is nothing to keep apart, so no shift or animation happens.
        if (!(this.secondRow.size() == 0 || this.thirdRow.size() == 0)) {
            switch (this.slotCol) {
                case 0:
                    // Already 30 or more clear: return without animating. Otherwise shift by the
                    // shortfall; e.g. sprite y 300 and grid start y 290 lower centerY by (300 -
                    // 290) + 30 = 40.
                    if (!(((ToggleSprite) this.secondRow.get(0)).y <= this.thirdRow.getStartY() - 30.0f)) {
                        this.secondRow.centerY -= (((ToggleSprite) this.secondRow.get(0)).y - this.thirdRow.getStartY()) + 30.0f;
                        break;
                    } else {
                        return;
                    }
                case 1:
                    if (!(((ToggleSprite) this.secondRow.get(0)).x <= this.thirdRow.getStartX() - 30.0f)) {
                        this.secondRow.centerX -= (((ToggleSprite) this.secondRow.get(0)).x - this.thirdRow.getStartX()) + 30.0f;
                        break;
                    } else {
                        return;
                    }
                case 2:
                    if (!(((ToggleSprite) this.secondRow.get(0)).y >= this.thirdRow.getStartY() + 30.0f)) {
                        this.secondRow.centerY -= (((ToggleSprite) this.secondRow.get(0)).y - this.thirdRow.getStartY()) - 30.0f;
                        break;
                    } else {
                        return;
                    }
                case 3:
                    this.moves.centerX = 37.0f;
                    if (!(((ToggleSprite) this.secondRow.get(0)).x >= this.thirdRow.getStartX() + 30.0f)) {
                        this.secondRow.centerX -= (((ToggleSprite) this.secondRow.get(0)).x - this.thirdRow.getStartX()) - 30.0f;
                        break;
                    } else {
                        return;
                    }
            }
            // Reached only after a shift, or when slotCol is outside 0 to 3, in which case no
            // shift was applied.
            this.secondRow.startAndWait();
        }
    }

    /**
     * Recomputes the best grouping, clears every toggle, makes the row exclusive, then toggles on
     * the sprite of each grouped card.
     */
    public final void updateSelection() {
        ((SetCombinationFinder) this.hand).findBest();
        Iterator<ToggleSprite> it = this.moves.iterator();
        while (it.hasNext()) {
            it.next().setToggled(false);
        }
        this.moves.exclusive = true;
        for (int i = 0; i < ((SetCombinationFinder) this.hand).size(); i++) {
            if (((Card) ((SetCombinationFinder) this.hand).get(i)).kind != 0) {
                Card p = (Card) ((SetCombinationFinder) this.hand).get(i);
                this.moves.findSeat((int) p.row, (int) p.column).setToggled(true);
            }
        }
    }

    /**
     * Reads card kinds as they stand without calling findBest, so it reflects the last grouping
     * computed; an empty hand gives false.
     */
    public final boolean hasSelected() {
        SetCombinationFinder combo = (SetCombinationFinder) this.hand;
        for (int i = 0; i < combo.size(); i++) {
            if (((Card) combo.get(i)).kind != 0) {
                return true;
            }
        }
        return false;
    }

    final class InsertPoint {
        public int index;
        public int groupId;

        public InsertPoint() {}
    }
}
