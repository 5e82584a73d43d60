/*
 * Drives a four-seat card-table scene. It decodes table snapshots from a PacketReader into the
 * RoundState held in tableModel, applies played cards, charges stakes and penalties, and shows
 * each seat's score change as a queued message. Cards lying on the table live in the chips
 * SpriteList: addChips fills it and clearChips empties it. Every method casts tableModel to
 * RoundState, so all of them share one round model. startCountdown sets phase 2, applyCards
 * accepts plays only in phase 2, and endRound sets phase 100, which later snapshots treat as
 * carrying no round data.
 */
package com.telrorix.testdex;

import android.app.Activity;

import java.util.Iterator;

public final class TableView extends SlotSpriteScene implements TouchListener {
    /**
     * Sprites of the cards currently on the table, laid out in one centred row. The constructor
     * sets the layout.
     */
    private SpriteList chips = new SpriteList();

    @Override
    public final CardActor getCurrentSeat() {
        // The rest of the class treats getFirstPlayer as the local player's seat: the hand from
        // the snapshot record whose index equals selectedIndex is stored there.
        return ((RoundState) this.tableModel).getFirstPlayer();
    }

    @Override
    public final CardActor getSeat(int slotIndex) {
        // The index is not range-checked here, so callers must pass a value below slots.length.
        // The cast assumes that slots hold DraggableSprite objects.
        return (DraggableSprite) ((RoundState) this.tableModel).slots[slotIndex];
    }

    public TableView(ClientContext context) {
        super(context);
        // Cards are 160 wide with a 20 gap, centred horizontally on the screen at y 240. The
        // spacing of 0 on y keeps them in a single row.
        this.chips.itemWidth = 160;
        this.chips.centerX = GameEngine.screenWidth / 2;
        this.chips.centerY = 240.0f;
        this.chips.spacingX = 20.0f;
        this.chips.spacingY = 0.0f;
        // The scene registers itself as the list's TouchListener, so touch events on table cards
        // arrive in onConfirm.
        this.chips.setListener(this);
        // Every RoundState cast in this class depends on this assignment.
        this.tableModel = new RoundState();
    }

    @Override
    protected final int getPlayerCount() {
        // The seat count is fixed at four.
        return 4;
    }

    @Override
    public final int getGameType() {
        // The value is turnCounter * 2 * (activeCount - 1). For example, turnCounter 5 with 4
        // active seats gives 5 * 2 * 3 = 30, and 90 when AppConstants.isNewTlmnServer triples it.
        int value = (((RoundState) this.tableModel).turnCounter * 2) * (((RoundState) this.tableModel).activeCount - 1);
        return AppConstants.isNewTlmnServer ? value * 3 : value;
    }

