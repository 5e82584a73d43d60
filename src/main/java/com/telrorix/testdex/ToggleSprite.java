package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

/**
 * Sprite that tells a tap from a drag, can follow the finger when movable, and can flip a toggled
 * state on tap. A type 0 touch records positions, moves of 20 or more on either axis drag it, and
 * a release without a drag may call show and setToggled. The static enabled flag turns touch
 * handling off for every instance. touchActive is shared, so after a press only the first release,
 * on whichever sprite, is accepted.
 */
public final class ToggleSprite extends SpriteAnimator {
    public static boolean enabled = true;
    public static boolean touchActive;
    public List<Integer> childTags;
    /**
     * children and childTags are parallel lists: the tag at index i belongs to the child at index
     * i.
     */
    public List<Camera> children;
    public float dragOffsetX;
    public float dragOffsetY;
    private boolean dragStarted;
    private boolean touchDown;
    public boolean draggable;
    private float downX;
    private float downY;
    public boolean movable;
    private float startX;
    private float startY;
    TouchListener touchListener;
    ToggleListener toggleListener;
    public boolean toggleOnTap;
    public boolean toggled = false;

    public ToggleSprite(byte animationId, byte frameIndex, float x, float y) {
        super(animationId, frameIndex, x, y);
        this.draggable = false;
        this.movable = false;
        this.toggleOnTap = false;
        this.children = new ArrayList();
        this.childTags = new ArrayList();
        this.dragStarted = false;
        this.touchListener = null;
        this.toggleListener = null;
    }

    public final void addChild(int id, Camera c, int x, int y) {
        this.children.add(c);
        this.childTags.add(Integer.valueOf(id));
        addActor(c);
        c.x = (float) x;
        c.y = (float) y;
    }

    public final void setToggled(boolean isOn) {
        // Setting the current state again does nothing. Otherwise the visual changes first, then
        // the field, and the listener hears the new state last.
        if (this.toggled != isOn) {
            applyToggleVisual(isOn);
            this.toggled = isOn;
            if (this.toggleListener != null) {
                this.toggleListener.onSelected(this, isOn);
            }
        }
    }

    @Override
    public final boolean onTouch(GameEvent ev, float x, float y) {
        if (!enabled) {
            return false;
        }
        switch (ev.getType()) {
            case 0:
                // startX and startY are the coordinates given to this method, while downX and
                // downY are the event's own coordinates; the move threshold compares against the
                // latter.
                this.startX = x;
                this.startY = y;
                this.downX = ev.getX();
                this.downY = ev.getY();
                touchActive = true;
                this.touchDown = true;
                break;
            case 1:
                if (touchActive && this.touchDown) {
                    touchActive = false;
                    this.touchDown = false;
                    // A release with no drag counts as a tap. The toggle branch skips the reset
                    // below, since dragStarted is already false there.
                    if (!this.dragStarted) {
                        if (this.draggable) {
                            show();
                        }
                        if (this.toggleOnTap) {
                            setToggled(!this.toggled);
                            break;
                        }
                    }
                    this.dragStarted = false;
                    break;
                }
                return false;
            case 2:
                if (touchActive && this.touchDown) {
                    // small moves count as a tap, not a drag
                    if (Math.abs(this.downX - ev.getX()) < 20.0f && Math.abs(this.downY - ev.getY()) < 20.0f) {
                        return true;
                    }
                    if (this.movable) {
                        // For example, with startX 10, startY 5 and the event at (200, 300), the
                        // sprite moves to (190, 295).
                        this.x = ev.getX() - this.startX;
                        this.y = ev.getY() - this.startY;
                        this.dragStarted = true;
                    }
                    break;
                }
                return false;
        }
        // Every accepted touch, including types other than 0, 1 and 2, reaches the listener. Moves
        // within the threshold return before it.
        if (this.touchListener != null) {
            this.touchListener.onConfirm(this, ev);
        }
        return true;
    }

    /**
     * On and off shift the sprite by the same dragOffset in opposite directions, so changing
     * dragOffsetX or dragOffsetY while toggled leaves it away from its resting place.
     */
    private void applyToggleVisual(boolean isOn) {
        if (isOn) {
            this.blue = 1.0f;
            this.green = 1.0f;
            this.red = 0.5f;
            this.x += this.dragOffsetX;
            this.y += this.dragOffsetY;
            return;
        }
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.x -= this.dragOffsetX;
        this.y -= this.dragOffsetY;
    }

    /** Scales the card by the list's factor; 0 leaves it at full size. */
    public final void applyScale(float scale) {
        // Zero or negative values leave scaleX and scaleY as they are.
        if (scale > 0.0f) {
            this.scaleX = scale;
            this.scaleY = scale;
        }
    }
}
