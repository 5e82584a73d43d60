// Stand-in for the 2D engine the game tables draw with: an update hook, given the seconds elapsed.
package com.telrorix.testdex;

public interface ProgressListener {
    void onProgress(float seconds);
}
