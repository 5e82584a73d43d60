/*
 * Base activity for a card table. It builds the landscape engine and the stage, turns back presses
 * and the table's phase and seat state into dialogs or relabelled action buttons, and implements
 * the callbacks through which server messages update seats, chat, balance and the bet limit.
 * Subclasses supply isTableReady and may override createTableListener, whose result initGameData
 * hands to the GameTable3 kept in gameConfig. The fields game, gameConfig, gameLayout and the
 * dialog references are shared by these paths. game must be set before any table callback runs,
 * because most of them use it without a null check. Many reply callbacks first cancel the loader's
 * timeout and close its dialog, then update the screen.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseGameActivity extends ActivityBase
        implements GameView2, BooleanToggleListener, ActionCallback {

    /**
     * Resumed in onResume and refreshView, paused in onStop and onDestroy.
     */
    private LifecycleHelper lifecycleHelper = new LifecycleHelper(this);
    protected TableScreen game;
    protected GameTable3 gameConfig;
    public static String LEAVE_GAME_REASON = "leaveGameReason";
    private EmptySeatDialog dialogA;
    InputDialog loadingDialog = null;
    private PlayerProfileDialog gameDialog;
    /**
     * Chat lines stored as "name;message". showTextAt appends to it and drops the oldest entry at
     * 30, and hideLoading passes the same list to the quick-chat popup.
     */
    private List<String> chatHistory = new ArrayList<String>();
    private ConfigDialog popupDialog;
    /**
     * Set to 0 by setStateByte on state -67 and incremented for flagged states; getMode returns
     * it. Being a byte, it wraps from 127 to -128 after enough increments.
     */
    private byte messageCounter = 0;

    /**
     * Popups keyed by id. dismissTrackedDialogs closes each one still showing and empties the map
     * on stop, destroy and back press.
     */
    protected Map<Integer, TimedPopup> dialogsById = new HashMap<Integer, TimedPopup>();
    protected ConfirmDialog3 confirmPopup;
    protected BaseDialog confirmDialog;
    protected Stage scene;
    StakePickerDialog betDialog;
    /**
     * Latest bet table received by showGrid, kept so that a bet dialog opened later by
     * showBetDialog is filled with it.
     */
    private int[][] betValues;
    /**
     * Computed once at construction from the socket client's second code. It chooses which action
     * buttons showDialog sets up, suppresses the empty-seat dialog, and forces off the profile
     * dialog's option in random rooms.
     */
    public RoomType gameMode = RoomTypeMapper.typeForLevel(GameSocketClient.getInstance().getSecondCode());
    /**
     * Becomes true in showPacket once a table update has been applied. onBackPressed uses it to
     * choose between a reset task and leaving the table.
     */
    protected boolean seated = false;
    protected Vibrator vibrator;
    protected ViewGroup gameLayout;
    AddMoneyDialog cardInputDialog;

    protected abstract boolean isTableReady();

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Dialogs and popups are centered on or anchored to this layout, so it must be found
        // before any of them is shown.
        gameLayout = (RelativeLayout) findViewById(R.id.table_game_layout);
    }

    public void onPrepare() {
    }

    public TableScreen createGameView() {
        return null;
    }

    @Override
    public void onSceneReady() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.resume();
    }

    @Override
    public void onStop() {
        // Dialogs are closed before the helper pauses and the activity stops.
        dismissDialogs();
        lifecycleHelper.pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissDialogs();
        // a table closed before its answer came asks no more: its retry would start the session again
        dismissLoading();
        lifecycleHelper.pause();
        // The table view releases its resources and is removed from its parent actor, so the scene
        // graph no longer refers to it.
        if (this.game != null) {
            this.game.release();
            if (this.game.parent != null) {
                game.parent.removeActor(game);
            }
        }
        // Only a request for a collection once the table is released; the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }

    /**
     * Closes every dialog field that is currently showing. Only cardInputDialog is also set to
     * null, so clearView builds a new one next time while the other fields are rebuilt by their
     * own show methods.
     */
    private void dismissDialogs() {
        dismissTrackedDialogs();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (betDialog != null && betDialog.isShowing()) {
            betDialog.dismiss();
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        if (dialogA != null && dialogA.isShowing()) {
            dialogA.dismiss();
        }
        if (gameDialog != null && gameDialog.isShowing()) {
            gameDialog.dismiss();
        }
        if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Dropping the reference makes clearView create a new card dialog instead of reshowing
        // this one.
        if (cardInputDialog != null && cardInputDialog.isShowing()) {
            cardInputDialog.dismiss();
            cardInputDialog = null;
        }
    }

    /**
     * Stops the loader's wait, then opens the activity that GameUtils picks from the socket
     * client's three codes. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above that screen if
     * it is already in the task.
     */
    @Override
    public void hideKeyboard() {
        if (loader.timeoutFuture != null)
            loader.timeoutFuture.cancel(true);
        loader.dialog.dismiss();
        Class nextActivity = GameUtils.getGameActivityClass(GameSocketClient.getInstance().getFirstCode(),
                GameSocketClient.getInstance().getSecondCode(), GameSocketClient.getInstance().getThirdCode());
        Intent myIntent = new Intent(BaseGameActivity.this, nextActivity);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseGameActivity.this.startActivity(myIntent);
    }

    @Override
    public Engine createEngineOptions() {

        // The vibrator is fetched here so that showTextAt and onAction can use it.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        GameEngine.initWideScreen(this);

        // The logical view is GameEngine.screenWidth wide and a fixed 480 high; createCamera and
        // showTextAt rely on the same pair.
        final EngineConfig engineConfig = new EngineConfig(
                EngineConfig.Orientation.LANDSCAPE,
                new ViewSize(GameEngine.screenWidth, 480),
                GameEngine.viewport);
        engineConfig.fullscreen = true;
        engineConfig.audioOptions.enabled = true;
        return new Engine(engineConfig);

    }

    @Override
    public final void onCreateResources() {
        GameEngine.loadBaseSheets(this);
    }

    /**
     * Requests GameEngine regions 10 and 11 in turn without keeping the results.
     */
    protected static void loadSounds() {
        int soundIds[] = {10, 11};
        for (int i = 0; i < soundIds.length; i++) {
            GameEngine.cardRegion(soundIds[i]);
        }
    }

    /**
     * The camera covers the table region and gets the same screenWidth by 480 size as the engine
     * config.
     */
    protected Camera createCamera() {
        Grid tableRegion = GameEngine.tableRegion();
        Camera camera = new Camera(0, 0, tableRegion);
        camera.width = GameEngine.screenWidth;
        camera.height = 480;
        // Runs after width and height are changed, so that the bounds follow the new size.
        camera.updateBounds();
        return camera;
    }

    /**
     * The stage is kept in scene with touch turned off on it, and gets the camera and a
     * StatusController listener before it is returned to the engine.
     */
    @Override
    public final Stage createScene() {
        scene = new Stage();
        scene.touchEnabled = false;
        Camera camera = createCamera();
        scene.setCamera(camera);
        Actor sceneActor = scene;
        // Added as a listener on the stage itself, so it receives the events the stage dispatches.
        StatusController statusController = new StatusController(this);
        // the listener list is created lazily on first use
        if (sceneActor.listeners == null) {
            sceneActor.listeners = new ListenerList(4);
        }
        sceneActor.listeners.add(statusController);
        return scene;
    }

    protected void initGameData() {
        gameConfig = new GameTable3(createTableListener());
    }

    /**
     * Subclass hook; the default null is what initGameData passes to GameTable3.
     */
    protected TableConfig2.TableSize createTableListener() {
        return null;
    }

    /**
     * Warning that onBackPressed shows before a seated player with an active bet leaves;
     * subclasses may override the text.
     */
    protected String getLeaveWarningMessage() {
        getResources();
        return "Bạn sẽ bị mất toàn bộ số tiền đã cược. Bạn có chắc chắn muốn thoát?";
    }

    /**
     * True when the phase is neither 100 nor 1 and the selected seat's state is not 2; a missing
     * selected seat counts as state 2 and so yields false. Example: phase 5 with selected state 0
     * gives true, while phase 1 gives false whatever the state.
     */
    protected boolean hasActiveBet() {
        int selectedState = (this.game.tableModel.getSelected() == null) ? 2 : this.game.tableModel.getSelected().state;
        boolean isBettingPhase = this.game.tableModel.phase != 100 && this.game.tableModel.phase != 1;
        boolean shouldRetry = isBettingPhase && selectedState != 2;
        return shouldRetry;
    }

    /**
     * Dismisses every tracked popup that is showing, then empties the map.
     */
    private void dismissTrackedDialogs() {
        if (dialogsById.size() > 0) {
            Set<Integer> keys = dialogsById.keySet();
            for (Integer key : keys) {
                TimedPopup timedPopup = dialogsById.get(key);
                if (timedPopup != null && timedPopup.isShowing())
                    timedPopup.dismiss();
            }
            // The map is cleared only after the loop, because removing entries while iterating its
            // key set would throw ConcurrentModificationException.
            dialogsById.clear();
        }
    }

    /**
     * Back first closes the tracked popups and then at most one open dialog, checked in a fixed
     * order; that press is consumed. Only when none was open does it act on the table: unseated
     * players run a ResetTask under the loader, phase 9999 ignores the press, an active bet asks
     * for confirmation, and otherwise a SetFlagTask runs under the loader.
     */
    @Override
    public void onBackPressed() {
        dismissTrackedDialogs();
        boolean handled = false;
        if (gameDialog != null && gameDialog.isShowing()) {
            gameDialog.dismiss();
            handled = true;
        } else if (dialogA != null && dialogA.isShowing()) {
            dialogA.dismiss();
            handled = true;
        } else if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
            handled = true;
        } else if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
            handled = true;
        } else if (cardInputDialog != null && cardInputDialog.isShowing()) {
            cardInputDialog.dismiss();
            cardInputDialog = null;
            handled = true;
        }
        if (handled) {
            return;
        }
        if (!seated) {
            ResetTask resetTask = new ResetTask(this);
            loader.showWithRetry(resetTask);
        } else {
            if (game.tableModel.phase == 9999) {
                return;
            }

            // Leaving now would forfeit the bet, so the confirm dialog's LeaveTableConfirmListener
            // decides whether the player leaves.
            if (hasActiveBet()) {
                String warningMessage = getLeaveWarningMessage();
                confirmPopup = new ConfirmDialog3(this, warningMessage);
                confirmPopup.showCentered(gameLayout);
                confirmPopup.listener = new LeaveTableConfirmListener(this);
            } else {
                // The same phase test used in hasActiveBet; here the seat state has already ruled
                // out an active bet.
                boolean highLevelBoolean = (game.tableModel.phase != 100 && game.tableModel.phase != 1);
                SetFlagTask setFlag2Task = new SetFlagTask(this, highLevelBoolean);
                loader.showWithRetry(setFlag2Task);

            }
        }
    }

    /**
     * Opens the quick-chat popup at the bottom left of gameLayout. Its y is the screen height
     * minus the popup height, for example 720 - 200 = 520. Emoticon picks go to
     * OptionSelectListener with the smiley texts, and typed text goes to StringCommandListener.
     */
    @Override
    public void hideLoading() {
        byte firstCode = GameSocketClient.getInstance().getFirstCode();
        Resources r = getResources();
        final String[] smiles = r.getStringArray(R.array.default_smiley_texts);
        ChatQuickPopup helpPanel = new ChatQuickPopup(this, chatHistory, firstCode);
        int[] size = helpPanel.getScreenSize();
        helpPanel.showAtLocation(gameLayout, Gravity.NO_GRAVITY, 0, size[1] - helpPanel.height);
        OptionSelectListener buttonClickListener = new OptionSelectListener(this, smiles);
        helpPanel.emotionListener = buttonClickListener;
        helpPanel.textListener = new StringCommandListener(this);

    }

    /**
     * Opens the bet picker only in phase 1 with the selected seat in state 0; any other case does
     * nothing.
     */
    public final void showBetDialog() {
        if (this.game.tableModel.phase == 1) {
            int selectedState = (this.game.tableModel.getSelected() == null) ? 2 : this.game.tableModel.getSelected().state;
            boolean isActive = (selectedState == 0);
            if (isActive) {
                getResources();
                RoomTypeMapper.getOrdinalMap();
                // The current limit is saved in index first, so that showRank can restore limit to
                // it when the server rejects an amount.
                gameConfig.index = gameConfig.limit;
                betDialog = new StakePickerDialog(BaseGameActivity.this, DialogHelper.ButtonType.Confirm,
                        "Tiền cược:", gameConfig.limit);
                betDialog.show();
                // The table is applied after show. From then on showGrid keeps this dialog up to
                // date as new tables arrive.
                betDialog.setBetTable(betValues);
                betDialog.callback = new AmountInputListener(BaseGameActivity.this);
            }
        }
    }

    /**
     * Opens the table configuration dialog centered on gameLayout, with this activity as its
     * owner.
     */
    protected void showConfirmDialog() {
        popupDialog = new ConfigDialog(this, BaseGameActivity.this);
        popupDialog.showCentered(gameLayout);
    }

    /**
     * Shows the empty-seat dialog in every room type except random.
     */
    @Override
    public final void showLoading() {
        if (gameMode != RoomType.RANDOM) {
            dialogA = new EmptySeatDialog(BaseGameActivity.this);
            dialogA.showCentered(gameLayout);
        }
    }

    /**
     * Opens a profile dialog for name and sends command -18 carrying that name. updateBoard later
     * writes into the gameDialog created here.
     */
    @Override
    public final void showText(String name) {
        gameDialog = new PlayerProfileDialog(this, name, true, gameLayout, false);
        PacketReader in = new PacketReader();
        in.writeString(name);
        Packet2 pak = PacketFactory.create(in, -18);
        GameSocketClient.getInstance().sendRequest(pak);
    }

    /**
     * Profile dialog for the player at seat index. flag1 becomes the dialog's last argument but is
     * forced to false in random rooms, and the listener is bound to that name and seat.
     */
    @Override
    public final void setFlags2(int index, boolean flag1, boolean flag2) {
        boolean shouldShow = flag1;
        if (gameMode == RoomType.RANDOM) {
            shouldShow = false;
        }
        String name = game.getSeat(index).playerName;
        gameDialog = new PlayerProfileDialog(this, name, flag2, gameLayout, shouldShow);
        PacketReader in = new PacketReader();
        in.writeString(name);
        Packet2 pak = PacketFactory.create(in, -18);
        GameSocketClient.getInstance().sendRequest(pak);
        gameDialog.listener = new PacketSendCallback(BaseGameActivity.this, name, index);
    }

    /**
     * The dialog is built on GameEngine.activity and shows gameConfig. The cast is needed because
     * the field is typed BaseDialog, and the callback is attached after show.
     */
    protected void showSettingsDialog() {
        confirmDialog = new GameSettingDialog(GameEngine.activity, DialogHelper.ButtonType.Confirm, gameConfig);
        confirmDialog.show();
        ((GameSettingDialog) confirmDialog).callback = new DialogResultListener(this);
    }

    @Override
    public void setBothFlags(boolean flag1, boolean flag2) {
    }

    /**
     * Solo rooms get two buttons: the bonus reel starts the game and reel 3 opens the bet dialog,
     * and layoutReels(0, 1) arranges them. The start button is centered horizontally at y 150;
     * with screenWidth 800 and a width of 120 it sits at x 340.
     */
    protected void showSoloActions() {
        LabelButton startButton2 = game.chipSet.bonusReel;
        getResources();
        startButton2.setLabelText("Bắt đầu");
        startButton2
                .setListener(new StartGameAction(BaseGameActivity.this));
        LabelButton b2Button = game.chipSet.reels[3];
        getResources();
        b2Button.setLabelText("Tiền cược");
        b2Button.setListener(new ActionTriggerListener(
                BaseGameActivity.this));
        game.chipSet.layoutReels(0, 1);
        ReelLayout chipset = game.chipSet;
        Actor p = startButton2;
        p.setPosition((GameEngine.screenWidth / 2)
                - (chipset.bonusReel.width / 2.0F), 150);
    }

    /**
     * Bet rooms get a third button: reel 3 opens settings and reel 2 the bet, and layoutReels(0,
     * 2) arranges them. The start button is centered the same way as in showSoloActions.
     */
    protected final void showBetActions() {
        LabelButton startButton = game.chipSet.bonusReel;
        getResources();
        startButton.setLabelText("Bắt đầu");
        startButton
                .setListener(new StartGameAction(BaseGameActivity.this));
        LabelButton b1Button = game.chipSet.reels[3];
        getResources();
        b1Button.setLabelText("Thiết lập");
        b1Button.setListener(new RefreshCallback(this));
        LabelButton b2Button = game.chipSet.reels[2];
        getResources();
        b2Button.setLabelText("Tiền cược");
        b2Button.setListener(new ActionTriggerListener(
                BaseGameActivity.this));
        game.chipSet.layoutReels(0, 2);
        ReelLayout chipset = game.chipSet;
        Actor p = startButton;
        p.setPosition((GameEngine.screenWidth / 2)
                - (chipset.bonusReel.width / 2.0F), 150);
    }

    /**
     * Random rooms get only the centered start button, with layoutReels(0, 0).
     */
    protected final void showRandomActions() {
        LabelButton startButton = game.chipSet.bonusReel;
        getResources();
        startButton.setLabelText("Bắt đầu");
        startButton
                .setListener(new StartGameAction(BaseGameActivity.this));
        game.chipSet.layoutReels(0, 0);
        ReelLayout chipset = game.chipSet;
        Actor p = startButton;
        p.setPosition((GameEngine.screenWidth / 2)
                - (chipset.bonusReel.width / 2.0F), 150);
    }

    /**
     * Sets up the action buttons from the phase and the selected seat's state, where a missing
     * seat counts as 2. In phase 1, state 0 gets the start buttons for the room type, state 1 only
     * resets the reels, and any other state gets a centered ready button guarded by
     * ReadyIfAffordableAction. Phase 100 turns reel 0 into a continue button. Other phases change
     * nothing.
     */
    @Override
    public void showDialog() {
        PlayerSlots selected = game.tableModel;
        int selectedState = (selected.getSelected() == null) ? 2 : selected.getSelected().state;
        switch (game.tableModel.phase) {
            case 1:
                if (selectedState == 0) {
                    if (gameMode == RoomType.SOLO) {
                        showSoloActions();
                    } else if (gameMode == RoomType.RANDOM) {
                        showRandomActions();
                    } else {
                        showBetActions();
                    }
                    break;
                }
                if (selectedState == 1) {
                    game.chipSet.reset();
                    break;
                }
                LabelButton startButton = game.chipSet.bonusReel;
                getResources();
                startButton.setLabelText("Sẵn sàng");
                startButton.setListener(new ReadyIfAffordableAction(
                        this));
                game.chipSet.reset();

                ReelLayout chipset = game.chipSet;
                Actor p = startButton;
                p.setPosition((GameEngine.screenWidth / 2)
                        - (chipset.bonusReel.width / 2.0F), 150);
                break;
            case 100:
                LabelButton resultButton = game.chipSet.reels[0];
                getResources();
                resultButton.setLabelText("Tiếp tục");
                resultButton
                        .setListener(new SendRequestCallback(this));
                game.chipSet.layoutReels(1, 0);
                break;
        }
    }

    @Override
    public final void showToast(String message) {
        Toaster.showToast(this, message);
    }

    /**
     * Goes through runOnUiThread, so it can be called from threads other than the main one.
     */
    @Override
    public final void showError(final String message) {
        runOnUiThread(new ToastRunnable(this, message));
    }

    @Override
    public final void setTitleRes(int resid) {
        String head = getResources().getString(resid);
        Toaster.showToast(this, head);
    }

    /**
     * Rebuilds the table from a fresh seat list. It ends the loader's wait, marks the table not
     * ready, resets the round and the model, and clears each occupied seat index below capacity.
     * It then sets the balance, loads the items, and makes the balance the new bet limit.
     */
    @Override
    public void showItemList(int balance, List<ItemInfo> items) {
        if (loader.timeoutFuture != null) {
            loader.timeoutFuture.cancel(true);
        }
        loader.dialog.dismiss();
        TableScreen gameTable = this.game;
        gameTable.tableReady = false;
        gameTable.refreshSeats();
        gameTable.onRoundReset();
        gameTable.tableModel.reset();

        for (int x = 0; x < gameTable.tableModel.capacity; ++x) {
            CardActor seat = gameTable.getSeat(x);
            if (seat != null) {
                gameTable.clearSeat(x);
            }
        }

        this.game.setBalance(balance);
        this.game.loadSeats(items);
        gameConfig.limit = balance;
    }

    @Override
    public final void dismissProgress() {
        runOnUiThread(new ReturnToHomeTask(this));
    }

    @Override
    public final void updateInfo(KickReason reason) {
        runOnUiThread(new OpenScreenTask(this, reason));
    }

    @Override
    public final void setModeInt(int mode) {
        this.game.onSeatLeft(mode);
    }

    /**
     * Keeps the shown balance and the bet limit equal.
     */
    @Override
    public final void setStateInt(int state) {
        this.game.setBalance(state);
        this.gameConfig.limit = state;
    }

    @Override
    public final void setRange(int x, int arg2) {
        this.game.setSeatBet(x, arg2);
    }

    /**
     * A "buzz" vibrates for 2 s when the setvibrator preference is on (its default). With the
     * preference off, "buzz" falls through and is treated like any other text. Other messages are
     * placed at the seat's screen position, matched against the smiley table, and non-smiley text
     * is added to chatHistory.
     */
    @Override
    public final void showTextAt(int seatIndex, String message) {
        SharedPreferences settings = getSharedPreferences(
                "ArcherPrefsFile", Context.MODE_PRIVATE);
        if (message.equals("buzz") && settings.getBoolean("setvibrator", true)) {
            vibrator.vibrate(2000);
        } else {
            int[] screenSize = GameUtils.getScreenSize(this);
            CardActor seat = game.getSeat(seatIndex);
            // Logical anchor coordinates are scaled to pixels: anchorX 400 on an 800-wide logical
            // screen with a 1600-pixel display gives 800. The y axis uses the fixed 480 logical
            // height.
            int seatX = (int) (seat.anchorX * screenSize[0] / GameEngine.screenWidth);
            int seatY = (int) (seat.anchorY * screenSize[1] / 480.0F);
            Resources r = getResources();

            final String[] smiles = r.getStringArray(R.array.default_smiley_texts);
            EmoticonTable table = new EmoticonTable(smiles);
            // a message starting with a known smiley is shown as an emoticon, not kept in chat history
            int index = -1;
            for (int i = 0; i < table.names.length; i++) {
                if (message.indexOf(table.names[i]) == 0) {
                    index = i;
                    break;
                }
            }

            // Names are tried before emoticons, so when both match, the index is the name's
            // position.
            if (index == -1) {
                for (int i = 0; i < table.emoticons.length; i++) {
                    if (message.indexOf(table.emoticons[i]) == 0) {
                        index = i;
                        break;
                    }
                }
            }

            if (index == -1) {
                StringBuilder m = new StringBuilder();
                String seatName = game.getSeat(seatIndex).playerName;
                // At exactly 30 entries the oldest line is dropped before adding, so this path
                // never grows the list past 30.
                if (chatHistory.size() == 30) {
                    chatHistory.remove(0);
                }
                m.append(seatName);
                m.append(";");
                m.append(message);
                chatHistory.add(m.toString());
            }
            // index is -1 for plain text or the matched smiley's position; the seat's pixel
            // position goes along with it.
            runOnUiThread(new ShowSeatPopupTask(this, seatIndex, index,
                    message, seatX, seatY));
        }
    }

    @Override
    public final void showItem(ItemInfo seat) {
        game.trySeatPlayer(seat);
    }

    /**
     * State -67 resets the counter; states that ByteClassTable flags increment it; any other state
     * leaves it unchanged.
     */
    @Override
    public final void setStateByte(byte state) {
        if (-67 == state) {
            messageCounter = 0;
        } else if (ByteClassTable.isFlagged(state)) {
            messageCounter++;
        }
    }

    /**
     * Empties the client's codes and closes its session, then opens DangnhapActivity and clears
     * the activities above it.
     */
    @Override
    public final void finishActivity() {
        GameSocketClient.getInstance().setCodes(new byte[0]);
        GameSocketClient.getInstance().closeSession();
        Intent myIntent = new Intent(BaseGameActivity.this,
                DangnhapActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseGameActivity.this.startActivity(myIntent);
    }

    /**
     * Same path as updateInfo, with the reason fixed to TIME_OUT_KICK.
     */
    @Override
    public final void finishView() {
        KickReason reason = KickReason.TIME_OUT_KICK;
        runOnUiThread(new OpenScreenTask(this,
                reason));
    }

    @Override
    public final byte getMode() {
        return messageCounter;
    }

    @Override
    public final void showList(ArrayList items, FriendStatus section) {
        runOnUiThread(new ShowInviteRunnable(this, items, section));
    }

    /**
     * The delta is read before setLevel overwrites the old level, so the floating text shows the
     * gain: going from level 4 to 7 shows "Level +3".
     */
    @Override
    public final void setPosition(int index, int level) {
        int delta = level - game.getSeat(index).level;
        TableScreen game = this.game;
        CardActor seat = game.getSeat(index);
        seat.enqueueMessage("Level +" + delta);
        seat.showNextMessage();
        game.getSeat(index).setLevel(level);
    }

    /**
     * Volume 1 when enabled and 0 when disabled. A missing soundManager throws either way;
     * createEngineOptions turns audio on to provide it.
     */
    @Override
    public final void onEnabledChanged(boolean flag) {
        if (flag) {
            if (engine.soundManager == null) {
                throw new IllegalStateException(
                        "To enable the SoundManager, check the EngineOptions!");
            } else {
                engine.soundManager.setVolume(1);
            }
        } else {
            if (engine.soundManager == null) {
                throw new IllegalStateException(
                        "To enable the SoundManager, check the EngineOptions!");
            } else {
                engine.soundManager.setVolume(0);
            }

        }
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        ScreenLayout.enabled = visible;

    }

    /**
     * Vibrates for 1 s only when the setvibrator preference is on and the table's current index
     * equals the selected index.
     */
    @Override
    public final void onAction() {
        SharedPreferences settings = getSharedPreferences(
                "ArcherPrefsFile", Context.MODE_PRIVATE);
        boolean useVibrator = settings.getBoolean("setvibrator", true);

        if (useVibrator) {
            PlayerSlots client = game.tableModel;

            boolean currentUserTurn = (client.currentIndex == client.selectedIndex);
            if (currentUserTurn)
                vibrator.vibrate(1000);
        }
    }

    /**
     * Writes a profile result into gameDialog on that dialog's activity UI thread. gameDialog must
     * already have been created by showText or setFlags2.
     */
    @Override
    public final void updateBoard(byte showResults, int currentGold, int dealerGold,
                                  int playerBet, int dealerBet, int gameResult, ArrayList cardValues) {
        PlayerProfileDialog dialog = gameDialog;
        Activity activity = dialog.activity;
        activity.runOnUiThread(new PlayerRowUpdater(dialog, playerBet, dealerBet,
                gameResult, currentGold, dealerGold, showResults, cardValues));
    }

    /**
     * Flags 0 to 5 pick a bonus message and a fixed amount (50, 100, 300, 30, 100, 1000 in that
     * order) and show them as a formatted toast. Flag 6 pays by level: level 12 gives (12/5+1)*10
     * = 30, shown over the current seat with no toast. Any other flag gets 30 and no toast. In
     * every case the amount is applied to this user's seat by name.
     */
    @Override
    public final void setModeByte(byte flag) {
        int messageIndex;
        switch (flag) {
            case 0:
                messageIndex = R.string.msg_first_win_bonus;
                break;
            case 1:
                messageIndex = R.string.msg_3rd_win_bonus;
                break;
            case 2:
                messageIndex = R.string.msg_win_all_games_bonus;
                break;
            case 3:
                messageIndex = R.string.msg_first_match_bonus;
                break;
            case 4:
                messageIndex = R.string.msg_10th_match_bonus;
                break;
            case 5:
                messageIndex = R.string.msg_100th_match_bonus;
                break;
            default:
                messageIndex = -1;
                break;
        }
        int amount;
        if (flag == 6) {
            amount = (game.getCurrentSeat().level / 5 + 1) * 10;
            CardActor seat = game.getCurrentSeat();
            seat.enqueueMessage("+" + amount + "$");
            seat.showNextMessage();
        } else {
            switch (flag) {
                case 0:
                    amount = 50;
                    break;
                case 1:
                    amount = 100;
                    break;
                case 2:
                    amount = 300;
                    break;
                case 3:
                    amount = 30;
                    break;
                case 4:
                    amount = 100;
                    break;
                case 5:
                    amount = 1000;
                    break;
                default:
                    amount = 30;
                    break;
            }
            if (messageIndex != -1) {
                String message = getResources().getString(messageIndex);
                Toaster.showToast(this, String.format(message, Integer.valueOf(amount)));
            }
        }

        String userName = GameSocketClient.getInstance().getCurrentSessionInfo()
                .getUsername();
        game.setSeatValue(userName, amount);
    }

    /**
     * Applies the update to the table, then marks the player as seated for onBackPressed.
     */
    @Override
    public final void showPacket(PacketReader in) {
        game.applyTableUpdate(in);
        seated = true;
    }

    @Override
    public final void showInfo(KickReason reason) {
        runOnUiThread(new OpenScreenTask(this, reason));
    }

    /**
     * A name with no seat at the table is ignored.
     */
    @Override
    public final void showTextWithValue(String s, int n) {
        CardActor seat = game.tableModel.findByName(s);
        if (seat != null) {
            seat.addScore(n);
        }
    }

    @Override
    public final void onLeaveTableFailed() {
        if (loader.timeoutFuture != null)
            loader.timeoutFuture.cancel(true);
        loader.dialog.dismiss();
        getResources();
        Toaster.showToast(this, "Không thể rời bàn, hãy thử lại…");
    }

    /**
     * Toasts the error with the amount formatted in, then restores limit to the index saved when
     * the bet dialog opened, undoing the rejected amount.
     */
    @Override
    public final void showRank(MoneyValidationError error, int amount) {
        String message;
        switch (error) {
            case OverMaximumMoney:
                getResources();
                message = "Không thể đặt tiền cho bàn, số tiền tối đa có thể đặt: %s$";
                break;
            case UnderMinimumMoney:
                getResources();
                message = "Không thể đặt tiền cho bàn, số tiền nhỏ nhất có thể đặt: %s$";
                break;
            default:
                getResources();
                message = "Bạn chỉ có thể đặt tối đa là: %s$";
                break;
        }

        message = String.format(message, amount);
        Toaster.showToast(this, message);
        gameConfig.limit = gameConfig.index;
    }

    /**
     * The toast is shown even when no seat matches the name.
     */
    @Override
    public final void showTextWithFlag(String s, boolean flag) {
        CardActor seat = game.tableModel.findByName(s);
        if (seat != null) {
            seat.faceUp = flag;
        }
        getResources();
        Toaster.showToast(this, "Đã gửi yêu cầu kết bạn");
    }

    @Override
    public final void showByteMessage(byte level, String name) {
        gameConfig.tableSize = level;
        gameConfig.name = name;
    }

    @Override
    public void resetView() {
        game.resetTable();
    }

    @Override
    public final boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * A null or empty text leaves the notice bar unchanged; otherwise the bar gets the text and is
     * shown. setSubtitle behaves the same way.
     */
    @Override
    public final void setTitle(String s) {
        TableScreen gameTable = this.game;
        if (s != null && !s.equals("")) {
            ScoreBanner noticeBar = gameTable.resultHandler;
            noticeBar.setText(s);
            noticeBar.show();
        }
    }

    @Override
    public final void refreshView() {
        lifecycleHelper.resume();
    }

    @Override
    public final void showNotice(final String message) {
        if (this instanceof BaseGameActivity) {
            runOnUiThread(new ToastRunnable(this, message));
        }
    }

    @Override
    public final void setSubtitle(String s) {
        TableScreen gameTable = this.game;
        if (s != null && !s.equals("")) {
            ScoreBanner noticeBar = gameTable.resultHandler;
            noticeBar.setText(s);
            noticeBar.show();
        }
    }

    /**
     * A count of zero or more places the dealer button at the betting position and shows a gold
     * label formatted as minutes and seconds.
     */
    @Override
    public final void showCount(int count) {
        TableScreen gameTable = this.game;
        // a negative count moves the timer off screen
        if (count < 0) {
            Actor background = gameTable.dealerButton;
            background.setPosition(0.0F, -100.0F);
            gameTable.countdownLabel.setVisible(false);
            return;
        }
        Actor background = gameTable.dealerButton;
        background.setPosition(TableScreen.bettingButtonX, TableScreen.bettingButtonY);
        gameTable.countdownLabel.setVisible(true);
        Actor label = gameTable.countdownLabel;
        label.red = 0.9843137F;
        label.green = 0.84313726F;
        label.blue = 0.5176471F;
        gameTable.remainingSeconds = count;
        // 125 seconds gives 2 minutes and 5 seconds, shown as "02:05".
        int minutes = gameTable.remainingSeconds / 60;
        int seconds = gameTable.remainingSeconds % 60;
        gameTable.countdownLabel.setText(String.format("%02d", Integer.valueOf(minutes)) + ":"
                + String.format("%02d", Integer.valueOf(seconds)));
    }

    @Override
    public final void showPanel(int i) {
        game.awardBonus(i);
    }

    /**
     * The table is stored for dialogs opened later and passed to the bet dialog if one exists.
     */
    @Override
    public final void showGrid(int[][] data) {
        betValues = data;
        if (betDialog != null) {
            betDialog.setBetTable(data);
        }
    }

    /**
     * Without keepAlive only a toast appears. Otherwise the card dialog is created once and reused
     * until dismissDialogs or a back press clears the reference.
     */
    @Override
    public final void clearView() {
        if (!GameSocketClient.getInstance().keepAlive) {
            getResources();
            Toaster.showToast(this,
                    "Ch\u01b0\u0301c n\u0103ng hi\u00ea\u0323n ta\u0323i ch\u01b0a \u0111\u01b0\u01a1\u0323c h\u00f4\u0303 tr\u01a1\u0323!");
        } else {
            if (cardInputDialog == null) {
                getResources();
                cardInputDialog = new AddMoneyDialog(this, "Nhập thông tin thẻ cào");
            }
            cardInputDialog.show();
        }
    }

    @Override
    public final void showNumbers(String username, String money, String serial, ArrayList messages,
                                  ArrayList packets, ArrayList dates) {
    }

    @Override
    public final void showCount2(int n) {
    }

    @Override
    public final void setLoading(boolean flag) {
    }

    @Override
    public final void showProgress() {
        if (loader.timeoutFuture != null)
            loader.timeoutFuture.cancel(true);
        loader.dialog.dismiss();
        runOnUiThread(new ShowPausedMessageRunnable(this));
    }

    /**
     * Maps each listed activation status to its message. Any status not listed keeps the
     * undefined-error message.
     */
    @Override
    public final void showResult(ActivationCode.ActivationStatus messageKind) {
        int messageIndex = R.string.the_cao_undefined_error;
        switch (messageKind) {
            case WrongFormat:
                messageIndex = R.string.the_cao_wrong_format;
                break;
            case Unavailable:
                messageIndex = R.string.the_cao_unavaiable;
                break;
            case NotActivated:
                messageIndex = R.string.the_cao_not_activated;
                break;
            case Locked:
                messageIndex = R.string.the_cao_locked;
                break;
            case Expired:
                messageIndex = R.string.the_cao_expired;
                break;
            case Used:
                messageIndex = R.string.the_cao_used;
                break;
            default:
                break;
        }

        String message = getResources().getString(messageIndex);
        if (loader.timeoutFuture != null)
            loader.timeoutFuture.cancel(true);
        loader.dialog.dismiss();
        runOnUiThread(new ShowMessageRunnable(this, message));
    }

    @Override
    public final void showStatus(int balance) {
        if (loader.timeoutFuture != null)
            loader.timeoutFuture.cancel(true);
        loader.dialog.dismiss();
        runOnUiThread(new TableDepositSuccessRunnable(
                this, balance));
    }

    @Override
    public final void showTotal(int balance) {
        if (loader.timeoutFuture != null)
            loader.timeoutFuture.cancel(true);
        loader.dialog.dismiss();
        runOnUiThread(new WrongPasswordRunnable(this, balance));
    }

    /**
     * The screen a table goes back to when it is left: the one the current socket codes name, the
     * table list once the server has cleared the table code.
     */
    static Class getHomeActivityClass() {
        GameSocketClient client = GameSocketClient.getInstance();
        return GameUtils.getGameActivityClass(client.getFirstCode(), client.getSecondCode(), client.getThirdCode());
    }

    /** Cancels the loader's pending timeout and closes its dialog. */
    final void dismissLoading() {
        if (loader.timeoutFuture != null)
            loader.timeoutFuture.cancel(true);
        loader.dialog.dismiss();
    }

    /** The table's own handler, installed in onSceneReady before the first resume, stays on resume. */
    @Override
    protected ServerMessageHandler createTracker() {
        ServerMessageHandler handler = GameSocketClient.getInstance().getCallback();
        // Any other handler, or none at all, falls back to the base class's tracker.
        return handler != null && handler.gameUi == this ? handler : super.createTracker();
    }
}
