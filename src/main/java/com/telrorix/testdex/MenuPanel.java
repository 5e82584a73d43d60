/*
 * Seat panel sprite that adds a background highlight, an animator, a small icon and a number label
 * to MoveStateSprite, and places its moves group for each seat slot. attachScene adds these extras
 * to the stage and sets the moves group's listener. showPanel moves the background onto the anchor
 * and posts an AnimationTask to re-sort the scene. finishSpawn and reset move the background back
 * off-screen. attachData and detachData switch the moves group between its interactive and locked
 * settings, and reset also empties the group after running a BetListRefresher.
 */
package com.telrorix.testdex;

public final class MenuPanel extends MoveStateSprite {
    /**
     * Set by showPanel and cleared by finishSpawn and reset; isActive reports it.
     */
    protected boolean active;
    /**
     * A number shown as the label text by updateLabels; isIdle treats 0 as idle.
     */
    protected int state3;
    public SpriteAnimator animator;
    public Camera subIcon;
    public TextButton valueLabel;
    /**
     * Kept at -100, -100 while hidden, which parks it off-screen without changing its visibility.
     */
    Camera background;
    protected boolean paused = false;

    public MenuPanel(ItemInfo roomInfo) {
        super(roomInfo);
        // Starts off-screen, matching the position that reset and finishSpawn restore.
        background = new Camera(-100.0F, -100.0F, GameEngine.lostTurnRegion());
        animator = new SpriteAnimator((byte) 1, (byte) 1, 0.0F, 0.0F);
        animator.setPhase(0);
        animator.setVisible(false);
        animator.width = 65.0F;
        animator.height = 90.0F;
        animator.updateBounds();
        subIcon = new Camera(0.0F, 0.0F, GameEngine.soNocRegion());
        subIcon.width = 40.0F;
        subIcon.height = 40.0F;
        subIcon.updateBounds();
        subIcon.setVisible(false);
        valueLabel = new TextButton(0.0F, 0.0F, GameEngine.font18Bold, "", 5);
        valueLabel.setVisible(false);
        valueLabel.pivotX = 0.0F;
        valueLabel.pivotY = 0.0F;
        valueLabel.rotation = 0.0F;
    }

    @Override
    public final void reset() {
        super.reset();
        active = false;
        background.x = -100.0F;
        background.y = -100.0F;
        paused = false;
        animator.setVisible(false);
        subIcon.setVisible(false);
        valueLabel.setVisible(false);
        // With an empty moves group, the refresher and the removal loop are both skipped.
        if (moves.size() == 0) {
            return;
        }
        // The refresher is handed to GameUtils.runAndWait before the moves are removed, so it sees
        // the group's current contents.
        GameUtils.runAndWait(moves.seatListener, new BetListRefresher(moves));
        while (moves.size() > 0) {
            // Removing index 0 until the group is empty clears it one element at a time through
            // its own remove method.
            moves.remove(0);
        }
    }

    /**
     * Unlike reset, this leaves the extras' visibility and the moves group untouched.
     */
    public final void finishSpawn() {
        active = false;
        background.x = -100.0F;
        background.y = -100.0F;
    }

    public final void showPanel() {
        active = true;
        // centre the background on the panel
        background.x = anchorX - background.width / 2.0F;
        background.y = anchorY - background.height / 2.0F;
        // Raises the background to z-order 100, and the posted task re-sorts the scene so the new
        // order takes effect.
        background.setZOrder(100);
        GameEngine.engine.poster.postRunnable(new AnimationTask(this));
    }

    public final boolean isActive() {
        return active;
    }

    public final void setState3(int state) {
        state3 = state;
    }

    public final int getState() {
        return state3;
    }

    public final boolean isIdle() {
        return state3 == 0;
    }

    /**
     * Matches cards by row and column rather than by identity; entries with no match in the hand
     * are skipped.
     */
    public final void removeEntries(CardGroup group) {
        for (Card entry : group) {
            Card found = hand.findItem(entry.row, entry.column);
            if (found != null) {
                hand.remove(found);
            }
        }
    }

    /**
     * Makes the seats interactive and locked and sends confirmations to the screen, which must
     * implement TouchListener.
     */
    public final void attachData(BattleScreen screen) {
        // Only the touch listener and the exclusive flag are set here and not undone by
        // detachData.
        moves.animating = true;
        moves.setMovable(true);
        moves.setTouchListener((TouchListener) screen);
        moves.setToggleOnTap(true);
        moves.resetPosition();
        moves.eventsEnabled = true;
        if (moves.seatListener != null) {
            moves.notifySeatsAdded();
            // register every seat with the listener again
            for (int i = 0; i < moves.size(); i++) {
                moves.seatListener.addListener((Stage.CardTableEvent) moves.get(i));
            }
        }
        // Set last, after all seats have been registered.
        moves.exclusive = true;
    }

