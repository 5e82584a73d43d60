/*
 * Loads a sound asset into the SoundPool of a SoundPoolManager and returns a new SoundClip that
 * the manager also keeps. The asset path is a static prefix joined to the relative path, so a
 * prefix set once applies to every later load until it is reset to empty.
 */
package com.telrorix.testdex;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public final class SoundLoader
{
    private static String basePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        // An empty prefix is accepted; any other prefix must end with '/', so that "abc/" plus
        // "x.ogg" gives "abc/x.ogg".
        if(pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
            SoundLoader.basePath = pAssetBasePath;
        } else {
            throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
        }
    }
    public static void resetAssetBasePath() {
        final String pAssetBasePath = "";
        if(pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
            SoundLoader.basePath = pAssetBasePath;
        } else {
            throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
        }
    }

    public static SoundClip loadSound(final SoundPoolManager pSoundManager, final ActivityBase pContext, final String pAssetPath) throws IOException {
        final SoundPool soundPool = pSoundManager.soundPool;
        // openFd throws IOException for a missing asset before anything is loaded or registered.
        final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(SoundLoader.basePath + pAssetPath);
        final int soundId;
        try {
            soundId = soundPool.load(assetFileDescriptor, 1);
        } finally {
            // Closed in finally, so a failing load does not leave the descriptor open.
            assetFileDescriptor.close();
        }

        final SoundClip soundClip = new SoundClip(pSoundManager, soundId);

        // Registered with the manager before it is returned, so the clip is known to the manager
        // even if the caller drops it.
        pSoundManager.add(soundClip);

        return soundClip;
    }
}
