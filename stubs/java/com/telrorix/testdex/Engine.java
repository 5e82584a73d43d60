// Stand-in for the 2D engine the game tables draw with: the update loop, run by a Handler on the
// main thread about 30 times a second, and the scene it shows in its view.
package com.telrorix.testdex;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public class Engine {
    static final long FRAME_MILLIS = 33;

    public final EngineConfig config;
    public final TextureManager textures = new TextureManager();
    public final FontManager fonts = new FontManager();
    public final ShaderManager shaderManager = new ShaderManager();
    /** Null unless the options enable audio. */
    public final SoundPoolManager soundManager;
    public final MusicManager musicManager;
    /** Update handlers, run on every update before the scene. */
    public final CopyOnWriteArrayList<Layer> layers = new CopyOnWriteArrayList<Layer>();
    /** Work for the next update. */
    public final RunnableQueue poster = new RunnableQueue();
    /** The scene drawn, and the one touches go to (the scene itself when none is set). */
    public volatile Stage scene, game;
    /** The thread handing a touch to the scene, while it does. */
    static volatile Thread touching;
    View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private long lastTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            onUpdate((now - lastTick) / 1000f);
            lastTick = now;
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public Engine(EngineConfig config) {
        this.config = config;
        this.soundManager = config.audioOptions.enabled ? new SoundPoolManager() : null;
        this.musicManager = config.audioOptions.enabled ? new MusicManager() : null;
    }

    public void setView(Stage scene) {
        this.scene = scene;
    }

    public void setGame(Stage game) {
        this.game = game;
    }

    /** Starts the update loop; the first update runs on the next turn of the main thread. */
    public void start() {
        if (!running) {
            running = true;
            lastTick = SystemClock.uptimeMillis();
            handler.post(tick);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void onUpdate(float seconds) {
        poster.runQueued();
        for (Layer layer : layers) {
            layer.onUpdate(seconds);
        }
        Stage shown = scene;
        if (shown != null) {
            shown.update(seconds);
        }
        if (view != null) {
            view.invalidate();
        }
    }

    /** A touch in scene coordinates. */
    public boolean onTouch(GameEvent event) {
        Stage target = game != null ? game : scene;
        touching = Thread.currentThread();
        try {
            return target != null && target.dispatchTouch(event);
        } finally {
            touching = null;
        }
    }

    public void release() {
        stop();
        if (soundManager != null) {
            soundManager.releaseAll();
        }
        if (musicManager != null) {
            musicManager.releaseAll();
        }
    }
}
