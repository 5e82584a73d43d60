/*
 * Sprite button that shows frame 1 while pressed and frame 0 on release. It runs its listener when
 * the release lands inside its own bounds. After a run with clickEnabled set, it marks itself
 * busy, and a ClickCooldownTask clears the flag one second later, so touches in that window are
 * refused.
 */
package com.telrorix.testdex;

/**
 * Touch-sensitive button.
 */
public class TouchButton extends Camera {
    /**
     * While true, onTouch returns false for every event, including the release.
     */
    public boolean busy = false;// interaction disabled
    public boolean clickEnabled = true;// double click protection
    protected ActionCallback2 listener;

    public TouchButton(float x, float y, Grid grid) {
        super(x, y, grid);
        setZOrder(5);
    }

    public final void setListener(ActionCallback2 listener) {
        this.listener = listener;
    }

    /**
     * Highlight the icon when pushed, act on pop.
     */
    @Override
    public boolean onTouch(GameEvent evt, float x, float y) {
        if (busy) {
            return false;
        }

        switch (evt.getType()) {
            case 0: {// push: highlight icon
                SoundHolder.xengClickSound.play();
                Grid grid = getGrid();
                // The pressed frame is set only when the grid has a second frame; index 1 maps to
                // column 1 % columns and row 1 / columns.
                if (1 < grid.frameCount) {
                    int columns = grid.columns;
                    grid.setFrame(1 % columns, 1 / columns);
                }
                break;
            }
            case 1: {// pop: return to normal
                Grid grid = getGrid();
                if (grid.frameCount > 0) {
                    int columns = grid.columns;
                    grid.setFrame(0 % columns, 0 / columns);
                }
                // The release point is tested against 0..width and 0..height, so x and y are
                // compared in the button's own coordinates. Releasing outside skips the action.
                if (listener != null && GameUtils.isPointInRect(x, y, 0, 0, width, height)) {
                    listener.onAction();// execute listener action
                    // With clickEnabled false, the button can fire on every release.
                    if (clickEnabled) {
                        busy = true;
                        GameEngine.timer.schedule(new ClickCooldownTask(this), 1000L);// prevent double click for 1 second!
                    }
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
