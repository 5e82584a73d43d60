/*
 * Runs a board-game table screen in portrait mode. It builds the engine and camera, creates the
 * table handler, and wires the socket callback. It then picks the table's action buttons from the
 * table phase and the local seat's state. Most send methods pass straight through to the
 * TableStateHandler created in createGameView. Several confirmation popups attach a different
 * callback to the same confirmPopup field, so each new popup replaces the reference to the
 * previous one.
 */
package com.telrorix.testdex;

import android.os.Vibrator;

import java.util.List;

public class BoardGameActivity extends BaseGameActivity implements
        PokerEventListener {
    @Override
    public final void onPrepare() {
        // Screen sheets are loaded before the sounds.
        GameEngine.loadScreenSheets(this, 3, false);

        loadSounds();
    }

    @Override
    public final Engine createEngineOptions() {
        // The vibrator and the tall-screen setup must be ready before the engine config reads
        // GameEngine.screenWidth and viewport.
        this.vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        GameEngine.initTallScreen(this);

        // The view is 480 wide and GameEngine.screenWidth tall. createCamera sets the same two
        // values, so change both places together.
        EngineConfig engineConfig = new EngineConfig(EngineConfig.Orientation.PORTRAIT, new ViewSize(480.0F,
                GameEngine.screenWidth), GameEngine.viewport);

        engineConfig.fullscreen = true;
        engineConfig.audioOptions.enabled = true;

        return new Engine(engineConfig);
    }

    @Override
    protected final Camera createCamera() {
        // This camera is sized like the engine view: 480 wide and GameEngine.screenWidth tall.
        // updateBounds is called after both sizes are set.
        Camera localCamera = new Camera(0.0F, 0.0F, GameEngine.backgroundRegion());

        localCamera.width = 480.0F;
        localCamera.height = GameEngine.screenWidth;
        localCamera.updateBounds();

        return localCamera;
    }

    @Override
    public final void onSceneReady() {
        // The socket callback is installed before super.onSceneReady runs, so events arriving
        // during the base setup already reach the panel.
        GameSocketClient.getInstance().setCallback(new StatefulPanel(this));

        super.onSceneReady();
    }

    @Override
    public final TableScreen createGameView() {
        Engine localEngine = this.engine;

        // A new empty layer is added to the engine before the table handler is created.
        Layer localLayer = new Layer();
        localEngine.layers.add(localLayer);

        this.game = new TableStateHandler(this);

        return this.game;
    }

    @Override
    protected final String getLeaveWarningMessage() {
        getResources();
        String msg = "Bạn sẽ bị phạt %s$. Bạn có chắc chắn muốn thoát?";

        // The penalty is the game type value, formatted with grouping separators in the default
        // locale. For example, 10000 becomes "10,000" where commas are used for grouping.
        return String.format(msg, String.format("%,d", game.getGameType()));
    }

    @Override
    protected final boolean hasActiveBet() {
        return super.hasActiveBet();
    }

    @Override
    public final void resetView() {
        boolean inGuestMode;
        // A current seat whose state is 0 makes resetView open the setup dialog instead of running
        // the base reset. A null seat or any other state falls through to the base reset.
        if (game.getCurrentSeat() != null && game.getCurrentSeat().state == 0) {
            inGuestMode = true;
        } else {
            inGuestMode = false;
        }
        if (inGuestMode) {
            showConfirmDialog();
        } else {
            super.resetView();
        }
    }

    @Override
    protected final void showConfirmDialog() {
        confirmDialog = new ChessConfigDialog(this,
                (FlipRuleSettings) this.gameConfig, false);
        // The listener is set after show(). SetupDialogListener sends the chosen limit and flip
        // mode only when the confirm button is chosen.
        this.confirmDialog.show();
        ((ChessConfigDialog) this.confirmDialog).listener = new SetupDialogListener(this);
    }

    /**
     * sendEmpty, dismissDialogs and flush each create a centered ConfirmDialog3 with its own
     * question. The attached callback decides what happens on the answer: offering a draw,
     * replying to the opponent's draw offer, or resigning.
     */
    @Override
    public final void sendEmpty() {
        confirmPopup = new ConfirmDialog3(this, "Bạn chắc chắn muốn đề nghị hòa không ?");
        confirmPopup.showCentered(gameLayout);
        confirmPopup.listener = (new DialogCallback(this));
    }

    public final void dismissDialogs() {
        confirmPopup = new ConfirmDialog3(this, "Đối phương muốn hòa. Bạn có đồng ý không ?");
        confirmPopup.showCentered(gameLayout);
        confirmPopup.listener = (new DialogPacketListener(this));
    }

    @Override
    public final void flush() {
        confirmPopup = new ConfirmDialog3(this, "Bạn chắc chắn muốn chịu thua ?");
        confirmPopup.showCentered(gameLayout);
        confirmPopup.listener = (new ConfirmCallback(this));
    }

    @Override
    public final void showDialog() {
        // The buttons depend on the table phase and on the selected slot's state. With no selected
        // slot, the state counts as 2, which in phase 1 leads to the sit-down or ready branch.
        int phase = ((TableScreen) this.game).tableModel.phase;
        int state;
        if(((TableScreen) this.game).tableModel.getSelected()==null){
            state=2;
        }else {
            state= ((TableScreen) this.game).tableModel.getSelected().state;
        }
        ChessBattleScene table = (ChessBattleScene) this.game;

        // In phase 2, all cannon buttons are hidden and the buttons are laid out again.
        if (phase == 2) {
            table.hideCannons();
            table.layoutButtons();
        } else if (phase == 100) {
            // A negative slotCol means the current player has no seat. Only the sit-down action
            // is offered then, and both button states are off.
            if (table.getCurrentPlayer2().slotCol < 0) {
                getResources();
                table.blackCannonSprite.setLabelText("Ngồi xuống");
                table.blackCannonSprite.setListener(new BalanceCheckCallback(this));
                table.setButtonStates(false, false);
            } else {
                getResources();
                table.redCannonSprite.setLabelText("Đứng lên");
                table.redCannonSprite.setListener(new StartGameCallback(this));
                getResources();
                table.blackCannonSprite.setLabelText("Tiếp tục");
                table.blackCannonSprite.setListener(new SendRequestCallback(this));
                table.setButtonStates(false, true);
            }
            // Phases 100 and 1 both place the menu and resign buttons at (0, -100) and make them
            // visible.
            table.menuButton.x = 0.0F;
            table.menuButton.y = -100.0F;
            table.menuButton.visible = true;
            table.resignButton.x = 0.0F;
            table.resignButton.y = -100.0F;
            table.resignButton.visible = true;
        } else if (phase == 1) {
            table.menuButton.x = 0.0F;
            table.menuButton.y = -100.0F;
            table.menuButton.visible = true;
            table.resignButton.x = 0.0F;
            table.resignButton.y = -100.0F;
            table.resignButton.visible = true;

            // In phase 1, state 0 offers bet, bet-all and start, with both button states on. State
            // 1 hides every cannon button. Any other state offers sit-down for a player without a
            // seat, or stand-up and ready for a seated player.
            if (state == 0) {
                getResources();
                table.redCannonSprite.setLabelText("Tiền cược");
                table.redCannonSprite.setListener(new ForwardingCallback(this));
                table.extraCannonSprite.setLabelText("Cược tất");
                table.extraCannonSprite.setListener(new SeatSelectCallback(this));
                getResources();
                table.blackCannonSprite.setLabelText("Bắt đầu");
                table.blackCannonSprite.setListener(new StartGameAction(this));
                table.setButtonStates(true, true);
            } else if (state == 1) {
                table.hideCannons();
            } else {
                if (table.getCurrentPlayer2().slotCol < 0) {
                    getResources();
                    table.blackCannonSprite.setLabelText("Ngồi xuống");
                    table.blackCannonSprite.setListener(new BalanceCheckCallback(this));
                    table.setButtonStates(false, false);
                } else {
                    getResources();
                    table.redCannonSprite.setLabelText("Đứng lên");
                    table.redCannonSprite.setListener(new StartGameCallback(this));
                    getResources();
                    table.blackCannonSprite.setLabelText("Sẵn sàng");
                    table.blackCannonSprite.setListener(new ReadyIfAffordableAction(this));
                    table.setButtonStates(false, true);
                }
            }
        }
    }

    @Override
    public final void sendIntFlag(int idX, boolean useCountBasedLock) {
        ((TableStateHandler) this.game).sendIntFlag(idX, useCountBasedLock);
    }


    @Override
    protected final TableConfig2.TableSize createTableListener() {
        return TableConfig2.TableSize.TABLE2;
    }

    @Override
    protected final void initGameData() {
        this.gameConfig = new FlipRuleSettings(TableConfig2.TableSize.TABLE2);
    }

    @Override
    protected final boolean isTableReady() {
        // The table is ready when the session balance is at least turnCounter. For example, a
        // balance of 500 against a turnCounter of 600 returns false.
        return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= this.game.tableModel.turnCounter * 1;
    }

    @Override
    public final void sendIntPair(int paramInt1, int paramInt2) {
        ((TableStateHandler) this.game).sendIntPair(paramInt1, paramInt2);
    }

    @Override
    public final void sendFourBytesInt(byte sourceSeat, byte destIndex, byte promotionIndex,
                                       byte quantity, int captureType) {
        ((TableStateHandler) this.game).sendFourBytesInt(sourceSeat, destIndex, promotionIndex,
                quantity, captureType);
    }

    @Override
    public final void sendBytePair(byte paramByte1, byte paramByte2) {
        ((TableStateHandler) this.game).sendBytePair(paramByte1, paramByte2);
    }

    @Override
    public final void sendByte(byte paramByte) {
        ((TableStateHandler) this.game).sendByte(paramByte);
    }

    @Override
    public final void showItemList(int sessionId, final List<ItemInfo> seatInfo) {
        super.showItemList(sessionId, seatInfo);
        SoundHolder.loadChessSounds(this);
    }

    @Override
    public final void sendTypeByte(byte controlFlags) {
        // Code 0 runs PanelRunnable on the UI thread, code 1 shows the handshake toast, and code 2
        // shows the draw-refused toast. Any other value does nothing.
        switch (controlFlags) {
            case 0:
                runOnUiThread(new PanelRunnable(this));
                break;
            case 1:
                TableStateHandler.showHandshakeToast();
                break;
            case 2:
                TableStateHandler.showDrawRefusedToast();
                return;
        }
    }

    @Override
    public final void hideLoading() {
        // Loading stays visible when there is no current seat or when that seat's state is 2. It
        // is hidden only for any other state.
        if(game.getCurrentSeat()==null){
            return;
        }else {
            if(game.getCurrentSeat().state != 2){
                super.hideLoading();
            }
        }

    }
}
