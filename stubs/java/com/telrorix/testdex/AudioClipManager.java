// Stand-in for the 2D engine the game tables draw with: the clips of one kind and their master
// volume (0 mutes them).
package com.telrorix.testdex;

import java.util.concurrent.CopyOnWriteArrayList;

public class AudioClipManager<T extends AudioClipBase> {
    protected final CopyOnWriteArrayList<T> clips = new CopyOnWriteArrayList<T>();
    private float masterVolume = 1f;

    public void add(T clip) {
        clips.add(clip);
    }

    public float getMasterVolume() {
        return masterVolume;
    }

    public void setVolume(float masterVolume) {
        this.masterVolume = masterVolume;
        for (T clip : clips) {
            clip.restoreVolume();
        }
    }

    public void releaseAll() {
        for (T clip : clips) {
            clip.stop();
            clip.release();
        }
        clips.clear();
    }
}
