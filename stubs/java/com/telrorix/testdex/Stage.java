// Stand-in for the 2D engine the game tables draw with: a scene, with a background sprite, the
// touch areas that touches go to, and work queued for its next update.
package com.telrorix.testdex;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.concurrent.CopyOnWriteArrayList;

public class Stage extends Actor {
    /** Something on the stage that takes touches: checked in scene coordinates, told in its own. */
    public interface CardTableEvent {
        boolean contains(float sceneX, float sceneY);

        float[] toLocal(float sceneX, float sceneY);

        boolean onTouch(GameEvent event, float x, float y);
    }

    /** When false, touches that no area takes are not given to the stage itself. */
    public boolean touchEnabled = true;
    /** When set, the area that takes a press gets the moves and the release of that touch. */
    public boolean acceptInput;
    /** When set, the stage and its actors skip their updates. */
    public boolean paused;
    public Camera background;
    public final RunnableQueue taskQueue = new RunnableQueue();
    final CopyOnWriteArrayList<CardTableEvent> touchAreas = new CopyOnWriteArrayList<CardTableEvent>();
    /** The area that took the last press while acceptInput was set. */
    private CardTableEvent pressed;

    public void setCamera(Camera background) {
        this.background = background;
    }

    public void addListener(CardTableEvent area) {
        touchAreas.add(area);
    }

    public void removeListener(CardTableEvent area) {
        touchAreas.remove(area);
        if (pressed == area) {
            pressed = null;
        }
    }

    @Override
    public void update(float seconds) {
        if (paused) {
            return;
        }
        taskQueue.runQueued();
        super.update(seconds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            background.draw(canvas);
        }
    }

    /**
     * A touch goes to the topmost area under it (the last registered first) that takes it, shown or not (the
     * hidden button of an occupied seat takes the taps on its player),
     * or with acceptInput, after a press, to the area that took the press.
     */
    public boolean dispatchTouch(GameEvent event) {
        float sceneX = event.getX(), sceneY = event.getY();
        if (event.getType() != MotionEvent.ACTION_DOWN && pressed != null) {
            CardTableEvent area = pressed;
            if (event.getType() == MotionEvent.ACTION_UP || event.getType() == MotionEvent.ACTION_CANCEL) {
                pressed = null;
            }
            float[] local = area.toLocal(sceneX, sceneY);
            return area.onTouch(event, local[0], local[1]);
        }
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            CardTableEvent area = touchAreas.get(i);
            if (area.contains(sceneX, sceneY)) {
                float[] local = area.toLocal(sceneX, sceneY);
                if (area.onTouch(event, local[0], local[1])) {
                    if (acceptInput && event.getType() == MotionEvent.ACTION_DOWN) {
                        pressed = area;
                    }
                    return true;
                }
            }
        }
        return touchEnabled && onTouch(event, sceneX, sceneY);
    }
}
