// Stand-in for the 2D engine the game tables draw with: an update handler the engine runs on
// every update; this one keeps the running time.
package com.telrorix.testdex;

public class Layer {
    public float elapsedSeconds;

    public void onUpdate(float seconds) {
        elapsedSeconds += seconds;
    }
}
