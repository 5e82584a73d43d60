/*
 * Hosts the GameLayer screen in a portrait engine of 450 by 640. It loads sprite sheets, a font
 * and music, installs an XengPacketHandler on the shared socket client and sets the audio volume
 * from saved preferences. Server callbacks then drive it. onPair charges the placed bets and
 * starts the screen's spawn timer. hideKeyboard, onReset and finishActivity each move to another
 * activity with FLAG_ACTIVITY_CLEAR_TOP. onReset first settles the uncounted win and cancels the
 * screen's timer tasks, and showError keeps its dialog so that onStop and onDestroy can dismiss
 * it.
 */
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

public class LoadingActivity extends ActivityBase implements OnDualIntListener {

    /**
     * Holds the GameLayer made in createScene; onPair and onReset cast it back to reach its game.
     */
    private Stage scene;
    public Viewport camera;

    /**
     * The last dialog opened by showError, dismissed in onStop and onDestroy.
     */
    DialogHelper dialog = null;

    @Override
    public Activity getActivity(){
        return this;
    }

    /**
     * Stops the loader's timeout and closes its dialog, then opens the game activity chosen from
     * the socket client's three codes.
     */
    @Override
    public void hideKeyboard() {
        if (loader.timeoutFuture != null) {
            loader.timeoutFuture.cancel(true);
        }
        loader.dialog.dismiss();

        Class<?> gameActivity = GameUtils.getGameActivityClass(
                GameSocketClient.getInstance().getFirstCode(),
                GameSocketClient.getInstance().getSecondCode(),
                GameSocketClient.getInstance().getThirdCode());
        Intent intent = new Intent(LoadingActivity.this, gameActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The viewport and the view size are both 450 by 640. Orientation is locked and the screen is
     * kept awake.
     */
    @Override
    public Engine createEngineOptions() {
        this.camera = new Viewport(450, 640);
        EngineConfig engineOptions = new EngineConfig(EngineConfig.Orientation.PORTRAIT, new ViewSize(450, 640), this.camera);
        engineOptions.lockOrientation = true;
        engineOptions.wakeLockEnabled = true;
        // onSceneReady sets both audio managers' volume, so the engine must have them.
        engineOptions.audioOptions.enabled = true;
        return new Engine(engineOptions);
    }

    /**
     * Each sheet is filled with its images and only then added to the engine's textures. Music is
     * loaded here because onSceneReady starts xengMusic.
     */
    @Override
    public void onCreateResources() {
        GameAssets.appContext = this;
        SheetLoader.setFolder("icon/Texture/");

        GameAssets.texture = new SpriteSheet(1024, 1024, TextureFormat.DEFAULT);
        SheetLoader.loadImage(GameAssets.texture, GameAssets.appContext, "fruit0001567673.png", 500, 289, 5, 2);
        SheetLoader.loadImage(GameAssets.texture, GameAssets.appContext, "led0001567673.png", 836, 423, 2, 1);
        SheetLoader.loadImage(GameAssets.texture, GameAssets.appContext, "number0001567673.png", 409, 303, 5, 2);
        SheetLoader.loadImage(GameAssets.texture, GameAssets.appContext, "numberbg0001567673.png", 340, 771, 1, 1);
        SheetLoader.loadImage(GameAssets.texture, GameAssets.appContext, "button0001567673.png", 399, 505, 2, 1);
        SheetLoader.loadImage(GameAssets.texture, GameAssets.appContext, "ratebg0001567673.png", 409, 352, 2, 2);
        engine.textures.addTexture(GameAssets.texture);
        SheetLoader.setFolder("icon/Texture/");
        GameAssets.smallTexture = new SpriteSheet(256, 64, TextureFormat.DEFAULT);
        SheetLoader.loadImage(GameAssets.smallTexture, GameAssets.appContext, "btn_dialog_normal0001567673.png", 0, 0, 1, 1);
        SheetLoader.loadImage(GameAssets.smallTexture, GameAssets.appContext, "btn_dialog_clicked0001567673.png", 117, 0, 1, 1);
        engine.textures.addTexture(GameAssets.smallTexture);
        GameAssets.buttonTexture = new SpriteSheet(512, 512, TextureFormat.DEFAULT);
        SheetLoader.loadImage(GameAssets.buttonTexture, GameAssets.appContext, "xeng_center0001567673.png", 0, 0, 1, 1);
        engine.textures.addTexture(GameAssets.buttonTexture);
        GameAssets.iconTexture = new SpriteSheet(256, 256, TextureFormat.DEFAULT);
        // The font draws into iconTexture, so the texture goes to the engine's textures and the
        // font to its fonts.
        GameAssets.atlasRegistry = new Font(GameAssets.iconTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, Color.WHITE);
        engine.textures.addTexture(GameAssets.iconTexture);
        engine.fonts.addFont(GameAssets.atlasRegistry);
        SoundHolder.loadMusic(this);
        // Packets from here on go to this screen's handler.
        GameSocketClient.getInstance().setCallback(new XengPacketHandler(this));
    }

    /** Each resume hands the socket's packets to this screen's handler again. */
    @Override
    protected ServerMessageHandler createTracker() {
        return new XengPacketHandler(this);
    }

    @Override
    public Stage createScene() {
        // The new layer goes to the engine before the GameLayer is built.
        Layer layer = new Layer();
        engine.layers.add(layer);

        scene = new GameLayer(this);
        return scene;
    }

    /**
     * A missing "setsound" preference counts as on and sets sound and music to volume 1; a saved
     * false sets both to 0. Music starts either way, so with sound off it plays muted. If either
     * manager is missing, an IllegalStateException is thrown before the music starts.
     */
    @Override
    public void onSceneReady() {
        SharedPreferences preferences = getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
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
        SoundHolder.xengMusic.player.start();
    }
    @Override
    public void showToast(String msg) {

    }

    /**
     * The spawn count is 120 minus selectedIndex plus indexActual, so selectedIndex 5 and
     * indexActual 3 give 118. blinkTask must be set when this runs, because it is cancelled
     * without a null check.
     */
    @Override
    public void onPair(int indexActual, int indexExpected) {
        GameScreen screen = ((GameLayer)scene).game;
        int totalSpawn = 24 - screen.selectedIndex + 96 + indexActual;
        // The spin takes the placed bets (sumValue) from the balance.
        GameSocketClient.getInstance().getCurrentSessionInfo().addMoney(-screen.sumValue);
        screen.secondIndex = indexExpected;
        screen.blinkTask.cancel();
        screen.blinkTask = null;
        screen.spawnTask = screen.new SpawnTask(totalSpawn);
        // The new spawn task is scheduled with both its delay and its period set to roundCount.
        GameEngine.timer.scheduleAtFixedRate(screen.spawnTask, GameScreen.roundCount, GameScreen.roundCount);
    }

    @Override
    public void showMessage(final String resId) {

    }

    @Override
    public void setTitleRes(int titleRes) {

    }

    /**
     * The dialog is stored so that onStop and onDestroy can dismiss it; a later error replaces the
     * reference.
     */
    @Override
    public void showError(final String error) {
        dialog = new InputDialog(this, R.layout.dlg_confirm, DialogHelper.ButtonType.Information, error);
        dialog.show();
    }

    @Override
    protected void onStop() {
        // Dismisses whether or not the dialog is showing; onDestroy checks isShowing first.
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
    public void onReset() {
        GameAssets.defaultScale = 1;
        if (scene != null && ((GameLayer) scene).game != null) {
            GameScreen screen = ((GameLayer) scene).game;
            // The server paid the spin's win with its bets; the session keeps what the count has
            // not yet added.
            GameSocketClient.getInstance().getCurrentSessionInfo().addMoney(screen.takeUncountedWin());
            // Each task is cancelled and cleared only if set, because any of them may be idle at
            // reset.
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
        // As in hideKeyboard, the loader's timeout and dialog are stopped before HomeActivity
        // opens.
        if (loader.timeoutFuture != null) {
            loader.timeoutFuture.cancel(true);
        }
        loader.dialog.dismiss();

        Intent intent = new Intent(LoadingActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        // The stored codes are replaced and the session closed before the DangnhapActivity screen
        // opens.
        GameSocketClient.getInstance().setCodes(new byte[0]);
        GameSocketClient.getInstance().closeSession();

        Intent intent = new Intent(LoadingActivity.this, DangnhapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back shows the loader's retry prompt; the runnable it is given calls sendBool(false).
        loader.showWithRetry(new BackExitRunnable(this));
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is false; a network that is still connecting counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
