package com.telrorix.testdex;

import android.app.Activity;

import java.util.Iterator;

/**
 * Four-seat table scene. The game is always a RoundState, and chips holds the card sprites shown
 * in the middle of the table.
 */
public final class TableView extends SlotSpriteScene implements TouchListener {
    private SpriteList chips = new SpriteList();

    @Override
    public final Item getCurrentSeat() {
        return ((RoundState) this.game).getFirstPlayer();
    }

    @Override
    public final Item getSeat(int slotIndex) {
        // No bounds check here, so callers must pass an index inside slots.
        return (DraggableSprite) ((RoundState) this.game).slots[slotIndex];
    }

    public TableView(ClientContext context) {
        super(context);
        // Table cards sit 160 from the top, centred, on a 240 baseline, 20 apart in one flat row.
        this.chips.top = 160;
        this.chips.centerX = GameEngine.screenWidth / 2;
        this.chips.baseY = 240.0f;
        this.chips.spacingX = 20.0f;
        this.chips.spacingY = 0.0f;
        this.chips.setListener(this);
        // Every RoundState cast in this class relies on this assignment.
        this.game = new RoundState();
    }

    @Override
    protected final int getPlayerCount() {
        return 4;
    }

    @Override
    public final int getGameType() {
        // Example: turnCounter 5 with 4 active seats gives 5*2*3 = 30, or 90 when the flag triples
        // it. With one active seat it is 0.
        int value = (((RoundState) this.game).turnCounter * 2) * (((RoundState) this.game).activeCount - 1);
        return AppConstants.isNewTlmnServer ? value * 3 : value;
    }

