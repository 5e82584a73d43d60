/*
 * Three-card table screen built on BaseGameActivity. createGameView creates a GameTableLogic, and
 * every other method here casts this.game to that type; onSceneReady points the socket client at a
 * TableUpdateHandler. showDialog rebuilds the action buttons from the table phase and the selected
 * seat's state, wiring them to BetCallback, ReadyIfAffordableAction, ClearAllCallback and
 * SendRequestCallback. Seat scores and cards arrive through setRange2, setItem and setItems. Back
 * presses are refused while a hand is in play.
 */
package com.telrorix.testdex;

public class ThreeCardActivity extends BaseGameActivity implements RoomListener
{
    // Screen initialization and layering
    @Override
    public final void onPrepare()
    {
        GameEngine.loadScreenSheets(this, 0, true);
        loadSounds();
    }
    @Override
    public final void onSceneReady()
    {
        // Installs TableUpdateHandler before the base class finishes its scene setup.
        GameSocketClient.getInstance().setCallback(new TableUpdateHandler(this));
        super.onSceneReady();
    }
    @Override
    public final TableScreen createGameView()
    {
        this.engine.layers.add(new Layer());
        // Every cast of this.game to GameTableLogic in this class depends on this assignment.
        this.game = new GameTableLogic(this);
        return this.game;
    }

    // Navigation — block back during active play phases
    @Override
    public void onBackPressed()
    {
        if (this.game != null)
        {
            GameTableLogic table = (GameTableLogic) this.game;
            // Back is allowed in phases 1 and 100, or when the current seat's state is 2; for
            // example, phase 2 with state 0 shows the wait toast and stays on the table.
            boolean isPlaying = table.tableModel.phase != 1 && table.tableModel.phase != 100;
            if (isPlaying && this.game.getCurrentSeat().state != 2)
            {
                getResources();
                Toaster.showToast(this, "Xin đợi ván bài kết thúc để thoát");
                return;
            }
        }
        super.onBackPressed();
    }
    @Override
    protected final boolean isTableReady()
    {
        // Requires five bet units, the same multiple BetCallback uses as its cap; with turnCounter
        // 100, the balance must be at least 500.
        return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= this.game.tableModel.turnCounter * 5;
    }
    @Override
    protected final TableConfig2.TableSize createTableListener()
    {
        return TableConfig2.TableSize.TABLE6;
    }

    // Action button management — rebuilds the reel layout based on game phase and hand state
    @Override
    public final void showDialog()
    {
        int phase = this.game.tableModel.phase;
        // With no selected seat the state counts as 2, which shows Ready and Bet in phase 1 and
        // resets the reels in phase 2.
        int selfState = (this.game.tableModel.getSelected() == null) ? 2 : this.game.tableModel.getSelected().state;

        switch (phase)
        {
            case 1:
                RoomType mode;
                // Phase 1: state 0 gets the actions for the room mode, state 1 gets a cleared
                // layout, and any other state gets the Ready and Bet buttons.
                if (selfState != 0)
                {
                    if (selfState == 1)
                    {
                        this.game.chipSet.reset();
                    }
                    else
                    {
                        LabelButton check = this.game.chipSet.bonusReel;
                        getResources();
                        check.setLabelText("Sẵn sàng");
                        check.setListener(new ReadyIfAffordableAction(this));

                        LabelButton bet = this.game.chipSet.reels[3];
                        getResources();
                        bet.setLabelText("Cược");
                        bet.setListener(new BetCallback(this));

                        this.game.chipSet.layoutReels(0, 1);

                        ReelLayout layout = this.game.chipSet;
                        Actor popup = layout.bonusReel;
                        // Centers the bonus reel horizontally at y 150; with screenWidth 800 and
                        // width 200, x is 300.
                        popup.x = GameEngine.screenWidth / 2 - layout.bonusReel.width / 2f;
                        popup.y = 150f;
                        popup.visible = true;
                        layout.bonusReel.busy = false;
                    }
                }
                else
                {
                    mode = this.gameMode;
                    if (mode == RoomType.SOLO)
                    {
                        showSoloActions();
                    }
                    else if (mode == RoomType.RANDOM)
                    {
                        showRandomActions();
                    }
                    else
                    {
                        showBetActions();
                    }
                }
                break;
            // Phase 2 offers Lật tất cả unless the state is 2; phase 3 clears the buttons; a phase
            // not listed here leaves the buttons as they are.
            case 2:
                if (selfState != 2)
                {
                    LabelButton dismiss1 = this.game.chipSet.reels[0];
                    getResources();
                    dismiss1.setLabelText("Lật tất cả");
                    dismiss1.setListener(new ClearAllCallback(this));
                    this.game.chipSet.layoutReels(1, 0);
                }
                else
                {
                    this.game.chipSet.reset();
                }
                break;
            case 3:
                this.game.chipSet.reset();
                break;
            // Phase 100: state 0 gets only Tiếp tục, and every other state also gets Cược on
            // reels[3].
            case 100:
                if (selfState == 0)
                {
                    LabelButton dismiss2 = this.game.chipSet.reels[0];
                    getResources();
                    dismiss2.setLabelText("Tiếp tục");
                    dismiss2.setListener(new SendRequestCallback(this));
                    this.game.chipSet.layoutReels(1, 0);
                }
                else
                {
                    LabelButton bet = this.game.chipSet.reels[3];
                    getResources();
                    bet.setLabelText("Cược");
                    bet.setListener(new BetCallback(this));

                    LabelButton dismiss3 = this.game.chipSet.reels[0];
                    getResources();
                    dismiss3.setLabelText("Tiếp tục");
                    dismiss3.setListener(new SendRequestCallback(this));

                    this.game.chipSet.layoutReels(1, 1);
                }
                break;
        }
    }

    // Seat and hand updates
    @Override
    public final void setRange2(int seatId, int score)
    {
        GameTableLogic logic = (GameTableLogic) this.game;
        // Only in phase 1 does the seat also run finishSpawn; in other phases just the score and
        // the panel value change.
        if (logic.tableModel.phase == 1)
        {
            ScoredWidget player = ((GameTable) logic.tableModel).getSeat(seatId);
            player.score = score;
            player.panel.setValue(score);
            player.finishSpawn();
        }
        else
        {
            ((GameTable) logic.tableModel).getSeat(seatId).score = score;
            ((GameTable) logic.tableModel).getSeat(seatId).panel.setValue(score);
        }
    }
    /**
     * One seat's cards go to playCards, while setItems sends a hand to submitCards.
     */
    @Override
    public final void setItem(int seatId, CardHand4 hand)
    {
        ((GameTableLogic) this.game).playCards(seatId, hand);
    }
    @Override
    public final void setItems(CardHand4 hand)
    {
        ((GameTableLogic) this.game).submitCards(hand);
    }
}
