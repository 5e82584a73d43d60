package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

/**
 * Loading screen. It builds the textures, sets sound from preferences, and routes to the game,
 * home or login activities.
 */
public class LoadingActivity extends BaseLoadingActivity implements OnDualIntListener {

    private Stage scene;
    public ScreenCamera camera;

    ConfirmDialog dialog = null;

    @Override
    public Activity getActivity(){
        return this;
    }

    @Override
    public void openGameActivity() {
        // The retry task is cancelled before its dialog is dismissed, so it cannot run after the
        // screen is left.
        if (retryHelper.task != null) {
            retryHelper.task.cancel(true);
        }
        retryHelper.dialog.dismiss();

        // The game activity class is chosen from the three session codes.
        Class<?> gameActivity = BetFormatter.getGameActivityClass(
                GameSocketClient.getInstance().getFirstCode(),
                GameSocketClient.getInstance().getSecondCode(),
                GameSocketClient.getInstance().getThirdCode());
        Intent intent = new Intent(LoadingActivity.this, gameActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public Engine createEngineOptions() {
        // The camera size matches the 450x640 view size, and orientation stays locked to portrait.
        this.camera = new ScreenCamera(450, 640);
        EngineConfig engineOptions = new EngineConfig(EngineConfig.Orientation.PORTRAIT, new ViewSize(450, 640), this.camera);
        engineOptions.lockOrientation = true;
        engineOptions.wakeLockEnabled = true;
        return new Engine(engineOptions);
    }

    @Override
    public void onCreateResources() {
        GameAssets.appContext = this;
        TextureHelper.setBasePath("icon/Texture/");

        GameAssets.texture = new GameTexture(1024, 1024, TextureOptions.DEFAULT);
        TextureHelper.addRegion(GameAssets.texture, GameAssets.appContext, "fruit0001567673.png", 500, 289, 5, 2);
        TextureHelper.addRegion(GameAssets.texture, GameAssets.appContext, "led0001567673.png", 836, 423, 2, 1);
        TextureHelper.addRegion(GameAssets.texture, GameAssets.appContext, "number0001567673.png", 409, 303, 5, 2);
        TextureHelper.addRegion(GameAssets.texture, GameAssets.appContext, "numberbg0001567673.png", 340, 771, 1, 1);
        TextureHelper.addRegion(GameAssets.texture, GameAssets.appContext, "button0001567673.png", 399, 505, 2, 1);
        TextureHelper.addRegion(GameAssets.texture, GameAssets.appContext, "ratebg0001567673.png", 409, 352, 2, 2);
        // Each texture is added to textureManager only after all of its regions are registered.
        engine.textureManager.add(GameAssets.texture);
        TextureHelper.setBasePath("icon/Texture/");
        GameAssets.smallTexture = new GameTexture(256, 64, TextureOptions.DEFAULT);
        TextureHelper.addRegion(GameAssets.smallTexture, GameAssets.appContext, "btn_dialog_normal0001567673.png", 0, 0, 1, 1);
        TextureHelper.addRegion(GameAssets.smallTexture, GameAssets.appContext, "btn_dialog_clicked0001567673.png", 117, 0, 1, 1);
        engine.textureManager.add(GameAssets.smallTexture);
        GameAssets.buttonTexture = new GameTexture(512, 512, TextureOptions.DEFAULT);
        TextureHelper.addRegion(GameAssets.buttonTexture, GameAssets.appContext, "xeng_center0001567673.png", 0, 0, 1, 1);
        engine.textureManager.add(GameAssets.buttonTexture);
        GameAssets.iconTexture = new GameTexture(256, 256, TextureOptions.DEFAULT);
        // The font draws into iconTexture, so the texture goes to textureManager and the font to
        // overlay.
        GameAssets.atlasRegistry = new Font(GameAssets.iconTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, Color.WHITE);
        engine.textureManager.add(GameAssets.iconTexture);
        engine.overlay.add(GameAssets.atlasRegistry);
        SoundHolder.loadMusic(this);
        GameSocketClient.getInstance().setListener(new GameMessageHandler4(this));
    }

    @Override
    public Stage createScene() {
        Layer layer = new Layer();
        engine.layers.add(layer);

        scene = new GameLayer(this);
        scene.anchor = new Vector2(0.078431375f, 0.15686275f);
        return scene;
    }

    @Override
    public void onSceneReady() {
        SharedPreferences preferences = getSharedPreferences("ArcherPrefsFile", 0);
        // A missing "setsound" key defaults to true, which means sound on. Both managers are set
        // to 0 or 1. A null manager throws.
        if (!preferences.getBoolean("setsound", true)) {
            if(engine.soundManager == null){
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }

            engine.soundManager.setVolume(0.0f);
            if(engine.musicManager == null){
                throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
            }
            engine.musicManager.setVolume(0.0f);
        } else {
            if(engine.soundManager == null){
                throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
            }
            engine.soundManager.setVolume(1.0f);
            if(engine.musicManager == null){
                throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
            }
            engine.musicManager.setVolume(1.0f);
        }
        // The music starts whatever the setting is; when muted it plays at volume 0.
        SoundHolder.xengMusic.player.start();
    }
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onPair(int indexActual, int indexExpected) {
        GameScreen screen = ((GameLayer)scene).game;
        // The spawn count is 24 - selectedIndex + 96 + indexActual. A selectedIndex of 5 and an
        // indexActual of 3 give 118.
        int totalSpawn = 24 - screen.selectedIndex + 96 + indexActual;
        // The balance is replaced by -sumValue, not reduced by it.
        GameSocketClient.getInstance().getCurrentSessionInfo().setBalance(-screen.sumValue);
        screen.secondIndex = indexExpected;
        // blinkTask must be non-null here. It is cancelled before the spawn task starts.
        screen.blinkTask.cancel();
        screen.blinkTask = null;
        screen.spawnTask = screen.new SpawnTask(totalSpawn);
        // roundCount is used as both the initial delay and the period.
        GameEngine.timer.scheduleAtFixedRate(screen.spawnTask, GameScreen.roundCount, GameScreen.roundCount);
    }

    @Override
    public void showMessage(final String resId) {

    }

    @Override
    public void setTitleRes(int titleRes) {

    }

    @Override
    public void showError(final String error) {
        dialog = new ConfirmDialog(this, R.layout.dlg_confirm, DialogHelper.DialogType.Information, error);
        dialog.show();
    }

    @Override
    protected void onStop() {
        // onStop dismisses unconditionally, while onDestroy dismisses only a dialog that is still
        // showing.
        if (dialog != null)
            dialog.dismiss();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void goHome() {
        // Each timer task is cancelled and nulled, so none of them fires on a screen that is no
        // longer shown.
        GameAssets.defaultScale = 1;
        if (scene != null && ((GameLayer) scene).game != null) {
            GameScreen screen = ((GameLayer) scene).game;
            if (screen.blinkTask != null) {
                screen.blinkTask.cancel();
                screen.blinkTask = null;
            }
            if (screen.countdownTask != null) {
                screen.countdownTask.cancel();
                screen.countdownTask = null;
            }
            if (screen.spawnTask != null) {
                screen.spawnTask.cancel();
                screen.spawnTask = null;
            }
            if (screen.flashTask != null) {
                screen.flashTask.cancel();
                screen.flashTask = null;
            }
            if (screen.pickTask != null) {
                screen.pickTask.cancel();
                screen.pickTask = null;
            }
        }
        if (retryHelper.task != null) {
            retryHelper.task.cancel(true);
        }
        retryHelper.dialog.dismiss();

        Intent intent = new Intent(LoadingActivity.this, PhomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void logoutAndOpenLogin() {
        // The codes are cleared to an empty array before the session closes.
        GameSocketClient.getInstance().setCodes(new byte[0]);
        GameSocketClient.getInstance().closeSession();

        Intent intent = new Intent(LoadingActivity.this, DangnhapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        retryHelper.showWithRetry(new BackExitRunnable(this));
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also accepts a network that is still connecting. A null result
        // means there is no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
