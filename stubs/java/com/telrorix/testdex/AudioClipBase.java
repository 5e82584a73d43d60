// Stand-in for the 2D engine the game tables draw with: a sound or music clip with its own left
// and right volume, played at those times its manager's master volume.
package com.telrorix.testdex;

public abstract class AudioClipBase {
    protected final AudioClipManager<?> audioManager;
    protected float leftVolume = 1f, rightVolume = 1f;

    protected AudioClipBase(AudioClipManager<?> audioManager) {
        this.audioManager = audioManager;
    }

    public AudioClipManager<?> getAudioManager() {
        return audioManager;
    }

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    /** Applies the master volume again after it changed. */
    public abstract void restoreVolume();

    public void release() {
    }
}
