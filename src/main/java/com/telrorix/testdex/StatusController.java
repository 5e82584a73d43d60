/*
 * Progress callback that ignores the progress value and sets up the game activity in a fixed
 * order. The steps are game data, preparation, view and game on the engine, texture and font
 * reloads, shader restore, and engine start. It then sends a status request with retry and applies
 * the stored sound and guide settings.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;

public final class StatusController implements ProgressListener {
    final BaseGameActivity activity;

    StatusController(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(float progress) {
        this.activity.initGameData();
        this.activity.onPrepare();
        TableScreen gameView = this.activity.createGameView();
        // The view and game are set on the engine before resources are reloaded and the engine is
        // started.
        this.activity.engine.setView(gameView);
        this.activity.engine.setGame(this.activity.game);
        Engine engine = this.activity.engine;
        engine.textures.reload();
        engine.fonts.reload();
        GraphicsState.prepare(engine.shaderManager);
        engine.shaderManager.restore();
        this.activity.engine.start();
        BaseMapActivity mapActivity = this.activity;
        SendStatusTask statusTask = new SendStatusTask(this);
        // The loader shows and retries the status task with this controller as its owner.
        mapActivity.loader.showWithRetry(statusTask);
        // Preferences live in the private ArcherPrefsFile, and each setting defaults to true when
        // it was never saved.
        SharedPreferences preferences = this.activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        boolean flag = preferences.getBoolean("setsound", true);
        this.activity.onEnabledChanged(flag);
        flag = preferences.getBoolean("setvibrator", true);
        flag = preferences.getBoolean("setguide", true);
        // The setguide value lands in the static ScreenLayout.enabled, so it holds for every
        // screen layout.
        ScreenLayout.enabled = flag;
    }
}
