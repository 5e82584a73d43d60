// Stand-in for the 2D engine the game tables draw with: a piece of music played by a MediaPlayer.
package com.telrorix.testdex;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class MusicClip extends AudioClipBase {
    public final MediaPlayer player;

    public MusicClip(MusicManager manager, MediaPlayer player) {
        super(manager);
        this.player = player;
        restoreVolume();
    }

    /** Music read from the assets, ready to start, and added to the manager. */
    public static MusicClip load(MusicManager manager, Context context, String path) throws IOException {
        MediaPlayer player = new MediaPlayer();
        // the player reads a copy of the asset in the cache folder, by its path
        File copy = new File(context.getCacheDir(), path.replace('/', '_'));
        try (InputStream in = context.getAssets().open(path)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        player.setDataSource(copy.getPath());
        player.prepare();
        MusicClip clip = new MusicClip(manager, player);
        manager.add(clip);
        return clip;
    }

    @Override
    public void play() {
        player.start();
    }

    @Override
    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (player.isPlaying()) {
            player.pause();
            player.seekTo(0);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        super.setVolume(leftVolume, rightVolume);
        restoreVolume();
    }

    @Override
    public void restoreVolume() {
        float master = audioManager.getMasterVolume();
        player.setVolume(leftVolume * master, rightVolume * master);
    }

    @Override
    public void release() {
        player.release();
    }
}
