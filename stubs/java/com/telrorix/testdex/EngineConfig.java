// Stand-in for the 2D engine the game tables draw with: the options an engine is made with.
package com.telrorix.testdex;

public final class EngineConfig {
    public enum Orientation {
        LANDSCAPE, PORTRAIT
    }

    public static final class AudioOptions {
        /** Gives the engine its sound and music managers. */
        public boolean enabled;
    }

    public final Orientation orientation;
    public final ViewSize viewSize;
    public final Viewport viewport;
    public final AudioOptions audioOptions = new AudioOptions();
    public boolean fullscreen;
    /** Keeps the orientation fixed; otherwise it may turn with the sensor within it. */
    public boolean lockOrientation;
    /** Keeps the screen on while the engine's activity shows. */
    public boolean wakeLockEnabled;

    public EngineConfig(Orientation orientation, ViewSize viewSize, Viewport viewport) {
        this.orientation = orientation;
        this.viewSize = viewSize;
        this.viewport = viewport;
    }
}
