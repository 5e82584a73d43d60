// Stand-in for Google Analytics v3's internals (analytics is not rebuilt): told when the hit store pauses or resumes.
package com.telrorix.testdex;

interface PauseListener {
    void onPausedChanged(boolean paused);
}
