/*
 * Runnable that, when run, asks the target panel's scene to sort its children.
 */
package com.telrorix.testdex;

final class AnimationTask implements Runnable {
    final MenuPanel target;

    AnimationTask(MenuPanel target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.scene.sortChildren();
    }
}
