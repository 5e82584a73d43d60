/*
 * Plays one sample that was loaded into the SoundPool of a SoundPoolManager. The left and right
 * volumes are scaled by the manager's master volume both when the sample starts and when the
 * volume changes. play stores the stream id that the pool returns, and stop and setVolume touch
 * the pool only while that id is nonzero.
 */
package com.telrorix.testdex;

public final class SoundClip extends AudioClipBase {
    private final int soundId;
    /**
     * Stays 0 until play runs. SoundPool.play also returns 0 when it cannot start a stream, so
     * stop and setVolume then skip the pool.
     */
    private int streamId = 0;
    private int loop = 0;
    private float rate = 1.0f;

    SoundClip(SoundPoolManager SoundPoolManager, int soundId) {
        super(SoundPoolManager);
        this.soundId = soundId;
    }

    public final void play() {
        final float soundVolume = audioManager.getMasterVolume();
        float leftVolument = leftVolume;
        float rightVolument = rightVolume;

        leftVolument *= soundVolume;
        rightVolument *= soundVolume;

        // Uses priority 1; loop 0 plays the sample once and rate 1.0 plays it at normal speed.
        // Each call replaces the stored stream id.
        streamId = ((SoundPoolManager) super.getAudioManager()).soundPool.play(soundId, leftVolument, rightVolument, 1, loop, rate);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void stop() {
        if (streamId != 0) {
            ((SoundPoolManager) super.getAudioManager()).soundPool.stop(streamId);
        }
    }

    @Override
    public final void setVolume(final float pLeftVolume, final float pRightVolume) {
        super.setVolume(pLeftVolume, pRightVolume);
        // Before the first play, only the base-class volumes are stored; they are applied on the
        // next play.
        if (streamId != 0) {
            final float soundVolume = audioManager.getMasterVolume();
            final float leftVolume = this.leftVolume * soundVolume;
            final float rightVolume = this.rightVolume * soundVolume;
            ((SoundPoolManager) super.getAudioManager()).soundPool.setVolume(streamId, leftVolume, rightVolume);
        }
    }

    @Override
    public final void restoreVolume() {
        // Reapplies the stored volumes, so a master volume change reaches a running stream.
        setVolume(leftVolume, rightVolume);
    }
}