    @Override
    public final boolean applyTableUpdate(PacketReader reader) {
        // The superclass consumes its fields first, and this method reads on from where it
        // stopped.
        if (!super.applyTableUpdate(reader)) {
            return false;
        }
        // Phases 1 and 100 carry no round snapshot and only redraw. The byte order below is fixed,
        // so moving one read shifts every later field.
        if (this.game.phase != 1 && this.game.phase != 100) {
            byte slot;
            ((RoundState) this.game).currentIndex = reader.readByte();
            ((RoundState) this.game).roundType = reader.readByte();
            ((RoundState) this.game).isFreeLead = reader.readByte() == 1;
            ((RoundState) this.game).turnIndex = reader.readByte();
            ((RoundState) this.game).turnCounter2 = reader.readByte();
            ((RoundState) this.game).passCount = reader.readByte();
            ((RoundState) this.game).hasPendingRoll = reader.readByte() == 1;
            // -1 means no seat. Any other out-of-range value rejects the update before slots is
            // indexed, though fields read earlier stay assigned.
            slot = reader.readByte();
            if (slot != (byte) -1 && !isSeatIndex(slot)) {
                return false;
            }
            ((RoundState) this.game).previousPlayer = slot == (byte) -1 ? null : (DraggableSprite) ((RoundState) this.game).slots[slot];
            slot = reader.readByte();
            if (slot != (byte) -1 && !isSeatIndex(slot)) {
                return false;
            }
            ((RoundState) this.game).currentPlayer = slot == (byte) -1 ? null : (DraggableSprite) ((RoundState) this.game).slots[slot];
            ((RoundState) this.game).savedIndex = reader.readByte();
            ((RoundState) this.game).currentCombo = new CardGroup();
            // A count byte followed by that many card codes. A negative count reads no cards.
            slot = reader.readByte();
            for (int i = 0; i < slot; i++) {
                ((RoundState) this.game).currentCombo.add(Card.fromCode(reader.readByte()));
            }
            ((RoundState) this.game).lastCombo = ((RoundState) this.game).currentCombo;
            ((RoundState) this.game).previousCombo = new CardGroup();
            slot = reader.readByte();
            for (int j = 0; j < slot; j++) {
                ((RoundState) this.game).previousCombo.add(Card.fromCode(reader.readByte()));
            }

            byte index;
            byte spawnFlag;
            // The rest of the packet is per-seat records until the reader is exhausted: index,
            // state, spawn flag, row, locked, and a hand only for the own seat.
            while (reader.hasNext()) {
                index = reader.readByte();
                if (!isSeatIndex(index)) {
                    return false;
                }
                ((DraggableSprite) ((RoundState) this.game).slots[index]).setState2(reader.readByte());
                // Read here but applied only after the hand, at the end of the record.
                spawnFlag = reader.readByte();
                ((DraggableSprite) ((RoundState) this.game).slots[index]).slotRow = reader.readByte();
                if (((DraggableSprite) ((RoundState) this.game).slots[index]).getState() == 0) {
                    ((DraggableSprite) ((RoundState) this.game).slots[index]).playAnimation(((DraggableSprite) ((RoundState) this.game).slots[index]).slotRow);
                }
                ((DraggableSprite) ((RoundState) this.game).slots[index]).setLocked(reader.readByte() == 1);
                // Only the record for selectedIndex carries a hand. Records for other seats end
                // after the locked byte.
                if (index == ((RoundState) this.game).selectedIndex) {
                    int cardCount;
                    CardGroup hand = new CardGroup();
                    cardCount = reader.readByte();
                    for (int k = 0; k < cardCount; k++) {
                        hand.add(Card.fromCode(reader.readByte()));
                    }
                    this.actors[0].offsetX = 20.0f;
                    this.actors[0].offsetY = this.actors[0].offsetY;
                    this.actors[0].visible = true;
                    this.actors[0].active = true;
                    DraggableSprite player = ((RoundState) this.game).getFirstPlayer();
                    player.setCards(hand);
                    Iterator it = player.moves.iterator();
                    // Every hand card gets flag 1 before the hand animation runs.
                    while (it.hasNext()) {
                        ((CardInfo) it.next()).setFlag(1);
                    }
                    player.moves.startAndWait();
                    ((RoundState) this.game).getFirstPlayer().attachCallback(this);
                }
                if (spawnFlag == (byte) 1) {
                    ((DraggableSprite) ((RoundState) this.game).slots[index]).beginDrag();
                } else {
                    ((DraggableSprite) ((RoundState) this.game).slots[index]).finishSpawn();
                }
            }
            // Table cards belong to currentIndex. Its range matters only when there are cards,
            // because the loop below never touches slots for an empty combo.
            int ownerIdx = ((RoundState) this.game).currentIndex;
            if (((RoundState) this.game).currentCombo.size() != 0 && !isSeatIndex(ownerIdx)) {
                return false;
            }
            Iterator it = ((RoundState) this.game).currentCombo.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                // Each card starts 37 left of and 52 above the owning seat's hand anchor.
                CardInfo cardInfo = new CardInfo(card.row, card.column, ((DraggableSprite) ((RoundState) this.game).slots[ownerIdx]).moves.centerX - 37.0f, ((DraggableSprite) ((RoundState) this.game).slots[ownerIdx]).moves.baseY - 52.0f);
                SpriteList spriteList = this.chips;
                int spriteCount = this.chips.size();
                spriteList.attachSprite(cardInfo);
                // Inserting at the previous size appends, so table cards keep packet order.
                spriteList.add(spriteCount, cardInfo);
            }
            this.chips.startAndWait();
            showPanel();
        }
        // Redraw runs for every accepted update, including phases 1 and 100.
        this.view.redraw();
        return true;
    }

    private boolean isSeatIndex(int index) {
        // Checks against slots.length, not capacity.
        return index >= 0 && index < ((RoundState) this.game).slots.length;
    }

    /**
     * Seats with status 2 are skipped in every seat loop of this class. The j2 test is just status
     * != 2.
     */
    private void settleSeats() {
        long j = 1;
        long j2;
        for (int i = 0; i < ((RoundState) this.game).capacity; i++) {
            if ((((RoundState) this.game).slots[i] == null ? 1 : 0) == 0) {
                if (((DraggableSprite) ((RoundState) this.game).slots[i]).status != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                if (j2 != 0) {
                    ((DraggableSprite) ((RoundState) this.game).slots[i]).finishSpawn();
                }
            }
        }
        // Results come only after every active seat has finished spawning, and the free lead
        // starts last.
        showSeatResults();
        ((RoundState) this.game).startFreeLead();
    }

    /**
     * Deltas are refreshed before any message is built. A seat with delta 0 gets no message. A
     * negative delta carries its own minus sign, while a positive one gets an explicit "+".
     */
    private void showSeatResults() {
        long j = 1;
        long j2;
        ((RoundState) this.game).updateDeltas();
        for (int i = 0; i < ((RoundState) this.game).capacity; i++) {
            if ((((RoundState) this.game).slots[i] == null ? 1 : 0) == 0) {
                if (((DraggableSprite) ((RoundState) this.game).slots[i]).status != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                if (j2 != 0) {
                    if (((DraggableSprite) ((RoundState) this.game).slots[i]).delta < 0) {
                        ((Activity) GameEngine.activity).getResources();
                        ((DraggableSprite) ((RoundState) this.game).slots[i]).enqueueMessage(new StringBuilder(String.valueOf("Bị chặt")).append("\n").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.game).slots[i]).delta)})).append(" $").toString());
                        ((DraggableSprite) ((RoundState) this.game).slots[i]).showNextMessage();
                    } else if (((DraggableSprite) ((RoundState) this.game).slots[i]).delta > 0) {
                        ((Activity) GameEngine.activity).getResources();
                        ((DraggableSprite) ((RoundState) this.game).slots[i]).enqueueMessage(new StringBuilder(String.valueOf("Chặt")).append("\n+").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.game).slots[i]).delta)})).append(" $").toString());
                        ((DraggableSprite) ((RoundState) this.game).slots[i]).showNextMessage();
                    }
                }
            }
        }
    }

    /**
     * If the superclass refuses, nothing here changes. Otherwise the previous round is settled
     * before the new round number and counters are set.
     */
    @Override
    public final boolean startCountdown(int i, CardList2 moves) {
        long j = 1;
        long j2;
        if (!super.startCountdown(i, moves)) {
            return false;
        }
        settleSeats();
        ((RoundState) this.game).setRound(i);
        RoundState roundState = (RoundState) this.game;
        roundState.resetCounters();
        for (int i2 = 0; i2 < roundState.capacity; i2++) {
            if (roundState.slots[i2] != null) {
                if (roundState.slots[i2].status != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                // Each active seat is charged turnCounter*2 up front. For example, turnCounter 10
                // gives moveBy(-20).
                if (j2 != 0) {
                    ((DraggableSprite) roundState.slots[i2]).moveBy(roundState.turnCounter * -2);
                }
            }
        }
        for (int j3 = 0; j3 < ((RoundState) this.game).capacity; j3++) {
            if ((((RoundState) this.game).slots[j3] == null ? 1 : 0) == 0) {
                if (((DraggableSprite) ((RoundState) this.game).slots[j3]).status != 2) {
                    j2 = j;
                } else {
                    j2 = 0;
                }
                if (j2 != 0) {
                    ((Activity) GameEngine.activity).getResources();
                    ((DraggableSprite) ((RoundState) this.game).slots[j3]).enqueueMessage(new StringBuilder(String.valueOf("Đặt cược")).append("\n").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.game).slots[j3]).delta)})).append(" $").toString());
                    ((DraggableSprite) ((RoundState) this.game).slots[j3]).showNextMessage();
                }
            }
        }
        ((RoundState) this.game).getFirstPlayer().attachMoves(moves);
        ((RoundState) this.game).getFirstPlayer().attachCallback(this);
        // The panel is shown before phase 2 is set, and phase 2 is what lets applyCards accept
        // plays.
        showPanel();
        ((RoundState) this.game).phase = 2;
        this.view.redraw();
        return true;
    }

    public static void requestTable() {
        GameDialogs.show(new CardGroup());
    }

    /**
     * seatIndex -1 skips all settlement, so only the phase moves to 100.
     */
    public final void endRound(int seatIndex, CardGroup remainingCards) {
        super.cancelCountdown();
        showSeatResults();
        clearChips();
        RoundState round = (RoundState) this.game;
        if (seatIndex != -1) {
            round.markPlayed(seatIndex);
            // The own seat keeps its local hand, and only other seats take the cards sent.
            if (seatIndex != round.selectedIndex) {
                ((DraggableSprite) round.slots[seatIndex]).hand = remainingCards;
            }
        }
        if (seatIndex != -1) {
            showSeatDelta((DraggableSprite) ((RoundState) this.game).slots[seatIndex]);
            DraggableSprite seat = (DraggableSprite) ((RoundState) this.game).slots[seatIndex];
            RoundState state = (RoundState) this.game;
            state.resetCounters();
            CardGroup cardGroup = (CardGroup) seat.hand;
            // the only card left is the three of spades
            if (cardGroup.size() == 1 && ((Card) cardGroup.get(0)).row == (byte) 3 && ((Card) cardGroup.get(0)).column == Card.TYPE_D) {
                // Max of two negatives picks the smaller loss. Example: 4 active seats and
                // turnCounter 10 give -30. A limit of 20 caps this to -20, and then pot =
                // (int)(20*0.95) = 19.
                int multiplier = state.turnCounter;
                int max = Math.max(-((state.activeCount - 1) * multiplier),
                        -(seat.useBalance ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : seat.limit));
                int pot = (int) (-max * 0.95f);
                // With more than two seats the pot is split: 19/3 = 6 each. With two seats the
                // only opponent gets all 19.
                if (state.activeCount > 2) {
                    pot /= state.activeCount - 1;
                }
                // The loser pays the full amount, and each other active seat receives its pot
                // share.
                seat.moveBy(max);
                for (int i2 = 0; i2 < state.capacity; i2++) {
                    if (state.slots[i2] != null && state.slots[i2].status != 2 && state.slots[i2] != seat) {
                        ((DraggableSprite) state.slots[i2]).moveBy(pot);
                    }
                }
            }
            ((Activity) GameEngine.activity).getResources();
            showSeatLabels("Thối 3 bích", "");
            seat = (DraggableSprite) ((RoundState) this.game).slots[seatIndex];
            state = (RoundState) this.game;
            // Counters are reset again so the next labels show only the bonus penalty.
            state.resetCounters();
            cardGroup = (CardGroup) seat.hand;
            int[] rankCounts = cardGroup.countRanks();
            // twos, four of a kind and three consecutive pairs left in hand add to the penalty
            int bonusUnits = 0;
            Iterator it = cardGroup.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                // Each two counts 1 unit, or 2 units when its suit is TYPE_B or TYPE_C.
                if (card.row == (byte) 2) {
                    bonusUnits++;
                    if (card.column == Card.TYPE_B || card.column == Card.TYPE_C) {
                        bonusUnits++;
                    }
                }
            }
            // Only rank indices 0 to 11 are checked for four of a kind.
            for (int i2 = 0; i2 < 12; i2++) {
                if (rankCounts[i2] == 4) {
                    bonusUnits += 2;
                }
            }
            // A run is three consecutive rank indices each held at least twice. start stops at 9
            // so the run ends by index 11, and only one run is counted.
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
            if (bonusUnits != 0) {
                // This prefers the active seat whose slotRow is one below the loser's. If there is
                // none, it is the last active seat scanned, which can be the loser itself.
                DraggableSprite neighbor = null;
                for (int i2 = 0; i2 < state.capacity; i2++) {
                    if (state.slots[i2] != null && state.slots[i2].status != 2) {
                        neighbor = (DraggableSprite) state.slots[i2];
                        if (neighbor.slotRow == seat.slotRow - 1) {
                            break;
                        }
                    }
                }
                if (neighbor != null) {
                    // Example: 3 units at turnCounter 10 gives -30, and the neighbour gains
                    // (int)(30*0.95) = 28.
                    int max = Math.max(-(bonusUnits * state.turnCounter),
                            -(seat.useBalance ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : seat.limit));
                    int gain = (int) (-max * 0.95f);
                    seat.moveBy(max);
                    neighbor.moveBy(gain);
                }
            }
            ((Activity) GameEngine.activity).getResources();
            showSeatLabels("Thối", "");
            // Remaining cards are laid on the table only after both penalties.
            addChips(seatIndex, remainingCards);
            seat = (DraggableSprite) ((RoundState) this.game).slots[seatIndex];
            seat.playAnimation(seat.slotRow);
        }
        ((RoundState) this.game).phase = 100;
        this.view.redraw();
    }

    public final boolean applyCards(CardGroup receivedCards) {
        boolean legalMove;
        // Plays are accepted only in phase 2. On the own turn, every received card must also be in
        // the own hand.
        if (this.game.phase != 2) {
            legalMove = false;
        } else {
            legalMove = true;
            if (this.game.currentIndex == this.game.selectedIndex) {
                Iterator it = receivedCards.iterator();
                while (it.hasNext()) {
                    Card card = (Card) it.next();
                    if (((RoundState) this.game).getFirstPlayer().hand.findItem(card.row, card.column) == null) {
                        legalMove = false;
                        break;
                    }
                }
            }
        }
        if (!legalMove) {
            // A rejected play sends packet 59 with an empty body and changes nothing locally.
            GameSocketClient.getInstance().sendRequest(PacketFactory.build(new PacketReader(), 59));
            return false;
        }
        prepareTurn();
        if (this.game.currentIndex == this.game.selectedIndex) {
            selfTurn = true;
            CardInfo.enabled = false;
            CardInfo.touchActive = false;
        }
        // An empty group is a pass.
        if (receivedCards.size() == 0) {
            ((RoundState) this.game).getCurrentPlayer().beginDrag();
            ((RoundState) this.game).incrementTurn();
            // With a pending roll, the round-over check runs before the skip. Without one, the
            // final-turn check runs after advancing.
            if (((RoundState) this.game).hasPendingRoll) {
                if (((RoundState) this.game).isRoundOver()) {
                    settleSeats();
                }
                if (!((RoundState) this.game).skipPlayer()) {
                    this.view.advance();
                }
            } else {
                if (!((RoundState) this.game).skipPlayer()) {
                    this.view.advance();
                }
                if (((RoundState) this.game).isFinalTurn()) {
                    settleSeats();
                }
            }
            if (((RoundState) this.game).isFreeLeadActive()) {
                clearChips();
            }
        } else {
            // A 6- or 8-card pair run, or four of a kind, plays the sound.
            if ((receivedCards.size() == 6 && receivedCards.isPairRun())
                    || (receivedCards.size() == 8 && receivedCards.isPairRun())
                    || receivedCards.isQuad()) {
                SoundHolder.laughSound.play();
            }
            // The previous combo leaves the table before the new one is laid down.
            clearChips();
            addChips(this.game.currentIndex, receivedCards);
            // A rejected combo settles the seats, and the view then never advances for this play.
            boolean comboAccepted = ((RoundState) this.game).playCombo(receivedCards);
            if (!comboAccepted) {
                settleSeats();
            }
            if (((RoundState) this.game).getCurrentPlayer().isIdle()) {
                ((RoundState) this.game).lockRound();
                showSeatDelta(((RoundState) this.game).getCurrentPlayer());
                DraggableSprite current = ((RoundState) this.game).getCurrentPlayer();
                current.playAnimation(current.slotRow);
                if (((RoundState) this.game).passCount == 1) {
                    ((RoundState) this.game).tryOnePlayHigh();
                    ((Activity) GameEngine.activity).getResources();
                    showSeatLabels("", "3 bích cuối");
                    for (int slot = 0; slot < ((RoundState) this.game).capacity; slot++) {
                        if (((RoundState) this.game).slots[slot] != null
                                && ((DraggableSprite) ((RoundState) this.game).slots[slot]).status != 2
                                && ((DraggableSprite) ((RoundState) this.game).slots[slot]).isFinished()) {
                            ((RoundState) this.game).passPlayer(slot);
                            ((Activity) GameEngine.activity).getResources();
                            ((DraggableSprite) ((RoundState) this.game).slots[slot]).enqueueMessage("Cóng");
                            ((DraggableSprite) ((RoundState) this.game).slots[slot]).showNextMessage();
                            ((DraggableSprite) ((RoundState) this.game).slots[slot]).playAnimation(9);
                            DraggableSprite penalized = (DraggableSprite) ((RoundState) this.game).slots[slot];
                            RoundState round = (RoundState) this.game;
                            // Counters are reset per penalized seat so each label shows only that
                            // seat's charge.
                            round.resetCounters();
                            // Example: turnCounter 10 gives -20, capped by balance or limit, and a
                            // gain of 19.
                            int max = Math.max(-(round.turnCounter * 2),
                                    -(penalized.useBalance ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : penalized.limit));
                            int gain = (int) (-max * 0.95f);
                            penalized.moveBy(max);
                            for (int i5 = 0; i5 < round.capacity; i5++) {
                                if (round.slots[i5] != null && round.slots[i5].status != 2
                                        && ((DraggableSprite) round.slots[i5]).isIdle()
                                        && ((DraggableSprite) round.slots[i5]).slotRow == 0) {
                                    ((DraggableSprite) round.slots[i5]).moveBy(gain);
                                    // Only the first idle seat with slotRow 0 receives the gain.
                                    break;
                                }
                            }
                            ((Activity) GameEngine.activity).getResources();
                            showSeatLabels("Cóng", "");
                        }
                    }
                }
            }
            // Once the own seat is idle, the hand is relaid and actor 0 moves 35 left of slot 0.
            if (this.game.currentIndex == this.game.selectedIndex && ((RoundState) this.game).getFirstPlayer().isIdle()) {
                MoveStateSprite moveState = ((RoundState) this.game).getFirstPlayer();
                moveState.setSlotIndex(moveState.slotIndex);
                moveState.relayout();
                this.actors[0].offsetX = MoveStateSprite.getSlotX(0) - 35.0f;
                this.actors[0].offsetY = this.actors[0].offsetY;
                this.actors[0].visible = true;
                this.actors[0].active = true;
            }
            // skipPlayer is called only when the game continues and the combo was accepted, so its
            // side effects depend on that order.
            if (!((RoundState) this.game).isGameOver() && comboAccepted && !((RoundState) this.game).skipPlayer()) {
                this.view.advance();
            }
        }
        if (!((RoundState) this.game).isGameOver()) {
            showPanel();
        }
        this.view.redraw();
        // Input is re-enabled on every accepted play, whoever's turn it was.
        CardInfo.enabled = true;
        return true;
    }

    /**
     * An empty label gets no line break, so the amount stands alone.
     */
    public final void showSeatLabels(String lossLabel, String gainLabel) {
        if (lossLabel != "") {
            lossLabel = new StringBuilder(String.valueOf(lossLabel)).append("\n").toString();
        }
        if (gainLabel != "") {
            gainLabel = new StringBuilder(String.valueOf(gainLabel)).append("\n").toString();
        }
        for (int i = 0; i < ((RoundState) this.game).capacity; i++) {
            if ((((RoundState) this.game).slots[i] == null ? 1 : 0) == 0
                    && (((DraggableSprite) ((RoundState) this.game).slots[i]).status != 2 ? 1 : 0) != 0) {
                if (((DraggableSprite) ((RoundState) this.game).slots[i]).delta < 0) {
                    ((DraggableSprite) ((RoundState) this.game).slots[i]).enqueueMessage(new StringBuilder(String.valueOf(lossLabel)).append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.game).slots[i]).delta)})).append(" $").toString());
                    ((DraggableSprite) ((RoundState) this.game).slots[i]).showNextMessage();
                } else if (((DraggableSprite) ((RoundState) this.game).slots[i]).delta > 0) {
                    ((DraggableSprite) ((RoundState) this.game).slots[i]).enqueueMessage(new StringBuilder(String.valueOf(gainLabel)).append("+").append(String.format("%,d", new Object[]{Integer.valueOf(((DraggableSprite) ((RoundState) this.game).slots[i]).delta)})).append(" $").toString());
                    ((DraggableSprite) ((RoundState) this.game).slots[i]).showNextMessage();
                }
            }
        }
    }

    /**
     * The penalty is applied before delta is read. A zero delta shows nothing.
     */
    private void showSeatDelta(DraggableSprite seat) {
        ((RoundState) this.game).applyPenalty(seat);
        if (seat.delta == 0) {
            return;
        }
        String str = "";
        if (seat.delta > 0) {
            str = new StringBuilder(String.valueOf("")).append("+").toString();
        }

        seat.enqueueMessage(new StringBuilder(String.valueOf(str)).append(String.format("%,d", new Object[]{Integer.valueOf(seat.delta)})).append(" $").toString());
        seat.showNextMessage();
    }

    /**
     * Waits for the refresher to finish before removing the sprites, and does nothing when the
     * table is already empty.
     */
    public final void clearChips() {
        if (this.chips.size() == 0) {
            return;
        }
        BetFormatter.runAndWait(this.chips.seatListener, new BetListRefresher(this.chips));
        while (!this.chips.isEmpty()) {
            this.chips.remove(0);
        }
    }

    /**
     * For the own seat, existing hand sprites move to the table instead of being recreated, and
     * cards not found in the hand are skipped. Other seats get new sprites at their hand anchor.
     */
    public final void addChips(int slotIndex, CardGroup cards) {
        if (slotIndex == this.game.selectedIndex) {
            Iterator it = cards.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                CardInfo move = ((RoundState) this.game).getFirstPlayer().moves.findItem((int) card.row, (int) card.column);
                if (move != null) {
                    detachCard(move);
                    ((RoundState) this.game).getFirstPlayer().moves.remove(move);
                    SpriteList spriteList = this.chips;
                    int spriteCount = this.chips.size();
                    spriteList.attachSprite(move);
                    spriteList.add(spriteCount, move);
                }
            }
            ((RoundState) this.game).getFirstPlayer().moves.reindex();
            ((RoundState) this.game).getFirstPlayer().setHand(cards);
        } else {
            Iterator it = cards.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                CardInfo cardInfo = new CardInfo(card.row, card.column, ((DraggableSprite) ((RoundState) this.game).slots[slotIndex]).moves.centerX - 37.0f, ((DraggableSprite) ((RoundState) this.game).slots[slotIndex]).moves.baseY - 52.0f);
                SpriteList spriteList2 = this.chips;
                int spriteCount2 = this.chips.size();
                spriteList2.attachSprite(cardInfo);
                spriteList2.add(spriteCount2, cardInfo);
            }
        }
        this.chips.startAndWait();
    }

    @Override
    public final boolean onConfirm(CardInfo cardInfo, GameEvent gameEvent) {
        // Touches are ignored until the scene is ready and the own seat exists.
        if (!ready) {
            return false;
        }
        if (((RoundState) this.game).getFirstPlayer() == null) {
            return false;
        }
        // Action 0 marks selfTurn on the own turn, 1 selects a card and 2 deselects it. Any other
        // action is still reported as handled.
        switch (gameEvent.getAction()) {
            case 0:
                if (!selfTurn) {
                    if (this.game.currentIndex == this.game.selectedIndex) {
                        selfTurn = true;
                    }
                }
                break;
            case 1:
                ((RoundState) this.game).getFirstPlayer().moves.addMove(cardInfo);
                break;
            case 2:
                ((RoundState) this.game).getFirstPlayer().moves.removeMove(cardInfo);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected final void onRoundReset() {
        clearChips();
    }
}