    @Override
    public final boolean applyTableUpdate(PacketReader reader) {
        // The superclass consumes the common header first. Everything below reads the following
        // bytes in a fixed order, so any read added or removed shifts every later field.
        if (!super.applyTableUpdate(reader)) {
            return false;
        }
        // Phases 1 and 100 carry no round fields, so for those phases only the dialog is
        // refreshed.
        if (this.tableModel.phase != 1 && this.tableModel.phase != 100) {
            byte slot;
            ((RoundState) this.tableModel).currentIndex = reader.readByte();
            ((RoundState) this.tableModel).roundType = reader.readByte();
            ((RoundState) this.tableModel).isFreeLead = reader.readByte() == 1;
            ((RoundState) this.tableModel).turnIndex = reader.readByte();
            ((RoundState) this.tableModel).turnCounter2 = reader.readByte();
            ((RoundState) this.tableModel).passCount = reader.readByte();
            ((RoundState) this.tableModel).hasPendingRoll = reader.readByte() == 1;
            // A seat byte of -1 means no player and maps to null. Any other byte outside the slots
            // range rejects the whole packet.
            slot = reader.readByte();
            if (slot != (byte) -1 && !isSeatIndex(slot)) {
                return false;
            }
            ((RoundState) this.tableModel).previousPlayer = slot == (byte) -1 ? null : (DraggableSprite) ((RoundState) this.tableModel).slots[slot];
            slot = reader.readByte();
            if (slot != (byte) -1 && !isSeatIndex(slot)) {
                return false;
            }
            ((RoundState) this.tableModel).currentPlayer = slot == (byte) -1 ? null : (DraggableSprite) ((RoundState) this.tableModel).slots[slot];
            ((RoundState) this.tableModel).savedIndex = reader.readByte();
            ((RoundState) this.tableModel).currentCombo = new CardGroup();
            // Each combo is a count byte followed by that many card codes. A zero or negative
            // count reads no cards and leaves the group empty.
            slot = reader.readByte();
            for (int i = 0; i < slot; i++) {
                ((RoundState) this.tableModel).currentCombo.add(Card.fromCode(reader.readByte()));
            }
            ((RoundState) this.tableModel).lastCombo = ((RoundState) this.tableModel).currentCombo;
            ((RoundState) this.tableModel).previousCombo = new CardGroup();
            // The previous combo uses the same count-then-codes layout as the current one.
            slot = reader.readByte();
            for (int j = 0; j < slot; j++) {
                ((RoundState) this.tableModel).previousCombo.add(Card.fromCode(reader.readByte()));
            }

            byte index;
            byte spawnFlag;
            // Per-seat records fill the rest of the packet: seat, state, spawn flag, row, locked
            // flag, and for the local seat a card count plus its cards. A bad seat index returns
            // false, but seats updated by earlier records keep their new values.
            while (reader.hasMore()) {
                index = reader.readByte();
                if (!isSeatIndex(index)) {
                    return false;
                }
                ((DraggableSprite) ((RoundState) this.tableModel).slots[index]).setState2(reader.readByte());
                // The spawn flag is read now, to keep the byte order, but it is applied only at
                // the end of the record.
                spawnFlag = reader.readByte();
                ((DraggableSprite) ((RoundState) this.tableModel).slots[index]).slotRow = reader.readByte();
                // Seats in state 0 replay the animation chosen by their row.
                if (((DraggableSprite) ((RoundState) this.tableModel).slots[index]).getState() == 0) {
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[index]).playAnimation(((DraggableSprite) ((RoundState) this.tableModel).slots[index]).slotRow);
                }
                ((DraggableSprite) ((RoundState) this.tableModel).slots[index]).setLocked(reader.readByte() == 1);
                // Only the local seat's record carries hand cards. Other seats' records end after
                // the locked flag.
                if (index == ((RoundState) this.tableModel).selectedIndex) {
                    int cardCount;
                    CardGroup hand = new CardGroup();
                    cardCount = reader.readByte();
                    for (int k = 0; k < cardCount; k++) {
                        hand.add(Card.fromCode(reader.readByte()));
                    }
                    // The marker in seatViews[0] is placed at x 20 and shown whenever the local
                    // hand is rebuilt.
                    this.seatViews[0].x = 20.0f;
                    this.seatViews[0].visible = true;
                    DraggableSprite player = ((RoundState) this.tableModel).getFirstPlayer();
                    player.setHand(hand);
                    // Every card sprite in the hand is set to phase 1 before the hand animation
                    // starts and is waited on.
                    Iterator it = player.moves.iterator();
                    while (it.hasNext()) {
                        ((ToggleSprite) it.next()).setPhase(1);
                    }
                    player.moves.startAndWait();
                    ((RoundState) this.tableModel).getFirstPlayer().attachCallback(this);
                }
                // A flag of 1 starts the drag state. Any other value completes the spawn.
                if (spawnFlag == (byte) 1) {
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[index]).beginDrag();
                } else {
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[index]).finishSpawn();
                }
            }
            // currentIndex owns the cards on the table. It is validated only when there are cards,
            // because an empty combo never indexes slots.
            int ownerIdx = ((RoundState) this.tableModel).currentIndex;
            if (((RoundState) this.tableModel).currentCombo.size() != 0 && !isSeatIndex(ownerIdx)) {
                return false;
            }
            Iterator it = ((RoundState) this.tableModel).currentCombo.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                // Each card starts at its owner's hand centre offset by -37 and -52, for example a
                // centre of (400, 300) gives (363, 248). The chips layout then moves it into
                // place.
                ToggleSprite cardInfo = new ToggleSprite(card.row, card.column, ((DraggableSprite) ((RoundState) this.tableModel).slots[ownerIdx]).moves.centerX - 37.0f, ((DraggableSprite) ((RoundState) this.tableModel).slots[ownerIdx]).moves.centerY - 52.0f);
                SpriteList spriteList = this.chips;
                // Appending at index size() keeps the cards in their arrival order after
                // configureSeat prepares each sprite.
                int spriteCount = this.chips.size();
                spriteList.configureSeat(cardInfo);
                spriteList.add(spriteCount, cardInfo);
            }
            // The cards' animation finishes before the overlay is shown.
            this.chips.startAndWait();
            showOverlay();
        }
        // Runs for every phase, including 1 and 100.
        this.tableView.showDialog();
        return true;
    }

    private boolean isSeatIndex(int index) {
        // Valid indices are 0 to slots.length - 1. With four slots, -1 and 4 fail and 0 to 3 pass.
        return index >= 0 && index < ((RoundState) this.tableModel).slots.length;
    }

    /**
     * Completes the spawn of every occupied seat whose state is not 2, shows the score results,
     * then starts a free lead. The long flags j and j2 act only as true or false.
     */
    private void settleSeats() {
        long j = 1;
        long j2;
        for (int i = 0; i < ((RoundState) this.tableModel).capacity; i++) {
            // Null slots and seats in state 2 are skipped here, as in every other seat loop in
            // this class.
            if ((((RoundState) this.tableModel).slots[i] == null ? 1 : 0) == 0) {
                if (((DraggableSprite) ((RoundState) this.tableModel).slots[i]).state != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                if (j2 != 0) {
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).finishSpawn();
                }
            }
        }
        // showSeatResults calls tryBomb, so bomb scoring is settled before startFreeLead opens the
        // next lead.
        showSeatResults();
        ((RoundState) this.tableModel).startFreeLead();
    }

    /**
     * Runs tryBomb first, so totalScore includes its effect. Then each active seat with a non-zero
     * total gets a labelled message. A negative total shows unsigned text, a positive total gets a
     * leading "+", and zero shows nothing. "%,d" groups digits by locale, for example -12000
     * becomes -12,000 in an English locale.
     */
    private void showSeatResults() {
        long j = 1;
        long j2;
        ((RoundState) this.tableModel).tryBomb();
        for (int i = 0; i < ((RoundState) this.tableModel).capacity; i++) {
            if ((((RoundState) this.tableModel).slots[i] == null ? 1 : 0) == 0) {
                if (((DraggableSprite) ((RoundState) this.tableModel).slots[i]).state != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                if (j2 != 0) {
                    if (((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore < 0) {
                        ((Activity) GameEngine.activity).getResources();
                        ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).enqueueMessage(new StringBuilder(String.valueOf("Bị chặt")).append("\n").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore)})).append(" $").toString());
                        ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).showNextMessage();
                    } else if (((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore > 0) {
                        ((Activity) GameEngine.activity).getResources();
                        ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).enqueueMessage(new StringBuilder(String.valueOf("Chặt")).append("\n+").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore)})).append(" $").toString());
                        ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).showNextMessage();
                    }
                }
            }
        }
    }

    /**
     * The superclass check runs first, and when it fails no state here changes. On success the
     * method settles seats, sets round i, charges each active seat its stake, announces the
     * totals, hands the moves to the local seat and enters phase 2.
     */
    @Override
    public final boolean startCountdown(int i, TicketList moves) {
        long j = 1;
        long j2;
        if (!super.startCountdown(i, moves)) {
            return false;
        }
        // Seats are settled before the round number changes.
        settleSeats();
        ((RoundState) this.tableModel).setRound(i);
        RoundState roundState = (RoundState) this.tableModel;
        // Counters are reset before the stake is charged, so the messages below show totals taken
        // after the charge.
        roundState.resetCounters();
        for (int i2 = 0; i2 < roundState.capacity; i2++) {
            if (roundState.slots[i2] != null) {
                if (roundState.slots[i2].state != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                // Each active seat is charged turnCounter * 2. For example, turnCounter 500 adds
                // -1000.
                if (j2 != 0) {
                    ((DraggableSprite) roundState.slots[i2]).addScore(roundState.turnCounter * -2);
                }
            }
        }
        // Second pass: each active seat now shows its total under the stake label.
        for (int j3 = 0; j3 < ((RoundState) this.tableModel).capacity; j3++) {
            if ((((RoundState) this.tableModel).slots[j3] == null ? 1 : 0) == 0) {
                if (((DraggableSprite) ((RoundState) this.tableModel).slots[j3]).state != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                if (j2 != 0) {
                    ((Activity) GameEngine.activity).getResources();
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[j3]).enqueueMessage(new StringBuilder(String.valueOf("Đặt cược")).append("\n").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.tableModel).slots[j3]).totalScore)})).append(" $").toString());
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[j3]).showNextMessage();
                }
            }
        }
        ((RoundState) this.tableModel).getFirstPlayer().onReleased(moves);
        ((RoundState) this.tableModel).getFirstPlayer().attachCallback(this);
        // The overlay comes up before phase 2 is set. Phase 2 is the only phase in which
        // applyCards accepts cards.
        showOverlay();
        ((RoundState) this.tableModel).phase = 2;
        this.tableView.showDialog();
        return true;
    }

    public static void requestTable() {
        // Sends an empty CardGroup through PacketFactory2. No table state is read or changed.
        PacketFactory2.sendTicketList(new CardGroup());
    }

    /**
     * Ends the round for the seat at seatIndex, with remainingCards as the cards it still held. A
     * seatIndex of -1 skips all scoring and only cancels, shows results, clears the table and sets
     * phase 100.
     */
    public final void endRound(int seatIndex, CardGroup remainingCards) {
        // The countdown is cancelled and current results are shown before the table cards are
        // cleared and the penalties below are worked out.
        super.cancelCountdown();
        showSeatResults();
        clearChips();
        RoundState round = (RoundState) this.tableModel;
        if (seatIndex != -1) {
            // The local seat keeps its own hand model. For any other seat, the remaining cards
            // become its hand, so the checks below can read them.
            round.markPlayed(seatIndex);
            if (seatIndex != round.selectedIndex) {
                ((DraggableSprite) round.slots[seatIndex]).hand = remainingCards;
            }
        }
        if (seatIndex != -1) {
            // showSeatDelta applies RoundState.applyPenalty to the seat and shows the change.
            showSeatDelta((DraggableSprite) ((RoundState) this.tableModel).slots[seatIndex]);
            DraggableSprite seat = (DraggableSprite) ((RoundState) this.tableModel).slots[seatIndex];
            RoundState state = (RoundState) this.tableModel;
            state.resetCounters();
            CardGroup cardGroup = (CardGroup) seat.hand;
            // the only card left is the three of spades
            if (cardGroup.size() == 1 && ((Card) cardGroup.get(0)).row == (byte) 3 && ((Card) cardGroup.get(0)).column == Card.TYPE_D) {
                // Example: turnCounter 1000 with 4 active seats gives -3000. For the local seat
                // this is capped by its balance, so a balance of 2000 gives max(-3000, -2000) =
                // -2000. For other seats the cap is their seatIndex field.
                int multiplier = state.turnCounter;
                int max = Math.max(-((state.activeCount - 1) * multiplier),
                        -(seat.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : seat.seatIndex));
                // Others receive 95% of the loss, truncated: 2000 becomes 1900. With more than two
                // active seats it is split by integer division, so 1900 / 3 = 633 for each.
                int pot = (int) (-max * 0.95f);
                if (state.activeCount > 2) {
                    pot /= state.activeCount - 1;
                }
                seat.addScore(max);
                for (int i2 = 0; i2 < state.capacity; i2++) {
                    if (state.slots[i2] != null && state.slots[i2].state != 2 && state.slots[i2] != seat) {
                        ((DraggableSprite) state.slots[i2]).addScore(pot);
                    }
                }
            }
            ((Activity) GameEngine.activity).getResources();
            // The label goes to every seat with a non-zero total, whether or not the penalty above
            // applied.
            showSeatLabels("Thối 3 bích", "");
            // Counters are reset again, so the hand-penalty step starts from fresh totals.
            seat = (DraggableSprite) ((RoundState) this.tableModel).slots[seatIndex];
            state = (RoundState) this.tableModel;
            state.resetCounters();
            cardGroup = (CardGroup) seat.hand;
            int[] rankCounts = cardGroup.countRanks();
            // twos, four of a kind and three consecutive pairs left in hand add to the penalty
            int bonusUnits = 0;
            Iterator it = cardGroup.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                // Each two adds one unit, and a two of column TYPE_B or TYPE_C adds a second. For
                // example, a TYPE_B two plus a TYPE_D two gives 3 units.
                if (card.row == (byte) 2) {
                    bonusUnits++;
                    if (card.column == Card.TYPE_B || card.column == Card.TYPE_C) {
                        bonusUnits++;
                    }
                }
            }
            // Rank indices 0 to 11 are checked, and each rank held four times adds 2 units.
            for (int i2 = 0; i2 < 12; i2++) {
                if (rankCounts[i2] == 4) {
                    bonusUnits += 2;
                }
            }
            // Windows of three ranks starting at 0 to 9 are checked. Only the first window where
            // every count is at least 2 scores, so this adds 2 at most once. For example, counts
            // of 2 or more at ranks 4, 5 and 6 add 2.
            for (int start = 0; start <= 9; start++) {
                boolean fullRun = true;
                for (int r = start; r < start + 3; r++) {
                    if (rankCounts[r] < 2) {
                        fullRun = false;
                        break;
                    }
                }
                if (fullRun) {
                    bonusUnits += 2;
                    break;
                }
            }
            // The payee is the active seat whose slotRow is one less than the loser's. If no seat
            // matches, the loop ends on the last active seat it scanned.
            if (bonusUnits != 0) {
                DraggableSprite neighbor = null;
                for (int i2 = 0; i2 < state.capacity; i2++) {
                    if (state.slots[i2] != null && state.slots[i2].state != 2) {
                        neighbor = (DraggableSprite) state.slots[i2];
                        if (neighbor.slotRow == seat.slotRow - 1) {
                            break;
                        }
                    }
                }
                if (neighbor != null) {
                    // Example: 3 units at turnCounter 1000 gives -3000, subject to the same cap as
                    // above. The neighbour then gains (int) (3000 * 0.95) = 2850.
                    int max = Math.max(-(bonusUnits * state.turnCounter),
                            -(seat.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : seat.seatIndex));
                    int gain = (int) (-max * 0.95f);
                    seat.addScore(max);
                    neighbor.addScore(gain);
                }
            }
            ((Activity) GameEngine.activity).getResources();
            showSeatLabels("Thối", "");
            // The loser's remaining cards are laid out on the table before its row animation
            // plays.
            addChips(seatIndex, remainingCards);
            seat = (DraggableSprite) ((RoundState) this.tableModel).slots[seatIndex];
            seat.playAnimation(seat.slotRow);
        }
        ((RoundState) this.tableModel).phase = 100;
        this.tableView.showDialog();
    }

    public final boolean applyCards(CardGroup receivedCards) {
        boolean legalMove;
        // Cards are accepted only in phase 2. On the local turn, every card must also be found in
        // the local hand by row and column.
        if (this.tableModel.phase != 2) {
            legalMove = false;
        } else {
            legalMove = true;
            if (this.tableModel.currentIndex == this.tableModel.selectedIndex) {
                Iterator it = receivedCards.iterator();
                while (it.hasNext()) {
                    Card card = (Card) it.next();
                    if (((RoundState) this.tableModel).getFirstPlayer().hand.findItem(card.row, card.column) == null) {
                        legalMove = false;
                        break;
                    }
                }
            }
        }
        if (!legalMove) {
            // A rejected play sends request 59 with an empty body and returns false before any
            // table state changes.
            GameSocketClient.getInstance().sendRequest(PacketFactory.create(new PacketReader(), 59));
            return false;
        }
        refreshSeats();
        // On the local turn, ToggleSprite touch flags stay off until ToggleSprite.enabled is set
        // back to true at the end of this method.
        if (this.tableModel.currentIndex == this.tableModel.selectedIndex) {
            interactive = true;
            ToggleSprite.enabled = false;
            ToggleSprite.touchActive = false;
        }
        // An empty group is a pass. With a pending roll, the round-over check runs before
        // advancing. Otherwise the turn advances first and then the final-turn check runs.
        if (receivedCards.size() == 0) {
            ((RoundState) this.tableModel).getCurrentPlayer().beginDrag();
            ((RoundState) this.tableModel).incrementTurn();
            if (((RoundState) this.tableModel).hasPendingRoll) {
                if (((RoundState) this.tableModel).isRoundOver()) {
                    settleSeats();
                }
                if (!((RoundState) this.tableModel).advanceToPlayable()) {
                    this.tableView.showDialog();
                }
            } else {
                if (!((RoundState) this.tableModel).advanceToPlayable()) {
                    this.tableView.showDialog();
                }
                if (((RoundState) this.tableModel).isFinalTurn()) {
                    settleSeats();
                }
            }
            // When a free lead has begun, the passed-over cards leave the table.
            if (((RoundState) this.tableModel).isFreeLeadActive()) {
                clearChips();
            }
        } else {
            // Six- or eight-card pair runs and quads trigger the sound.
            if ((receivedCards.size() == 6 && receivedCards.isPairRun())
                    || (receivedCards.size() == 8 && receivedCards.isPairRun())
                    || receivedCards.isQuad()) {
                SoundHolder.laughSound.play();
            }
            // The previous cards are cleared before the new ones are placed under currentIndex.
            // After that, playCombo decides acceptance, and a rejected combo settles the seats.
            clearChips();
            addChips(this.tableModel.currentIndex, receivedCards);
            boolean comboAccepted = ((RoundState) this.tableModel).playCombo(receivedCards);
            if (!comboAccepted) {
                settleSeats();
            }
            // A current player who is idle after this play locks the round, and their score change
            // and animation are shown.
            if (((RoundState) this.tableModel).getCurrentPlayer().isIdle()) {
                ((RoundState) this.tableModel).lockRound();
                showSeatDelta(((RoundState) this.tableModel).getCurrentPlayer());
                DraggableSprite current = ((RoundState) this.tableModel).getCurrentPlayer();
                current.playAnimation(current.slotRow);
                // When passCount is 1, every active seat that isFinished is passed, labelled and
                // animated with 9, and then pays a penalty.
                if (((RoundState) this.tableModel).passCount == 1) {
                    ((RoundState) this.tableModel).tryOnePlayHigh();
                    ((Activity) GameEngine.activity).getResources();
                    showSeatLabels("", "3 bích cuối");
                    for (int slot = 0; slot < ((RoundState) this.tableModel).capacity; slot++) {
                        if (((RoundState) this.tableModel).slots[slot] != null
                                && ((DraggableSprite) ((RoundState) this.tableModel).slots[slot]).state != 2
                                && ((DraggableSprite) ((RoundState) this.tableModel).slots[slot]).isFinished()) {
                            ((RoundState) this.tableModel).passPlayer(slot);
                            ((Activity) GameEngine.activity).getResources();
                            ((DraggableSprite) ((RoundState) this.tableModel).slots[slot]).enqueueMessage("Cóng");
                            ((DraggableSprite) ((RoundState) this.tableModel).slots[slot]).showNextMessage();
                            ((DraggableSprite) ((RoundState) this.tableModel).slots[slot]).playAnimation(9);
                            DraggableSprite penalized = (DraggableSprite) ((RoundState) this.tableModel).slots[slot];
                            RoundState round = (RoundState) this.tableModel;
                            round.resetCounters();
                            // Example: turnCounter 1000 gives -2000, capped as in endRound. A gain
                            // of 1900 goes to the first active idle seat in row 0 only, because
                            // the break stops the search.
                            int max = Math.max(-(round.turnCounter * 2),
                                    -(penalized.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : penalized.seatIndex));
                            int gain = (int) (-max * 0.95f);
                            penalized.addScore(max);
                            for (int i5 = 0; i5 < round.capacity; i5++) {
                                if (round.slots[i5] != null && round.slots[i5].state != 2
                                        && ((DraggableSprite) round.slots[i5]).isIdle()
                                        && ((DraggableSprite) round.slots[i5]).slotRow == 0) {
                                    ((DraggableSprite) round.slots[i5]).addScore(gain);
                                    break;
                                }
                            }
                            ((Activity) GameEngine.activity).getResources();
                            showSeatLabels("Cóng", "");
                        }
                    }
                }
            }
            // If the local seat is idle after its own play, it reselects its column, restarts its
            // hand list and moves the marker to slot 0 minus 35.
            if (this.tableModel.currentIndex == this.tableModel.selectedIndex && ((RoundState) this.tableModel).getFirstPlayer().isIdle()) {
                MoveStateSprite moveState = ((RoundState) this.tableModel).getFirstPlayer();
                moveState.onSelect(moveState.slotCol);
                moveState.moves.start();
                this.seatViews[0].x = MoveStateSprite.getSlotX(0) - 35.0f;
                this.seatViews[0].visible = true;
            }
            // Short-circuit evaluation means advanceToPlayable runs only when more than one seat
            // is still in play and the combo was accepted. The dialog refreshes when advancing
            // fails.
            if (!((RoundState) this.tableModel).isAllButOnePassed() && comboAccepted && !((RoundState) this.tableModel).advanceToPlayable()) {
                this.tableView.showDialog();
            }
        }
        // The overlay is skipped once all but one seat have passed.
        if (!((RoundState) this.tableModel).isAllButOnePassed()) {
            showOverlay();
        }
        this.tableView.showDialog();
        ToggleSprite.enabled = true;
        return true;
    }

    /**
     * Adds a newline to non-empty labels. Each active seat with a non-zero total then gets
     * lossLabel or gainLabel with its amount, for example "X" and -1500 give "X\n-1,500 $". Zero
     * totals get no message.
     */
    public final void showSeatLabels(String lossLabel, String gainLabel) {
        if (lossLabel != "") {
            lossLabel = new StringBuilder(String.valueOf(lossLabel)).append("\n").toString();
        }
        if (gainLabel != "") {
            gainLabel = new StringBuilder(String.valueOf(gainLabel)).append("\n").toString();
        }
        for (int i = 0; i < ((RoundState) this.tableModel).capacity; i++) {
            if ((((RoundState) this.tableModel).slots[i] == null ? 1 : 0) == 0
                    && (((DraggableSprite) ((RoundState) this.tableModel).slots[i]).state != 2 ? 1 : 0) != 0) {
                if (((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore < 0) {
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).enqueueMessage(new StringBuilder(String.valueOf(lossLabel)).append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore)})).append(" $").toString());
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).showNextMessage();
                } else if (((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore > 0) {
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).enqueueMessage(new StringBuilder(String.valueOf(gainLabel)).append("+").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.tableModel).slots[i]).totalScore)})).append(" $").toString());
                    ((DraggableSprite) ((RoundState) this.tableModel).slots[i]).showNextMessage();
                }
            }
        }
    }

    /**
     * RoundState.applyPenalty runs first. A resulting total of 0 shows nothing, and a positive
     * total gets a "+", so 2500 shows "+2,500 $".
     */
    private void showSeatDelta(DraggableSprite seat) {
        ((RoundState) this.tableModel).applyPenalty(seat);
        if (seat.totalScore == 0) {
            return;
        }
        String str = "";
        if (seat.totalScore > 0) {
            str = new StringBuilder(String.valueOf("")).append("+").toString();
        }

        seat.enqueueMessage(new StringBuilder(String.valueOf(str)).append(String.format("%,d", new Object[]{Integer.valueOf(seat.totalScore)})).append(" $").toString());
        seat.showNextMessage();
    }

    public final void clearChips() {
        // An empty table is left alone, so the refresher never runs on nothing.
        if (this.chips.size() == 0) {
            return;
        }
        // The refresher runs on the list's seatListener and is waited on before any sprite is
        // removed.
        GameUtils.runAndWait(this.chips.seatListener, new BetListRefresher(this.chips));
        // Removing index 0 until the list is empty drops every card.
        while (!this.chips.isEmpty()) {
            this.chips.remove(0);
        }
    }

    public final void addChips(int slotIndex, CardGroup cards) {
        // For the local seat, existing hand sprites move to the table and are removed from the
        // scene's actors and the hand list. Cards with no sprite are skipped. Other seats get new
        // sprites placed at their hand centre.
        if (slotIndex == this.tableModel.selectedIndex) {
            Iterator it = cards.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                ToggleSprite move = ((RoundState) this.tableModel).getFirstPlayer().moves.findSeat((int) card.row, (int) card.column);
                if (move != null) {
                    removeActor(move);
                    ((RoundState) this.tableModel).getFirstPlayer().moves.remove(move);
                    SpriteList spriteList = this.chips;
                    int spriteCount = this.chips.size();
                    spriteList.configureSeat(move);
                    spriteList.add(spriteCount, move);
                }
            }
            ((RoundState) this.tableModel).getFirstPlayer().moves.start();
            ((RoundState) this.tableModel).getFirstPlayer().removeItems(cards);
        } else {
            Iterator it = cards.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                ToggleSprite cardInfo = new ToggleSprite(card.row, card.column, ((DraggableSprite) ((RoundState) this.tableModel).slots[slotIndex]).moves.centerX - 37.0f, ((DraggableSprite) ((RoundState) this.tableModel).slots[slotIndex]).moves.centerY - 52.0f);
                SpriteList spriteList2 = this.chips;
                int spriteCount2 = this.chips.size();
                spriteList2.configureSeat(cardInfo);
                spriteList2.add(spriteCount2, cardInfo);
            }
        }
        // Both branches wait for the table layout to finish.
        this.chips.startAndWait();
    }

    @Override
    public final boolean onConfirm(ToggleSprite cardInfo, GameEvent gameEvent) {
        // false is returned only before the table is ready or when there is no local seat.
        if (!tableReady) {
            return false;
        }
        if (((RoundState) this.tableModel).getFirstPlayer() == null) {
            return false;
        }
        // Action 0 sets interactive on the own turn, 1 drops a dragged card in place and 2 makes
        // room for it. Any other action is still reported as handled.
        switch (gameEvent.getType()) {
            case 0:
                if (!interactive) {
                    if (this.tableModel.currentIndex == this.tableModel.selectedIndex) {
                        interactive = true;
                    }
                }
                break;
            case 1:
                ((RoundState) this.tableModel).getFirstPlayer().moves.dropItem(cardInfo);
                break;
            case 2:
                ((RoundState) this.tableModel).getFirstPlayer().moves.rearrangeAround(cardInfo);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected final void onRoundReset() {
        // A round reset empties the table cards.
        clearChips();
    }
}
