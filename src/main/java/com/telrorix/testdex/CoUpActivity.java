/*
 * Runs a table screen with board pieces: it sets up a portrait engine and camera, builds a
 * TableScene over FlipRuleSettings, and routes player actions and server messages to it. Incoming
 * actions reach this activity through a PlayerActionHandler that is registered on the socket
 * client when the scene is ready. The send methods pass outgoing moves straight to the TableScene.
 * showDialog relabels and rewires the table's buttons according to the table phase and the
 * selected seat's state. The three confirm popups each replace confirmPopup. The flip rule is kept
 * in step between the scene's flipMode and the settings dialog.
 */
package com.telrorix.testdex;

import android.os.Vibrator;
import android.view.WindowManager;

import java.util.List;

public class CoUpActivity extends BaseGameActivity implements
	PlayerActionListener {

    @Override
    public final void onPrepare() {
	GameEngine.loadScreenSheets(this, 3, false);
	loadSounds();
    }

    @Override
    public final Engine createEngineOptions() {
	// The vibrator is cached first. initTallScreen then runs before GameEngine.screenWidth and
	// viewport are read below.
	vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	GameEngine.initTallScreen(this);
	// The view is 480 units wide and uses GameEngine.screenWidth as its height, in portrait.
	EngineConfig engineConfig = new EngineConfig(
		EngineConfig.Orientation.PORTRAIT,
		new ViewSize(480.0F, GameEngine.screenWidth),
		GameEngine.viewport);
	engineConfig.fullscreen = true;
	engineConfig.wakeLockEnabled = true;
	// onPrepare loads the table's sounds, which needs the engine's sound manager
	engineConfig.audioOptions.enabled = true;
	Engine engine = new Engine(engineConfig);
	return engine;
    }

    @Override
    protected final Camera createCamera() {
	// The camera gets the same 480 by screenWidth size as the engine view, and updateBounds is
	// called only after both sizes are set.
	Camera camera = new Camera(0.0F, 0.0F, GameEngine.backgroundRegion());
	float height = GameEngine.screenWidth;
	camera.width = 480.0F;
	camera.height = height;
	camera.updateBounds();
	return camera;
    }

    @Override
    public final void onSceneReady() {
	// The socket callback is installed before the base scene-ready step runs, so from then on this
	// activity receives player actions.
	GameSocketClient.getInstance().setCallback(
		new PlayerActionHandler(this));
	super.onSceneReady();
    }

    @Override
    public final TableScreen createGameView() {
	Engine mEngine = engine;
	// An extra empty layer is added to the engine before the scene is built. The scene reads
	// gameConfig, which initGameData sets to a FlipRuleSettings, so the cast holds.
	Layer extraLayer = new Layer();
	mEngine.layers.add(extraLayer);
	game = new TableScene(this, (FlipRuleSettings) gameConfig);
	return game;
    }

    @Override
    protected final String getLeaveWarningMessage() {
	getResources();
	// The game type is formatted with grouping separators in the default locale. For example,
	// 10000 becomes 10,000 under an English locale, and that text is inserted into the warning.
	String amount = String.format("%,d", game.getGameType());
	return String.format("Bạn sẽ bị phạt %s$. Bạn có chắc chắn muốn thoát?", amount);
    }

    @Override
    protected final boolean hasActiveBet() {
	return super.hasActiveBet();
    }

    @Override
    public final void resetView() {
	// A current seat in state 0 opens the settings dialog instead of the normal reset. No seat, or
	// any other state, falls back to the base reset.
	boolean seatByServer = (game.getCurrentSeat() != null && game.getCurrentSeat().state == 0);
	if (seatByServer) {
	    showConfirmDialog();
	} else {
	    super.resetView();
	}
    }

    @Override
    protected final void initGameData() {
	gameConfig = new FlipRuleSettings(TableConfig2.TableSize.TABLE2);
    }

    @Override
    protected final void showConfirmDialog() {
	// Copies the scene's flipMode into the settings before the dialog reads them: 0 maps to
	// KhongLat, and any other value maps to LatQuanAn.
	FlipRuleSettings gameConfig2 = (FlipRuleSettings) gameConfig;
	TableScene gameView = (TableScene) game;
	if (gameView.flipMode == 0) {
	    gameConfig2.flipMode = FlipRuleSettings.FlipMode.KhongLat;
	} else {
	    gameConfig2.flipMode = FlipRuleSettings.FlipMode.LatQuanAn;
	}
	ChessConfigDialog dialog = new ChessConfigDialog(this,
		(FlipRuleSettings) gameConfig, true);
	confirmDialog = dialog;
	confirmDialog.show();
	dialog.listener = new SettingListener(this);

	// Resizes the shown dialog to 90% of the screen width and 60% of its height, starting from its
	// current window attributes. For example, a 1080x1920 screen gives a 972x1152 dialog.
	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	lp.copyFrom(confirmDialog.getWindow().getAttributes());
	lp.width = (int) (GameUtils.getScreenSize(CoUpActivity.this)[0] * .9);
	lp.height = (int) (GameUtils.getScreenSize(CoUpActivity.this)[1] * .6);
	confirmDialog.getWindow().setAttributes(lp);
    }

    /**
     * Each confirm popup here replaces confirmPopup and is shown centered over gameLayout. Only
     * then does it get its listener, which decides what confirming does.
     */
    @Override
    public final void sendEmpty() {
	String text = "Bạn chắc chắn muốn đề nghị hòa không ?";
	ConfirmDialog3 popup = new ConfirmDialog3(this, text);
	confirmPopup = popup;
	confirmPopup.showCentered(gameLayout);
	popup.listener = new PacketSendListener(this);
    }

    /**
     * Uses the same popup pattern as sendEmpty, but the answer goes to a QuitAnswerListener.
     */
    public final void dismissDialogs() {
	String string = "Đối phương muốn hòa. Bạn có đồng ý không ?";
	ConfirmDialog3 popupwindow = new ConfirmDialog3(this, string);
	confirmPopup = popupwindow;
	confirmPopup.showCentered(gameLayout);
	popupwindow.listener = new QuitAnswerListener(this);
    }

    @Override
    public final void flush() {
	String string = "Bạn chắc chắn muốn chịu thua ?";
	ConfirmDialog3 popupwindow = new ConfirmDialog3(this, string);
	confirmPopup = popupwindow;
	confirmPopup.showCentered(gameLayout);
	popupwindow.listener = new ConfirmListener(this);
    }

    @Override
    public final void showDialog() {
	// The buttons depend on the table phase and on n, the selected seat's state, which is 2 when
	// no seat is selected. Phases other than 100, 1 and 2 leave the buttons untouched.
	int gamePhase = this.game.tableModel.phase;
	TableScreen table = this.game;
	int n = table.tableModel.getSelected() == null ? 2 : table.tableModel
		.getSelected().state;
	ChessBattleScene table2 = (ChessBattleScene) this.game;

	switch (gamePhase) {
	case 100: {
	    boolean bl = false;
	    // A negative slotCol means the player has no seat. Only the one button is relabelled,
	    // and both flags are off.
	    if (table2.getCurrentPlayer2().slotCol < 0) {
		bl = true;
	    }

	    if (bl) {
		getResources();
		table2.blackCannonSprite.setLabelText("Ngồi xuống");
		table2.blackCannonSprite.setListener(new InsufficientFundsAction(
			this));
		table2.setButtonStates(false, false);
	    } else {
		getResources();
		table2.blackCannonSprite.setLabelText("Đứng lên");
		table2.blackCannonSprite.setListener(new SoundToggleCallback(
			this));
		getResources();
		table2.redCannonSprite.setLabelText("Tiếp tục");
		table2.redCannonSprite.setListener(new SendRequestCallback(this));
		table2.setButtonStates(false, true);
	    }
	    // The menu and resign buttons are moved to (0, -100) and made visible.
	    Actor actor4 = table2.menuButton;
	    actor4.x = 0.0f;
	    actor4.y = -100.0f;
	    actor4.visible = true;
	    actor4.dirty = true;
	    Actor actor2 = table2.resignButton;
	    actor2.x = 0.0f;
	    actor2.y = -100.0f;
	    actor2.visible = true;
	    actor2.dirty = true;
	    break;
	}
	case 1: {
	    Actor actor4 = table2.menuButton;
	    actor4.x = 0.0f;
	    actor4.y = -100.0f;
	    actor4.visible = true;
	    actor4.dirty = true;
	    Actor actor2 = table2.resignButton;
	    actor2.x = 0.0f;
	    actor2.y = -100.0f;
	    actor2.visible = true;
	    actor2.dirty = true;

	    // When n is 0, three buttons are wired and both setButtonStates flags are on. When n is 1,
	    // the cannon buttons are hidden. Any other n, including 2 for no selection, gets the same
	    // sit/stand choice as phase 100, except that the red button goes to
	    // ReadyIfAffordableAction.
	    if (n == 0) {
		LabelButton actor4Sprite = table2.blackCannonSprite;
		getResources();
		actor4Sprite.setLabelText("Tiền cược");
		actor4Sprite.setListener(new UpdateCallback(this));

		LabelButton actor2Sprite = table2.extraCannonSprite;
		String string = "Cược tất";
		actor2Sprite.setLabelText(string);
		actor2Sprite.setListener(new DrawClickListener(this));

		LabelButton starterSprite = table2.redCannonSprite;
		getResources();
		starterSprite.setLabelText("Bắt đầu");
		starterSprite.setListener(new StartGameAction(this));
		table2.setButtonStates(true, true);
	    } else if (n == 1) {
		table2.hideCannons();
	    } else {
		boolean bl = false;
		if (table2.getCurrentPlayer2().slotCol < 0) {
		    bl = true;
		}

		if (bl) {
		    getResources();
		    table2.blackCannonSprite.setLabelText("Ngồi xuống");
		    table2.blackCannonSprite
			    .setListener(new InsufficientFundsAction(this));
		    table2.setButtonStates(false, false);
		} else {
		    getResources();
		    table2.blackCannonSprite.setLabelText("Đứng lên");
		    table2.blackCannonSprite
			    .setListener(new SoundToggleCallback(this));

		    getResources();
		    table2.redCannonSprite.setLabelText("Sẵn sàng");
		    table2.redCannonSprite
			    .setListener(new ReadyIfAffordableAction(this));
		    table2.setButtonStates(false, true);
		}
	    }
	    break;
	}
	// Phase 2 hides the cannon buttons and lays out the remaining ones.
	case 2: {
	    table2.hideCannons();
	    table2.layoutButtons();
	    break;
	}
	}
    }

    @Override
    public final void showItemList(int i, List<ItemInfo> list) {
	super.showItemList(i, list);
	// Chess sounds are loaded only after the base list has been shown.
	SoundHolder.loadChessSounds(this);
    }

    @Override
    public final void sendIntFlag(int i, boolean flag) {
	// This method and the send methods below forward their arguments unchanged to the TableScene.
	// game must be a TableScene, or the cast throws ClassCastException.
	TableScene table = (TableScene) game;
	table.sendIntFlag(i, flag);
    }

    @Override
    protected final TableConfig2.TableSize createTableListener() {
	return TableConfig2.TableSize.TABLE2;
    }

    @Override
    protected final boolean isTableReady() {
	// The table is ready only when the session balance is at least the table's turnCounter. For
	// example, a balance of 500 with a turnCounter of 1000 is not ready.
	return GameSocketClient.getInstance().getCurrentSessionInfo()
		.getBalance() >= game.tableModel.turnCounter * 1;
    }

    @Override
    public final void sendIntPair(int i, int j) {
	TableScene table = (TableScene) game;
	table.sendIntPair(i, j);
    }

    @Override
    public final void sendFourBytesInt(byte b0, byte b1, byte b2, byte b3,
	    int i) {
	TableScene table = (TableScene) game;
	table.sendFourBytesInt(b0, b1, b2, b3, i);
    }

    @Override
    public final void sendBytePair(byte b0, byte b1) {
	TableScene table = (TableScene) game;
	table.sendBytePair(b0, b1);
    }

    @Override
    public final void sendByte(byte b0) {
	TableScene table = (TableScene) game;
	table.sendByte(b0);
    }

    @Override
    public final void sendTypeByte(byte b) {
	// Types 2 and 1 show static toasts from TableScene, and type 0 posts a RunOnUiTask to the UI
	// thread. Other values are ignored.
	switch (b) {
	case 2:
	    TableScene.showDrawRefusedToast();
	    break;
	case 1:
	    TableScene.showHandshakeToast();
	    break;
	case 0:
	    runOnUiThread(new RunOnUiTask(this));
	    break;
	default:
	    break;
	}
    }

    @Override
    public final void onPairUpdated(byte b, byte b1) {
	TableScene gameView = ((TableScene) game);
	// on a flipped board the piece index is mirrored to the other side
	if (gameView.flipped) {
	    // Swaps the two halves of a 32-entry range: index 3 becomes 19, and index 20 becomes 4.
	    b = (byte) ((b + 16) % 32);
	}
	// The piece gets its new type, is set to state 1, and refreshes its view.
	gameView.pieces[b].typeIndex = b1;
	BoardPieceSprite piece = gameView.pieces[b];
	piece.state = 1;
	piece.updateView();
    }

    @Override
    public final void onSingleUpdated(byte b) {
	((TableScene) game).flipMode = b;
	String flipMsg;
	if (b == 0) {
	    flipMsg = "không lật quân ăn";
	} else {
	    flipMsg = "có lật quân ăn";
	}
	Toaster.showToast(GameEngine.activity, "Chủ bàn đổi luật thành: "
		+ flipMsg);
	TableScene gameView = (TableScene) game;
	gameView.refreshPieceViews();
    }

    @Override
    public final void hideLoading() {
	// Loading stays shown while there is no current seat or its state is 2. Only other states
	// reach the base hideLoading.
	if (game.getCurrentSeat() == null) {
	    return;
	}
	boolean flag = true;
	if (game.getCurrentSeat().state == 2) {
	    flag = false;
	}
	if (flag) {
	    super.hideLoading();
	}
    }
}
