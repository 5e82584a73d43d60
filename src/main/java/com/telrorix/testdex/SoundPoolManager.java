/*
 * Owns one SoundPool for up to five simultaneous streams on the music stream. releaseAll lets the
 * base class release its clips first and then frees the pool.
 */
package com.telrorix.testdex;

import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundPoolManager extends AudioClipManager<SoundClip> {

    final SoundPool soundPool;

    public SoundPoolManager() {
        this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public final void releaseAll() {
        super.releaseAll();
        this.soundPool.release();
    }
}
