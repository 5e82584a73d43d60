package com.telrorix.testdex;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * The game's sounds, loaded from assets/sound/ into the engine's sound manager: the table sounds
 * with the screen sheets, the chess and Chắn sounds when their tables open, the fruit slot's
 * sounds and music with its screen. A sound that cannot be loaded stays silent.
 */
public final class SoundHolder {
    public static SoundClip alertSound, laughSound, dealCardSound, joinGameSound, xengClickSound;
    public static SoundClip chiuSound, coAnQuanSound, coGongSound, coThangSound, coThuaSound;
    public static SoundClip xengLoseSound, xengWinSound, xengMoneySound, xengSpinSound, xengShotSound;
    public static SoundClip[] chanSounds, duoiSounds, uluonSounds;
    /** Indexed by card rank 0..9 as well as by a random pick. */
    public static SoundClip[] dinotSounds;
    public static MusicClip xengMusic;

    private SoundHolder() {
    }

    public static void loadCommonSounds(ActivityBase activity) {
        alertSound = load(activity, "alert.wav");
        laughSound = load(activity, "laugh.wav");
        dealCardSound = load(activity, "deal_card.wav");
        joinGameSound = load(activity, "join_game.wav");
        xengClickSound = load(activity, "click.wav");
    }

    public static void loadChessSounds(ActivityBase activity) {
        chiuSound = load(activity, "co_chieu.wav");
        coAnQuanSound = load(activity, "co_an_quan.wav");
        coGongSound = load(activity, "co_gong.wav");
        coThangSound = load(activity, "co_thang.wav");
        coThuaSound = load(activity, "co_thua.wav");
    }

    public static void loadSounds(ActivityBase activity) {
        chanSounds = loadAll(activity, "chan", 3);
        duoiSounds = loadAll(activity, "duoi", 3);
        uluonSounds = loadAll(activity, "uluon", 3);
        dinotSounds = loadAll(activity, "dinot", 10);
    }

    public static void loadMusic(ActivityBase activity) {
        xengClickSound = load(activity, "click.wav");
        xengLoseSound = load(activity, "xeng_lose.wav");
        xengWinSound = load(activity, "xeng_win.wav");
        xengMoneySound = load(activity, "xeng_money.wav");
        xengSpinSound = load(activity, "xeng_spin.wav");
        xengShotSound = load(activity, "xeng_shot.wav");
        try {
            xengMusic = MusicClip.load(activity.engine.musicManager, activity, "sound/xeng_music.wav");
            xengMusic.player.setLooping(true);
        } catch (IOException e) {
            Log.e("SoundHolder", "cannot load xeng_music.wav", e);
            xengMusic = new MusicClip(activity.engine.musicManager, new MediaPlayer());
        }
    }

    private static SoundClip[] loadAll(ActivityBase activity, String name, int count) {
        SoundClip[] clips = new SoundClip[count];
        for (int i = 0; i < count; i++) {
            clips[i] = load(activity, name + i + ".wav");
        }
        return clips;
    }

    private static SoundClip load(ActivityBase activity, String file) {
        try {
            return SoundLoader.loadSound(activity.engine.soundManager, activity, "sound/" + file);
        } catch (IOException e) {
            Log.e("SoundHolder", "cannot load " + file, e);
            // A clip with no sample: SoundPool plays nothing for it.
            return new SoundClip(activity.engine.soundManager, 0);
        }
    }
}
