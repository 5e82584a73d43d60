/*
 * BetPanel subclass that, after a successful base startRound, queues an ApplyModelRunnable on the
 * stage's task queue and then hands a BetListRefresher for the bet list to GameUtils.runAndWait
 * with that list's seat listener. attachScene passes the stage to the bet list as its listener,
 * and each initStage override places the bet list relative to the panel anchor.
 */
package com.telrorix.testdex;

public final class RoundTableScene extends BetPanel {
    public RoundTableScene(ItemInfo seatId) {
        super(seatId);
    }

    @Override
    public final boolean startRound() {
        if (!super.startRound()) {
            return false;
        }
        Stage stage = this.scene;
        ApplyModelRunnable applyModelRunnable = new ApplyModelRunnable(this.panel, this.scene);
        stage.taskQueue.postRunnable(applyModelRunnable);
        SpriteList betList = this.moves;
        GameUtils.runAndWait(betList.seatListener, new BetListRefresher(betList));
        return true;
    }

    /**
     * Keeps the last digit of the sum of card rows, where rows above 9 count as 0, e.g. rows 7, 8
     * and 12 sum to 15 and give 5.
     */
    public final int sumDigits() {
        // The hand must be a PriorityList or this cast throws.
        PriorityList priorityList = (PriorityList) this.hand;
        int val = 0;
        for (Card position : priorityList) {
            byte row = position.row;
            val += row > (byte) 9 ? (byte) 0 : row;
        }
        return val % 10;
    }

    @Override
    public final void attachScene(Stage stage) {
        super.attachScene(stage);
        this.moves.setListener(stage);
    }

    @Override
    protected final void initStage0() {
        super.initStage0();
        // Stage 0 puts the bet list 80 right of the anchor and 10 lower in y, and is the only
        // stage that sets seatCount; stages 1 and 2 use 80 left, stages 3 to 5 use 80 right, all
        // with DEFAULT_MIN_BET x spacing and no y spacing.
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY - 10.0f;
        this.moves.spacingX = DEFAULT_MIN_BET;
        this.moves.spacingY = 0.0f;
        this.moves.seatCount = (byte) 10;
    }

    @Override
    protected final void initStage1() {
        super.initStage1();
        this.moves.centerX = this.anchorX - 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = DEFAULT_MIN_BET;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage2() {
        super.initStage2();
        this.moves.centerX = this.anchorX - 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = DEFAULT_MIN_BET;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage3() {
        super.initStage3();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = DEFAULT_MIN_BET;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage4() {
        super.initStage4();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = DEFAULT_MIN_BET;
        this.moves.spacingY = 0.0f;
    }

    @Override
    protected final void initStage5() {
        super.initStage5();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = DEFAULT_MIN_BET;
        this.moves.spacingY = 0.0f;
    }
}
