package com.telrorix.testdex;

/**
 * Tiến lên miền Nam table activity (game 4): the twin of CardGameActivity on TableView and
 * RoundState, fed by TienLenPacketHandler.
 */
public class ClientContext extends BaseGameActivity implements RoomPacketListener {

    @Override
    public final void onPrepare() {
        GameEngine.loadScreenSheets(this, 1, false);
        int[] cardIndices = { 8, 9, 10, 12, 13 };
        for (int i = 0; i < cardIndices.length; i++) {
            GameEngine.cardRegion(cardIndices[i]);
        }
    }

    @Override
    public final void onSceneReady() {
        GameSocketClient.getInstance().setCallback(new TienLenPacketHandler(this));
        super.onSceneReady();
    }

    @Override
    public final TableScreen createGameView() {
        game = new TableView(this);
        return game;
    }

    @Override
    protected final TableConfig2.TableSize createTableListener() {
        return TableConfig2.TableSize.TABLE4;
    }

    // Command 26: the first seat and the own 13 cards.
    @Override
    public final void onListUpdated(int seat, CardGroup cards) {
        ((TableView) game).startCountdown(seat, cards);
    }

    // Command 29: the current seat plays these cards; none is a pass.
    @Override
    public final void onEntriesUpdated(CardGroup cards) {
        ((TableView) game).applyCards(cards);
    }

    // Command 36: the round ends with this seat's cards left.
    @Override
    public final void onEntriesAdded(int seat, CardGroup cards) {
        ((TableView) game).endRound(seat, cards);
    }

    // Command 77: the seat wins at once (thắng trắng) with these cards.
    @Override
    public final void onEntriesRemoved(int seat, CardGroup cards) {
        TableView screen = (TableView) game;
        RoundState state = (RoundState) screen.tableModel;
        screen.cancelCountdown();
        screen.clearChips();
        state.markWinner(seat);
        if (seat != state.selectedIndex) {
            ((DraggableSprite) state.slots[seat]).hand = cards;
        }
        screen.addChips(seat, cards);
        state.applyPenalty((DraggableSprite) state.slots[seat]);
        getResources();
        screen.showSeatLabels("", "Thắng trắng");
        ((DraggableSprite) state.slots[seat]).playAnimation(8);
        state.phase = 100;
        screen.tableView.showDialog();
    }

    // Command 78: nothing this table shows; chặt, thối and cóng follow from the plays.
    @Override
    public final void onDetailsUpdated(int seat, int index, int value) {
    }

    // Command -2: the seat leaves the round and pays value to each other active seat.
    @Override
    public final void onStatusChanged(int seat, int value) {
        TableView screen = (TableView) game;
        RoundState state = (RoundState) screen.tableModel;
        state.resetCounters();
        int penalty = (int) (-value * (state.activeCount - 1) / 0.95F);
        state.slots[seat].addScore(penalty);
        for (int i = 0; i < state.capacity; i++) {
            if (state.slots[i] != null && state.slots[i].state != 2 && i != seat) {
                state.slots[i].addScore(value);
            }
        }
        getResources();
        screen.showSeatLabels("Phạt", "");
        state.phase = 100;
        screen.tableView.showDialog();
    }

    @Override
    protected final String getLeaveWarningMessage() {
        getResources();
        String amount = String.format("%,d", game.getGameType());
        return String.format("Bạn sẽ bị phạt %s$. Bạn có chắc chắn muốn thoát?", amount);
    }

    @Override
    protected final boolean isTableReady() {
        return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                >= game.tableModel.turnCounter * 10;
    }

    @Override
    public final void showDialog() {
        super.showDialog();
        if (game.tableModel.phase != 2) {
            return;
        }
        // Other seats' turns hide the buttons. A free lead offers only the play button.
        if (game.tableModel.currentIndex != game.tableModel.selectedIndex) {
            game.chipSet.hideButtons();
        } else if (!((RoundState) game.tableModel).isFreeLeadActive()) {
            ReelLayout bg = game.chipSet;
            getResources();
            bg.buttons[1].setLabelText("Đánh bài");
            bg.buttons[1].setListener(new PlayComboAction(this));
            getResources();
            bg.buttons[3].setLabelText("Bỏ lượt");
            bg.buttons[3].setListener(new PassTurnAction());
            getResources();
            bg.buttons[0].setLabelText("Chọn nhanh");
            bg.buttons[0].setListener(new SuggestComboAction(this));
            bg.setButtonStates(2, 1);
            game.interactive = false;
        } else {
            getResources();
            game.chipSet.buttons[0].setLabelText("Đánh bài");
            game.chipSet.buttons[0].setListener(new PlayComboAction(this));
            game.chipSet.setButtonStates(1, 0);
            game.interactive = false;
        }
    }
}
