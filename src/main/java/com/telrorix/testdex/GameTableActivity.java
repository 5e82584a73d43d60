package com.telrorix.testdex;

import android.app.Activity;

/**
 * Game table activity that creates a LiengTable as its game view, routes socket packets to a
 * BetPacketHandler and forwards each table event callback to the matching LiengTable method. It
 * also sets up the action buttons for the current turn and decides when a bet is active and when
 * the balance covers a turn. Many methods cast this.game or its model to LiengTable types, so they
 * rely on createGameView installing a LiengTable.
 */
public class GameTableActivity extends BaseGameActivity implements TableEventListener {

    @Override
    public final void onPrepare() {
        GameEngine.loadScreenSheets(this, 0, true);
        loadSounds();
    }

    @Override
    public final void onSceneReady() {
        // The packet handler is registered before the base class's scene-ready step runs.
        GameSocketClient.getInstance().setCallback(new BetPacketHandler(this));
        super.onSceneReady();
    }

    @Override
    public final TableScreen createGameView() {
        Engine engine = this.engine;
        Layer tableLayer = new Layer();
        engine.layers.add(tableLayer);
        this.game = new LiengTable(this);
        return this.game;
    }

    @Override
    protected final boolean hasActiveBet() {
        // There is no active bet when there is no current seat or the current row is inactive.
        // Only otherwise does the base rule decide.
        if (this.game.getCurrentSeat() == null) {
            return false;
        }
        if (!((PlayerCardList) ((LiengTable) this.game).tableModel).getCurrentAsRow().active) {
            return false;
        }
        return super.hasActiveBet();
    }

    @Override
    public final void showDialog() {
        LabelButton button;
        super.showDialog();
        // In phase 3 on the player's own turn (currentIndex equals selectedIndex), buttons 3 and 2
        // always get a label and a listener. Buttons 1 and 0 are set up only when canAfford is
        // true, and canAfford also chooses setRange(2, 2) over setRange(0, 2).
        switch (this.game.tableModel.phase) {
            case 3:
                PlayerSlots model = this.game.tableModel;
                if (model.currentIndex == model.selectedIndex) {
                    button = this.game.chipSet.buttons[3];
                    ((Activity) this).getResources();
                    button.setLabelText("Úp bỏ");
                    button.setListener(new SurrenderConfirmListener(this));
                    button = this.game.chipSet.buttons[2];
                    ((Activity) this).getResources();
                    button.setLabelText("Theo");
                    button.setListener(new SimpleConfirmListener(this));
                    if (((LiengTable) this.game).canAfford()) {
                        button = this.game.chipSet.buttons[1];
                        ((Activity) this).getResources();
                        button.setLabelText("Tố");
                        button.setListener(new LiengTopUpAction(this));
                        button = this.game.chipSet.buttons[0];
                        ((Activity) this).getResources();
                        button.setLabelText("Tố tất");
                        button.setListener(new ShowConfirmDialogAction(this));
                        this.game.chipSet.setRange(2, 2);
                        return;
                    }
                    this.game.chipSet.setRange(0, 2);
                    return;
                }
                // not this player's turn: falls through to the reset below
            case 4:
                // Phase 4, and phase 3 off turn, clear the chip set. Any other phase keeps what
                // super.showDialog set up.
                this.game.chipSet.reset();
                return;
            default:
                return;
        }
    }

    /**
     * This callback and the five below only cast this.game to LiengTable and forward their
     * arguments to it unchanged.
     */
    @Override
    public final void onEvent(PriorityList priorityList, int round) {
        ((LiengTable) this.game).startRound(priorityList, round);
    }

    @Override
    public final void onReset() {
        ((LiengTable) this.game).startRound();
    }

    @Override
    public final void onStateChanged(int newPhase) {
        ((LiengTable) this.game).placeBet(newPhase);
    }

    @Override
    public final void onTimer(int tick) {
        ((LiengTable) this.game).raiseBet(tick);
    }

    @Override
    public final void onCardsDealt(int[] dealerCards, TicketList resultViewStates) {
        ((LiengTable) this.game).showResults(dealerCards, resultViewStates);
    }

    @Override
    public final void onScore(int points) {
        ((LiengTable) this.game).switchTurn(points);
    }

    @Override
    protected final TableConfig2.TableSize createTableListener() {
        return TableConfig2.TableSize.TABLE6;
    }

    @Override
    protected final boolean isTableReady() {
        // Compares the session balance with turnCounter. For example, with a turnCounter of 500 a
        // balance of 499 gives false and 500 gives true.
        return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= this.game.tableModel.turnCounter * 1;
    }
}
