/*
 * Runs a four-seat card table. It loads sprites, installs a packet handler that receives this
 * activity as its GameView, and applies each event to the BattleScreen held in game and its
 * BattleState model. Played groups are checked against the current hand before being animated;
 * score events add to seat totals and queue per-seat messages showing the new total. showDialog
 * then rebuilds the action buttons for the current phase. Most methods cast game and its
 * tableModel to BattleScreen and BattleState, so they rely on createGameView having run first.
 */
package com.telrorix.testdex;

/**
 * Card-game table activity. Handles loading, socket callbacks, and move logic.
 */
public class CardGameActivity extends BaseGameActivity implements GameView {

    // ── Asset loading ────────────────────────────────────────────────────────
    @Override
    public final void onPrepare() {
        // Loads the screen sheets first, then requests card regions for a fixed set of indices.
        GameEngine.loadScreenSheets(this, 1, false);
        int[] cardIndices = { 8, 9, 10, 12, 13 };
        for (int i = 0; i < cardIndices.length; i++) {
            GameEngine.cardRegion(cardIndices[i]);
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────
    @Override
    public final void onSceneReady() {
        // The handler is given this activity, which implements GameView, before the base class
        // finishes its own ready step.
        GameSocketClient.getInstance().setCallback(new GamePacketHandler(this));
        super.onSceneReady();
    }

    // ── Screen creation ──────────────────────────────────────────────────────
    @Override
    public final TableScreen createGameView() {
        // An extra empty layer is added to the engine before the screen is built. game is assigned
        // here because the other methods read it.
        Layer overlayLayer = new Layer();
        engine.layers.add(overlayLayer);
        game = new BattleScreen(this);
        return game;
    }

    @Override
    protected final TableConfig2.TableSize createTableListener() {
        // Fixes the table at four seats.
        return TableConfig2.TableSize.TABLE4;
    }

    // ── Socket callbacks ─────────────────────────────────────────────────────

    @Override
    public final void setPlayerCombo(int slot, CardGroup cards) {
        ((BattleScreen) game).startCountdown(slot, (TicketList) cards);
    }

    /**
     * validMove starts as phase == 2, so outside phase 2 the group is never applied. In phase 2,
     * when the selected seat is the one playing, every card must still be found in that seat's
     * current hand.
     */
    @Override
    public final void showCombo(CardGroup cards) {
        BattleScreen screen = (BattleScreen) game;
        // when the selected seat plays, every card must still be in its current hand
        boolean validMove = screen.tableModel.phase == 2;
        if (validMove && (screen.tableModel.currentIndex == screen.tableModel.selectedIndex)) {
            for (Card pos : cards) {
                if (((BattleState) screen.tableModel).getCurrentCard().hand.findItem(pos.row, pos.column) == null) {
                    validMove = false;
                    break;
                }
            }
        }

        // A rejected group sends a request built with code 59 and leaves the table untouched.
        if (!validMove) {
            Packet2 resync = PacketFactory.create(new PacketReader(), 59);
            GameSocketClient.getInstance().sendRequest(resync);
            return;
        }

        screen.resultShown = false;
        screen.refreshSeats();

        // On the selected seat's own turn, the screen becomes interactive and the toggle sprites
        // are switched off. The end of this method turns ToggleSprite.enabled back on.
        if (screen.tableModel.currentIndex == screen.tableModel.selectedIndex) {
            screen.interactive = true;
            ToggleSprite.enabled = false;
            ToggleSprite.touchActive = false;
        }

        boolean needsWait = false;
        // An empty group skips animation: the turn counter rises and the turn advances. The
        // last-round check can then reset cards, and the pause check can drop queued animations.
        if (cards.size() == 0) {
            ((BattleState) screen.tableModel).getActiveCard().showPanel();
            ((BattleState) screen.tableModel).incrementTurns();
            if (!((BattleState) screen.tableModel).advanceTurn2()) {
                screen.tableView.showDialog();
            }

            if (((BattleState) screen.tableModel).isLastRound()) {
                screen.resetCards();
            }
            if (((BattleState) screen.tableModel).isPaused()) {
                screen.clearPendingAnimations();
            }
        } else {
            // The sound plays for a 6- or 8-card pair run or for any quad. A pair run of another
            // size does not trigger it.
            if ((cards.size() == 6 && cards.isPairRun())
                    || (cards.size() == 8 && cards.isPairRun())
                    || cards.isQuad()) {
                SoundHolder.laughSound.play();
            }
            screen.clearPendingAnimations();
            screen.queueAnimations(screen.tableModel.currentIndex, cards);
            // setPendingMoves reports whether the move must wait. While it waits, the turn is not
            // advanced and the overlay is not shown here.
            needsWait = ((BattleState) screen.tableModel).setPendingMoves(cards);
            ((BattleState) screen.tableModel).getActiveCard().updateLabels();

            if (!needsWait) {
                if (!((BattleState) screen.tableModel).advanceTurn2()) {
                    screen.tableView.showDialog();
                }
            }
        }

        if (!needsWait) {
            screen.showOverlay();
        }

        screen.tableView.showDialog();
        ToggleSprite.enabled = true;
    }

    /**
     * Returns early when discardCard fails, so totals change only after an accepted discard.
     */
    @Override
    public final void setSeatScore(int seat, int value) {
        BattleScreen screen = (BattleScreen) game;
        if (!((BattleState) screen.tableModel).discardCard(seat)) {
            return;
        }
        ((BattleState) screen.tableModel).clearSelection();
        // Scales value by the number of other active players, divides by 0.95 and truncates toward
        // zero. Example: value 100 with activeCount 4 gives -300 / 0.95 ≈ -315.79, which is stored
        // as -315.
        int penalty = (int) (-value * (((BattleState) screen.tableModel).activeCount - 1) / 0.95F);
        ((BattleState) screen.tableModel).slots[seat].addScore(penalty);

        // Each other occupied seat whose state is not 2 gains value.
        for (int i = 0; i < ((BattleState) screen.tableModel).capacity; i++) {
            if (((BattleState) screen.tableModel).slots[i] != null
                    && ((BattleState) screen.tableModel).slots[i].state != 2
                    && i != seat) {
                ((BattleState) screen.tableModel).slots[i].addScore(value);
            }
        }

        GameEngine.activity.getResources();
        String prefixLoser = "Phạt";
        String prefixWinner = "";
        if (prefixLoser != "") prefixLoser = prefixLoser + "\n";
        if (prefixWinner != "") prefixWinner = prefixWinner + "\n";

        // Only seats with a nonzero total get a message: negative totals use the first label, and
        // positive ones get a plus sign. %,d groups digits by the default locale, so 12500 becomes
        // 12,500 under an English locale.
        for (int i = 0; i < ((BattleState) screen.tableModel).capacity; i++) {
            if (((BattleState) screen.tableModel).slots[i] != null
                    && (((BattleState) screen.tableModel).slots[i].state != 2)) {
                if (((BattleState) screen.tableModel).slots[i].totalScore < 0) {
                    ((BattleState) screen.tableModel).slots[i].enqueueMessage(
                            prefixLoser + String.format("%,d", ((BattleState) screen.tableModel).slots[i].totalScore) + "$");
                    ((BattleState) screen.tableModel).slots[i].showNextMessage();
                } else if (((BattleState) screen.tableModel).slots[i].totalScore > 0) {
                    ((BattleState) screen.tableModel).slots[i].enqueueMessage(
                            prefixWinner + "+" + String.format("%,d", ((BattleState) screen.tableModel).slots[i].totalScore) + "$");
                    ((BattleState) screen.tableModel).slots[i].showNextMessage();
                }
            }
        }

        // After the seats are refreshed, the current card's data is detached and the model moves
        // to phase 100 before the dialog is redrawn.
        screen.refreshSeats();
        ((BattleState) screen.tableModel).getCurrentCard().detachData();
        ((BattleState) screen.tableModel).phase = 100;
        screen.tableView.showDialog();
    }

    /**
     * Adds points to one seat and shows that seat's new total, not the amount just added.
     */
    @Override
    public final void setSeatState(int seat, int points) {
        BattleScreen screen = (BattleScreen) game;
        ((BattleState) screen.tableModel).clearSelection();
        ((BattleState) screen.tableModel).slots[seat].addScore(points);
        GameEngine.activity.getResources();
        String msg = "Thối";
        ((BattleState) screen.tableModel).slots[seat].enqueueMessage(
                msg + "\n" + String.format("%,d", ((BattleState) screen.tableModel).slots[seat].totalScore) + " $");
        ((BattleState) screen.tableModel).slots[seat].showNextMessage();
    }

    @Override
    public final void setSeatCombo(int seat, int count, CardGroup cards) {
        ((BattleScreen) game).showResult(seat, count, cards);
    }

    @Override
    public final void setSeatPlayed(int seat, int count, CardGroup cards) {
        ((BattleScreen) game).showWin(seat, count, cards);
    }

    /**
     * Charges seat 95 percent of amount, truncated, and credits victim the full amount. For
     * example, amount 1000 gives seat -950 and victim +1000. Each of the two seats then shows its
     * updated total.
     */
    @Override
    public final void setSeatCards(int seat, int victim, int amount) {
        BattleScreen screen = (BattleScreen) game;
        ((BattleState) screen.tableModel).clearSelection();
        ((BattleState) screen.tableModel).slots[seat].addScore((int) (-amount * 0.95F));
        ((BattleState) screen.tableModel).slots[victim].addScore(amount);
        GameEngine.activity.getResources();
        String victimMsg = "Bị chặt";
        ((BattleState) screen.tableModel).slots[victim].enqueueMessage(
                victimMsg + "\n" + String.format("%,d", ((BattleState) screen.tableModel).slots[victim].totalScore) + " $");
        ((BattleState) screen.tableModel).slots[victim].showNextMessage();
        GameEngine.activity.getResources();
        String chopMsg = "Chặt";
        ((BattleState) screen.tableModel).slots[seat].enqueueMessage(
                chopMsg + "\n+" + String.format("%,d", ((BattleState) screen.tableModel).slots[seat].totalScore) + " $");
        ((BattleState) screen.tableModel).slots[seat].showNextMessage();
    }

    // ── Game targets ─────────────────────────────────────────────────────────

    @Override
    protected final String getLeaveWarningMessage() {
        getResources();
        // The stake from getGameType is digit-grouped before being placed in the warning text.
        String amount = String.format("%,d", game.getGameType());
        return String.format("Bạn sẽ bị phạt %s$. Bạn có chắc chắn muốn thoát?", amount);
    }

    @Override
    protected final boolean hasActiveBet() {
        // Without a current seat there is never an active bet. An idle current seat (no cards
        // left) also clears it.
        if (game.getCurrentSeat() == null) {
            return false;
        }
        if (((BattleState) ((BattleScreen) game).tableModel).getCurrentCard().isIdle()) {
            return false;
        }
        return super.hasActiveBet();
    }

    @Override
    protected final boolean isTableReady() {
        // The balance must cover ten times the turn counter. For turnCounter 50, a balance of 500
        // or more passes.
        return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance()
                >= game.tableModel.turnCounter * 10;
    }

    // ── Dialog handling ──────────────────────────────────────────────────────
    @Override
    public final void showDialog() {
        super.showDialog();

        // Only phase 2 changes the buttons; in other phases they stay as the base class left them.
        switch (game.tableModel.phase) {
            case 2:
                // On other seats' turns the buttons are hidden. On the selected seat's turn, the
                // unpaused layout wires PlayListener, PassListener and QuickPickListener to
                // buttons 1, 3 and 0, while the paused layout wires only PlayListener to button 0.
                // In both cases interactive is cleared.
                if (game.tableModel.currentIndex != game.tableModel.selectedIndex) {
                    game.chipSet.hideButtons();
                } else {
                    if (!((BattleState) ((BattleScreen) game).tableModel).isPaused()) {
                        ReelLayout bg = game.chipSet;
                        getResources();
                        bg.buttons[1].setLabelText("Đánh bài");
                        bg.buttons[1].setListener(new PlayListener(this));
                        getResources();
                        bg.buttons[3].setLabelText("Bỏ lượt");
                        bg.buttons[3].setListener(new PassListener(this));
                        getResources();
                        bg.buttons[0].setLabelText("Chọn nhanh");
                        bg.buttons[0].setListener(new QuickPickListener(this));
                        bg.setButtonStates(2, 1);
                    } else {
                        getResources();
                        game.chipSet.buttons[0].setLabelText("Đánh bài");
                        game.chipSet.buttons[0].setListener(new PlayListener(this));
                        game.chipSet.setButtonStates(1, 0);
                    }
                    game.interactive = false;
                }
                break;
        }
    }
}
