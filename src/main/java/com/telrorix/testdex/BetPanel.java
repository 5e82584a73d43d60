package com.telrorix.testdex;

import android.app.Activity;

public class BetPanel extends StageScene {
    public static int DEFAULT_MIN_BET = 20;
    public static int DEFAULT_MAX_BET = 100;
    public int total = 0;
    public boolean empty = true;

    public BetPanel(ItemInfo user) {
        super(user);
    }

    /**
     * Marks the panel as holding a hand, then shows and sets the fold label.
     */
    public void finishSpawn() {
        this.empty = false;
        ((Activity) GameEngine.activity).getResources();
        showMessage("Úp bỏ");
        ((Activity) GameEngine.activity).getResources();
        enqueueMessage("Úp bỏ");
        showNextMessage();
    }

    /**
     * Seats are cleared, and empty and total reset, only when at least one seat existed.
     */
    public void reset() {
        super.reset();
        this.active = false;
        if (this.moves.size() != 0) {
            SeatList seatList = this.moves;
            GameUtils.runAndWait(seatList.seatListener, new BetListRefresher(seatList));
            while (this.moves.size() > 0) {
                this.moves.remove(0);
            }
            this.empty = true;
            this.total = 0;
        }
    }

    /**
     * Debits amount from the balance. The label groups digits in the default locale, e.g. 1500
     * gives "-1,500 $" on a second line.
     */
    public final void placeBet(int amount) {
        this.total = amount;
        this.active = true;
        addScore(-amount);
        ((Activity) GameEngine.activity).getResources();
        String label = "Đặt cược";
        enqueueMessage(label + "\n-" + String.format("%,d", new Object[] { amount }) + " $");
        showNextMessage();
        this.panel.setValue(amount);
        ScoreDisplay display = this.panel;
        float f = display.spacingX;
        float f2 = display.spacingY;
        display.mainSprite.x = f;
        display.mainSprite.y = f2;
        display.mainSprite.visible = true;
        display.mainSprite.setVisible(true);
        display.animating = true;
    }

    /** True while the seat is in the hand: from its first bet until it folds or the round ends. */
    public boolean active;

    /** A turn with nothing to put in: the seat follows with 0. */
    public void commit() {
        ((Activity) GameEngine.activity).getResources();
        showMessage("Theo");
        enqueueMessage("Theo");
        showNextMessage();
    }

    /** Takes the seat's last action off its board: the title goes and its turn bar stops. */
    public void clear() {
        hideMessage();
        stopTimer();
    }
}