    public final void detachData() {
        moves.animating = false;
        moves.setMovable(false);
        moves.setToggleOnTap(false);
        moves.eventsEnabled = false;
        if (moves.seatListener != null) {
            // Unlike attachData, the seats are not registered with the listener again.
            moves.notifySeatsAdded();
        }
    }

    /**
     * Does nothing for the own seat (slot 0); otherwise it shows the extras with state3 as the
     * label text.
     */
    public final void updateLabels() {
        if (slotCol == 0) {
            return;
        }
        animator.setVisible(true);
        subIcon.setVisible(true);
        valueLabel.setVisible(true);
        valueLabel.setText(String.valueOf(state3));
        // place the label near the middle of the icon
        valueLabel.x = subIcon.x + subIcon.width * 0.47F - valueLabel.width / 2.0F;
        valueLabel.y = subIcon.y + subIcon.height * 0.47F - valueLabel.height / 2.0F;
    }

    @Override
    public final boolean startRound() {
        // When the superclass refuses to start, no refresh or restack happens.
        if (!super.startRound()) {
            return false;
        } else {
            GameUtils.runAndWait(moves.seatListener, new BetListRefresher(moves));
            if (scene != null) {
                // The restack is queued only when a scene is attached, but true is returned either
                // way.
                scene.taskQueue.postRunnable(new MenuPanelRestackRunnable(this));
            }

            return true;
        }
    }

    @Override
    public final void attachScene(Stage stage) {
        super.attachScene(stage);
        // Must run before attachData or reset uses moves.seatListener, since this is where the
        // stage becomes the group's listener.
        moves.setListener(stage);
        // Actors are added in this order, so the background sits below the animator, icon and
        // label until the scene is sorted again.
        stage.addActor(background);
        stage.addActor(animator);
        stage.addActor(subIcon);
        stage.addActor(valueLabel);
    }

    @Override
    protected final void layoutSlot0() {
        super.layoutSlot0();
        // Integer division: with a screen width of 800, centerX is 900 / 2 = 450 and spacingX is
        // 700 / 13 = 53.
        moves.centerX = (float) ((GameEngine.screenWidth + 100) / 2);
        moves.centerY = 370.0F;
        moves.spacingX = (float) ((GameEngine.screenWidth - 100) / 13);
        moves.spacingY = 0.0F;
        originX = moves.centerX;
        // The origin sits 20 above the row of moves.
        originY = moves.centerY - 20.0F;
    }

    @Override
    protected final void layoutSlot1() {
        super.layoutSlot1();
        // Slot 1 stacks the moves vertically (spacing 20) with the origin and extras to the left
        // of the anchor.
        moves.centerX = anchorX;
        moves.centerY = anchorY + 30.0F;
        moves.spacingX = 0.0F;
        moves.spacingY = 20.0F;
        originX = moves.centerX - 80.0F;
        originY = moves.centerY;
        animator.x = anchorX - 120.0F;
        animator.y = anchorY - 40.0F;
        subIcon.x = anchorX - 110.0F;
        subIcon.y = anchorY - 60.0F;
    }

    @Override
    protected final void layoutSlot2() {
        super.layoutSlot2();
        // Slot 2 spreads the moves horizontally (spacing 30) with the origin 80 below the anchor.
        moves.centerX = anchorX;
        moves.centerY = anchorY;
        moves.spacingX = 30.0F;
        moves.spacingY = 0.0F;
        originX = moves.centerX;
        originY = moves.centerY + 80.0F;
        animator.x = anchorX - 120.0F;
        animator.y = anchorY - 30.0F;
        subIcon.x = anchorX - 110.0F;
        subIcon.y = anchorY - 50.0F;
    }

    @Override
    protected final void layoutSlot3() {
        super.layoutSlot3();
        // Slot 3 mirrors slot 1: vertical stacking, with the origin and extras to the right of the
        // anchor.
        moves.centerX = anchorX;
        moves.centerY = anchorY + 30.0F;
        moves.spacingX = 0.0F;
        moves.spacingY = 20.0F;
        originX = moves.centerX + 80.0F;
        originY = moves.centerY;
        animator.x = anchorX + 75.0F;
        animator.y = anchorY - 40.0F;
        subIcon.x = anchorX + 85.0F;
        subIcon.y = anchorY - 60.0F;
    }
}
