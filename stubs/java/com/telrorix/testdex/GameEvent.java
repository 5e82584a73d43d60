// Stand-in for the 2D engine the game tables draw with: a touch in scene coordinates.
package com.telrorix.testdex;

public final class GameEvent {
    private final int action;
    private final float x, y;

    public GameEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    /** MotionEvent.ACTION_DOWN (0), ACTION_UP (1), ACTION_MOVE (2) or ACTION_CANCEL (3). */
    public int getType() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
