/*
 * A seat in a card table scene with a seat-check button. The constructor builds a hidden 170 by
 * 170 CheckSeatButton. attachScene adds the button to the stage, onSelect centres it on the slot's
 * origin, and reset removes it and clears the move sprites. startRound queues the model update and
 * the button's removal. dealCards fills the move sprites with cards, and finishSpawn names the
 * hand and queues that text. Each initStage method positions the move row for one seat layout.
 */
package com.telrorix.testdex;

public final class Slot extends StageScene {
    public static int MAX_BET=100;
    /**
     * Every initStage method below reads this as the horizontal spacing of the move row, so
     * changing it also moves the cards.
     */
    public static int MIN_BET=20;
    public byte                 playerSeat;
    /**
     * Set true only by dealCards, and false by the constructor and by a reset that has sprites to
     * clear.
     */
    public boolean isRoundActive;
    public Camera actionButton;
    public Slot(final ItemInfo itemInfo) {
        super(itemInfo);
        this.isRoundActive = false;
        (this.actionButton = new CheckSeatButton(this, GameEngine.activeIconRegion())).width = 170.0f;
        this.actionButton.height = 170.0f;
        this.actionButton.updateBounds();
        this.actionButton.setVisible(false);
        
    }

    @Override

    public void reset() {
        super.reset();
        // With no move sprites, reset stops right after the base reset, so isRoundActive and the
        // button keep their current state.
        if (this.moves.size() == 0) {
            return;
        }
        SpriteList betList = moves;
        BetListRefresher betListRefresher = new BetListRefresher(betList);
        // The move list is refreshed through its seatListener before the sprites are removed
        // below.
        GameUtils.runAndWait(betList.seatListener, betListRefresher);
        // Removing index 0 until the list is empty clears it one element at a time; three sprites
        // take three passes.
        while (this.moves.size() > 0) {
            this.moves.remove(0);
        }
        this.layoutPanel(this.slotCol);
        this.isRoundActive = false;
        this.actionButton.setVisible(false);
        if (this.scene != null) {
            this.scene.removeActor(this.actionButton);
        }
    }

    public void dealCards(final CardHand2 hand) {
        this.isRoundActive = true;
        this.hand = hand;
        // Both bounds are checked, so five cards on three sprites fill only sprites 0 to 2, and a
        // short hand leaves the extra sprites untouched.
        for (int i = 0; i < this.hand.size() && i < this.moves.size(); ++i) {
            final Card position = this.hand.get(i);
            this.moves.get(i).setCard(position.row, position.column);
            this.moves.get(i).show();
        }
        this.finishSpawn();
    }

    public void finishSpawn() {
        final String[] array = {"Xì bàng", "Xì dzách", "Ngũ linh", "Quắc", "Chưa đủ tuổi"};
        // dealCards always stores a CardHand2, so this cast holds on that path.
        final CardHand2 hand = (CardHand2) this.hand;
        String message;
        // Special hands have fixed names; any other hand shows its point total.
        switch (((CardHand2)hand).getScore()) {
            // Any score other than 9, 10, 28, 29 or 30 lands here; a total of 15 shows "15 điểm".
            default: {
                message = String.valueOf(((CardHand2)hand).getTotal()) + " điểm";
                break;
            }
            case 9: {
                message = array[4];
                break;
            }
            case 10: {
                message = array[3];
                break;
            }
            case 28: {
                message = array[2];
                break;
            }
            case 29: {
                message = array[1];
                break;
            }
            case 30: {
                message = array[0];
                break;
            }
        }
        this.showMessage(message);
        // The same text is shown directly, then queued on the base, and then the next queued
        // message is shown.
        super.enqueueMessage(message);
        super.showNextMessage();
        
    }

    @Override

    public boolean startRound() {
        // When the base refuses to start, nothing is queued and the caller gets false.
        if (!super.startRound()) {
            return false;
        }
        ApplyModelRunnable applyModelRunnable = new ApplyModelRunnable(this.panel, scene);
        this.scene.taskQueue.postRunnable(applyModelRunnable);
        SpriteList betList = moves;
        BetListRefresher betListRefresher = new BetListRefresher(betList);
        GameUtils.runAndWait(betList.seatListener, betListRefresher);
        ShowTableTask showTableTask = new ShowTableTask(this);
        // ShowTableTask adds the button and then removes it, so once the task runs the button is
        // off the stage whatever its state was before.
        this.scene.taskQueue.postRunnable(showTableTask);
        return true;
    }

    @Override

    public void attachScene(final Stage scene) {
        super.attachScene(scene);
        this.moves.setListener(scene);
        // This add is the counterpart of the removals in reset and ShowTableTask.
        scene.addActor(this.actionButton);
    }

    @Override

    public void onSelect(final int n) {
        super.onSelect(n);
        final float originX = this.originX;
        final float width = this.actionButton.width;
        final float originY = this.originY;
        final float height = this.actionButton.height;
        // Subtracting half the size centres the button on the origin: origin (400, 300) with size
        // 170 puts it at (315, 215).
        this.actionButton.x = originX - width / 2.0f;
        this.actionButton.y = originY - height / 2.0f;
        this.actionButton.positionDirty = true;
    }

    @Override

    protected void initStage0() {
        super.initStage0();
        // Layout 0 offsets the row by +100 on x and -10 on y from the anchor. Layouts 1 and 2 use
        // -80 on x, and layouts 3 to 5 use +80, all at the anchor's y.
        this.moves.centerX = this.anchorX + 100.0f;
        this.moves.centerY = this.anchorY - 10.0f;
        // All six layouts use spacing MIN_BET by 0, so cards in the row step only along x.
        this.moves.spacingX = Slot.MIN_BET;
        this.moves.spacingY = 0;
    }

    @Override

    protected void initStage1() {
        super.initStage1();
        this.moves.centerX = this.anchorX - 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = Slot.MIN_BET;
        this.moves.spacingY = 0;
    }

    @Override

    protected void initStage2() {
        super.initStage2();
        this.moves.centerX = this.anchorX - 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = Slot.MIN_BET;
        this.moves.spacingY = 0;
    }

    @Override

    protected void initStage3() {
        super.initStage3();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = Slot.MIN_BET;
        this.moves.spacingY = 0;
    }

    @Override

    protected void initStage4() {
        super.initStage4();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = Slot.MIN_BET;
        this.moves.spacingY = 0;
    }

    @Override

    protected void initStage5() {
        super.initStage5();
        this.moves.centerX = this.anchorX + 80.0f;
        this.moves.centerY = this.anchorY;
        this.moves.spacingX = Slot.MIN_BET;
        this.moves.spacingY = 0;
    }

}
