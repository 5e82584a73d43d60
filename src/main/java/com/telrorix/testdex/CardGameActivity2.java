/*
 * Runs a card-table screen. It loads card sheets, sends socket packets to a PacketHandler bound to
 * itself and builds a TableScene2 that most methods reach through casts to its CardRound model.
 * showDialog rewires the chip-set buttons for each round phase, and the action objects it attaches
 * call back into this activity. onItemChanged applies a played or passed hand to the scene by
 * moving sprites, advancing turns and redrawing the dialog. onSizeChanged applies a penalty and
 * ends the round by setting phase 100. These casts need game to be a TableScene2 and its
 * tableModel a CardRound.
 */
package com.telrorix.testdex;

import android.app.Activity;

public class CardGameActivity2 extends BaseGameActivity
        implements ExtendedGameView {

    /**
     * Loads the screen's sheets, then registers card regions 10, 12 and 13 in that order.
     */
    @Override
    public void onPrepare() {
        GameEngine.loadScreenSheets(this, 1, false);
        int[] regions = {10, 12, 13};
        for (int r : regions) {
            GameEngine.cardRegion(r);
        }
    }

    /**
     * The handler is installed before the base setup runs, so packets from here on reach this
     * activity's PacketHandler.
     */
    @Override
    public void onSceneReady() {
        GameSocketClient.getInstance()
                .setCallback(new PacketHandler(this));
        super.onSceneReady();
    }

    /**
     * Adds a new layer to the engine and keeps the TableScene2 in game; every later cast of game
     * to TableScene2 relies on this.
     */
    @Override
    public TableScreen createGameView() {
        Layer layer = new Layer();
        engine.layers.add(layer);
        game = new TableScene2(this);
        return game;
    }

    @Override
    protected String getLeaveWarningMessage() {
        getResources();
        // The amount shown is the leave penalty with grouping separators, e.g. 1500 becomes "1,500"
        // in an English locale. The separator follows the default locale.
        return String.format(
                "Bạn sẽ bị phạt %s$. Bạn có chắc chắn muốn thoát?",
                String.format("%,d", game.getGameType()));
    }

    /**
     * With no current seat, or with a leader that is idle, no bet is at stake and the base check
     * is skipped. Otherwise the base rule decides.
     */
    @Override
    protected boolean hasActiveBet() {
        if (game.getCurrentSeat() == null) return false;
        SamScene idle = ((CardRound) ((TableScene2) game).tableModel).getLeader();
        if (idle.isIdle()) return false;
        return super.hasActiveBet();
    }

    /**
     * Runs the base dialog first, then relabels and rewires chip-set buttons for the phase. Phases
     * 2 and 4 return as soon as they have set buttons. Phase 3, and phases 2 and 4 when they set
     * nothing, end in chipSet.reset(). Any other phase, such as the 100 set by onSizeChanged,
     * returns and leaves the buttons untouched.
     */
    @Override
    public void showDialog() {
        super.showDialog();
        switch (game.tableModel.phase) {
            case 2:
                // Flag phase — declare or not
                if ((game.tableModel.getSelected() == null
                        ? 2 : game.tableModel.getSelected().state) != 2) {
                    getResources();
                    game.chipSet.buttons[0].setLabelText("Báo Sâm");
                    game.chipSet.buttons[0].setListener(
                            new BaoSamAction(this));

                    getResources();
                    game.chipSet.buttons[1].setLabelText("Không báo");
                    game.chipSet.buttons[1].setListener(
                            new DeclineBaoSamAction(this));
                    game.chipSet.setButtonState(2, 0);
                    return;
                }
                break;

            case 3:
                break;

            case 4:
                // Play phase
                if (game.tableModel.currentIndex ==
                        game.tableModel.selectedIndex) {
                    // On a free turn only the play button at index 0 is offered. Otherwise play,
                    // skip and quick pick fill buttons 1, 3 and 0.
                    if (((CardRound) ((TableScene2) game)
                            .tableModel).isFreeTurn()) {
                        getResources();
                        game.chipSet.buttons[0].setLabelText("Đánh bài");
                        game.chipSet.buttons[0].setListener(
                                new PlayCardsAction(this));
                        game.chipSet.setButtonState(1, 0);
                    } else {
                        getResources();
                        game.chipSet.buttons[1].setLabelText("Đánh bài");
                        game.chipSet.buttons[1].setListener(
                                new PlayCardsAction(this));

                        getResources();
                        game.chipSet.buttons[3].setLabelText("Bỏ lượt");
                        game.chipSet.buttons[3].setListener(
                                new SkipTurnAction(this));

                        getResources();
                        game.chipSet.buttons[0].setLabelText("Chọn nhanh");
                        game.chipSet.buttons[0].setListener(
                                new QuickPickAction(this));
                        game.chipSet.setButtonState(2, 1);
                    }
                    // The scene stays non-interactive while the buttons wait; onItemChanged sets
                    // it back to true when the turn index matches.
                    game.interactive = false;
                    return;
                }
                break;

            default:
                return;
        }
        game.chipSet.reset();
    }

    /**
     * Passes the picked index and its hand on to the scene's countdown.
     */
    @Override
    public void onItemSelected(int index, CardHand item) {
        ((TableScene2) game).startCountdown(index, item);
    }

    /**
     * Applies a hand reported for the current turn. The hand is accepted only in phase 4 and, when
     * the turn is the selected seat's, only if every card is still in the leader's hand. Anything
     * else sends a packet built with code 59 and stops. An accepted hand refreshes the seats,
     * moves or creates card sprites, updates the CardRound model and redraws the dialog.
     */
    @Override
    public void onItemChanged(CardHand item) {
        TableScene2 scene = ((TableScene2) game);
        boolean passed = false;
        if (scene.tableModel.phase == 4) {
            passed = true;
            if (scene.tableModel.currentIndex ==
                    scene.tableModel.selectedIndex) {
                // One missing card rejects the whole hand, for example a three-card hand whose
                // second card has already left the leader's hand.
                for (Card c : item) {
                    if (((CardRound) scene.tableModel)
                            .getLeader().hand.findItem(
                            c.row, c.column) == null) {
                        passed = false;
                        break;
                    }
                }
            }
        }
        if (passed) {
            scene.refreshSeats();
            if (scene.tableModel.currentIndex ==
                    scene.tableModel.selectedIndex) {
                scene.interactive = true;
                // ToggleSprite input stays off while the hand is applied and is turned back on at
                // the end of an accepted hand.
                ToggleSprite.enabled = false;
                ToggleSprite.touchActive = false;
            }
            boolean played = false;
            // An empty hand is a pass. The current player is shown and the turn advances. The
            // round resolves if this was the last turn, and flying items are cleared if the next
            // turn is free.
            if (item.size() == 0) {
                ((CardRound) scene.tableModel)
                        .getCurrentPlayer().show();
                ((CardRound) scene.tableModel)
                        .nextTurn();
                scene.advanceTurn();
                if (((CardRound) scene.tableModel).isLastTurn())
                    scene.resolveRound();
                if (((CardRound) scene.tableModel).isFreeTurn())
                    scene.clearFlyingItems();
            } else {
                if (item.isFourOfAKind())
                    SoundHolder.laughSound.play();
                scene.clearFlyingItems();
                int current = scene.tableModel.currentIndex;
                // For the selected seat the existing sprites are taken out of the leader's moves
                // and appended to scene.items, and then the moves restart. Other seats get new
                // sprites built from each card.
                if (scene.tableModel.currentIndex ==
                        scene.tableModel.selectedIndex) {
                    for (Card c : item) {
                        ToggleSprite found = ((CardRound) scene.tableModel)
                                .getLeader().moves.findSeat(
                                c.row, c.column);
                        scene.removeActor(found);
                        ((CardRound) scene.tableModel)
                                .getLeader().moves.remove(found);
                        // Reading size before add puts each sprite at the end of items, so they
                        // keep the order in which they were played.
                        int size = scene.items.size();
                        scene.items.configureSeat(found);
                        scene.items.add(size, found);
                    }
                    ((CardRound) scene.tableModel)
                            .getLeader().moves.start();
                } else {
                    for (Card c : item) {
                        // A new sprite starts at the playing seat's moves centre, 37 less on x and
                        // 52 less on y; a centre at (200, 300) gives (163, 248).
                        ToggleSprite info = new ToggleSprite(
                                c.row, c.column,
                                ((SamScene) ((CardRound) scene.tableModel)
                                        .slots[current]).moves.centerX - 37f,
                                ((SamScene) ((CardRound) scene.tableModel)
                                        .slots[current]).moves.centerY - 52f);
                        int size = scene.items.size();
                        scene.items.configureSeat(info);
                        scene.items.add(size, info);
                    }
                }
                // Items are laid out before playCards updates the model. A true result skips the
                // warning, the turn advance and the overlay.
                scene.items.layoutItems();
                played = ((CardRound) scene.tableModel)
                        .playCards(item);
                // A play that does not end the round warns at one card left and moves the turn on.
                if (!played) {
                    ((CardRound) scene.tableModel)
                            .getCurrentPlayer().warnOneCardLeft();
                    scene.advanceTurn();
                }
            }
            // A pass and a play that does not end the round both show the overlay before the
            // dialog is rebuilt.
            if (!played) scene.showOverlay();
            scene.tableView.showDialog();
        } else {
            // A rejected hand returns right after this request, without reaching the
            // ToggleSprite.enabled reset at the end.
            Packet pkt = PacketFactory.create(
                    new PacketReader(), 59);
            GameSocketClient.getInstance().sendRequest(pkt);
            return;
        }
        // Turns sprite input back on for the next hand.
        ToggleSprite.enabled = true;
    }

    @Override
    public void onMessage(PacketReader packet) {
        ((TableScene2) game).readRoundUpdate(packet);
    }

    /**
     * Charges the penalty to seat index, splits the shares to the other seats, freezes the
     * leader's hand and ends the round.
     */
    @Override
    public void onSizeChanged(int index, int amount) {
        TableScene2 scene = ((TableScene2) game);
        scene.refreshSeats();
        CardRound model = (CardRound) scene.tableModel;
        // Counters are reset before any score changes.
        model.resetCounters();
        // The player at index moves by -amount*(activeCount-1). Every other non-null player whose
        // state is not 2 moves by amount*0.95, truncated toward zero. With amount 100 and
        // activeCount 4 that is -300 and +95; with amount 10 the others get +9.
        int totalShift = -amount * (model.activeCount - 1);
        int halfShift = (int) (amount * 0.95f);
        model.slots[index].addScore(totalShift);
        // Slots up to capacity are visited. Empty slots, slots in state 2 and the penalized seat
        // itself get no share.
        for (int i = 0; i < model.capacity; i++) {
            if (model.slots[i] == null) continue;
            if (model.slots[i].state == 2) continue;
            if (i == index) continue;
            model.slots[i].addScore(halfShift);
        }
        ((Activity) GameEngine.activity).getResources();
        scene.showStatusText("Phạt", "");
        // The leader's hand is frozen: no animation, no moving, no events and no tap toggling.
        SamScene leader = ((CardRound) scene.tableModel).getLeader();
        leader.moves.animating = false;
        leader.moves.setMovable(false);
        leader.moves.setEventsEnabled(false);
        leader.moves.setToggleOnTap(false);
        // Seat indices 0 to 3 finish spawning; empty seats are skipped.
        for (int j = 0; j < 4; j++) {
            SamScene s = (SamScene) scene.getSeat(j);
            if (s != null) s.finishSpawn();
        }
        ((CardRound) scene.tableModel).phase = 100;
        scene.tableView.showDialog();
    }

    @Override
    protected TableConfig2.TableSize createTableListener() {
        return TableConfig2.TableSize.TABLE4;
    }

    /**
     * The table is ready only when the balance covers ten times turnCounter. With turnCounter 50,
     * a balance of 500 passes and 499 fails.
     */
    @Override
    protected boolean isTableReady() {
        return GameSocketClient.getInstance()
                .getCurrentSessionInfo().getBalance() >=
                game.tableModel.turnCounter * 10;
    }

    /**
     * Forwards the toggle of unit idx to the scene.
     */
    @Override
    public void onToggled(int idx, boolean activated) {
        ((TableScene2) game).selectUnit(idx, activated);
    }
}
