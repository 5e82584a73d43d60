/*
 * Wraps a SharedPreferences.Editor so that its commit runs on whichever thread runs this task.
 * commit writes synchronously, and its boolean result is ignored here.
 */
package com.telrorix.testdex;

import android.content.SharedPreferences;

final class EditorCommitTask implements Runnable {
    final SharedPreferences.Editor editor;

    EditorCommitTask(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        this.editor.commit();
    }
}
