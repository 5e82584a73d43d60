/*
 * Wraps a re-sort of the children of the sprite's scene so it can be passed on as a Runnable.
 */
package com.telrorix.testdex;

final class DelegatingRunnable implements Runnable {
    final DraggableSprite sprite;

    DelegatingRunnable(final DraggableSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        this.sprite.scene.sortChildren();
    }
}
