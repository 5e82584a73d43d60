package com.telrorix.testdex;

/**
 * Runs the table's engine loop with the activity: resume starts it, pause stops it.
 */
final class LifecycleHelper {
    private final ActivityBase activity;

    LifecycleHelper(ActivityBase activity) {
        this.activity = activity;
    }

    final void resume() {
        if (activity.engine != null) {
            activity.engine.start();
        }
    }

    final void pause() {
        if (activity.engine != null) {
            activity.engine.stop();
        }
    }
}
