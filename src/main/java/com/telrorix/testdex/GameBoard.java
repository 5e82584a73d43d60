/*
 * Card table scene that adds turn order to SixSpriteScene. applyTableUpdate reads the current seat
 * and each seat's cards from a packet, showing real cards for active seats and the local seat and
 * face-down placeholders for the others. placeTiles deals the opening hand and picks the first
 * mover, and setSeatBet and finishTurn pass or end the turn. showOverlay moves the marker to the
 * current seat and restarts its timer, and most paths end with tableView.showDialog().
 */
package com.telrorix.testdex;

/**
 * Six-seat table of game type 14. tableModel is always a SlotList2.
 */
public final class GameBoard extends SixSpriteScene {

    @Override
    public final StageScene getStageAt(final int index) {
        return ((SlotList2) tableModel).getSlot2(index);
    }

    public GameBoard(final DrawCardActivity context) {
        super(context);
        tableModel = new SlotList2();
    }

    @Override
    protected final int getPlayerCount() {
        return 14;
    }

    @Override
    public final boolean applyTableUpdate(final PacketReader responseReader) {
        // The base class reads the shared part of the packet first, and this method continues from
        // where it stopped, so the read order here must match the sender's.
        if (!super.applyTableUpdate(responseReader)) {
            return false;
        }

        // In phase 1 or 100 nothing more is read and no seat is rebuilt.
        if (tableModel.phase == 1
                || tableModel.phase == 100) {
            tableView.showDialog();
            return true;
        }
        // Remaining layout: the current seat, then for each seat its index, a card count and an
        // active flag (1 means active), followed by that many card codes only for active seats or
        // the selected seat. For example, bytes 2,0,3,1,a,b,c set the turn to seat 2 and give
        // active seat 0 three cards.
        final byte playerIndex = responseReader.readByte();
        ((SlotList2) tableModel).currentIndex = playerIndex;
        while (responseReader.hasMore()) {
            final byte seatIndex = responseReader.readByte();
            final byte card = responseReader.readByte();
            ((SlotList2) tableModel).getSlot2(seatIndex).isRoundActive = responseReader
                    .readByte() == 1;
            final Slot slotA = ((SlotList2) tableModel).getSlot2(seatIndex);
            if (slotA.isRoundActive
                    || seatIndex == ((SlotList2) tableModel).selectedIndex) {
                final CardHand2 hand = new CardHand2();
                for (int i1 = 0; i1 < card; i1++) {
                    hand.add(Card.fromCode(responseReader.readByte()));
                }
                slotA.setHand(hand);
                for (int i1 = 0; i1 < card; i1++) {
                    // setHand must put at least card sprites into moves, because each one is
                    // fetched by index and turned face up with phase 1.
                    slotA.moves.get(i1).setPhase(1);
                }
                if (slotA.isRoundActive) {
                    slotA.finishSpawn();
                }
            } else {
                // other players' cards stay face down
                float x = CardViewFactory.cardCenterX;
                // Face-down placeholders share one x and a fixed y of 187. layoutItems() spreads them
                // afterwards.
                final float y = 187.0f;
                for (int i1 = 0; i1 < card; i1++) {
                    final ToggleSprite sprite = new ToggleSprite(
                            (byte) 1, (byte) 1, x, y);
                    sprite.flip();
                    // Each placeholder is both attached to moves and added to its item list.
                    slotA.moves.attach(sprite);
                    slotA.moves.add(sprite);
                }

            }
            slotA.moves.layoutItems();
        }
        showOverlay();
        tableView.showDialog();
        return true;
    }

    public final boolean placeTiles(final CardHand2 initialHand) {
        // If the base countdown refuses to start, no hand is dealt.
        if (!super.startCountdown(0, initialHand)) {
            return false;
        }
        final Slot slotB = ((SlotList2) tableModel).currentSlot();
        slotB.setHand(initialHand);

        // Every other occupied seat that is not in state 2 gets this two-card placeholder hand;
        // the same wildHand object is shared by all of them.
        final CardHand2 wildHand = new CardHand2();
        wildHand.add(new Card((byte) 1, (byte) 1));
        wildHand.add(new Card((byte) 1, (byte) 1));
        for (int i = 0; i < 6; i++) {
            if (((SlotList2) tableModel).getSlot2(i) == null) {
                continue;
            }
            if (((SlotList2) tableModel).getSlot2(i).state == 2) {
                continue;
            }
            if (((SlotList2) tableModel).getSlot2(i) == ((SlotList2) tableModel).currentSlot()) {
                continue;
            }
            ((SlotList2) tableModel).getSlot2(i).setHand(wildHand);
            ((SlotList2) tableModel).getSlot2(i).moves.layoutItems();
        }

        // Flip
        for (final ToggleSprite sprite : ((SlotList2) tableModel).currentSlot().moves) {
            sprite.setPhase(1);
        }
        ((SlotList2) tableModel).currentSlot().moves.layoutItems();
        final SlotList2 slotList = (SlotList2) tableModel;
        slotList.phase = 2;
        // the first slot in state 0 takes the turn, or -1 if there is none
        byte first = 0;
        while (true) {
            if (first >= slotList.capacity) {
                first = -1;
                break;
            }
            if (slotList.slots[first] != null && slotList.slots[first].state == 0) {
                break;
            }
            first++;
        }
        slotList.currentIndex = first;
        // The turn goes to whichever seat nextSeat returns after the first state-0 seat, not to
        // that seat itself. With seat 0 empty and seat 1 in state 0, nextSeat is called with 1.
        slotList.currentIndex = slotList.nextSeat(slotList.currentIndex);
        showOverlay();
        tableView.showDialog();
        return true;
    }

    @Override
    public final boolean setSeatBet(final int seatIndex,
            final int betAmount) {
        // The base update always runs, and this method returns true whatever it returned. Only an
        // amount of 2 from the seat holding the turn, outside phases 1 and 100, stops that seat's
        // timer and passes the turn.
        super.setSeatBet(seatIndex, betAmount);
        if (betAmount == 2) {
            if (tableModel.phase != 1
                    && tableModel.phase != 100) {
                if (seatIndex == ((SlotList2) tableModel).currentIndex) {
                    ((SlotList2) tableModel).getSlot2(seatIndex).stopTimer();
                    ((SlotList2) tableModel).currentIndex = ((SlotList2) tableModel)
                            .nextSeat(((SlotList2) tableModel).currentIndex);
                    showOverlay();
                }
            }
        }
        tableView.showDialog();
        return true;
    }

    public final void finishTurn() {
        // Nothing happens until allPlayed is true; then the countdown is cancelled and the seats
        // are refreshed.
        if (((SlotList2) tableModel).allPlayed() == false) {
            return;
        }
        super.cancelCountdown();
        refreshSeats();
        tableView.showDialog();
    }

    /**
     * Each non-zero total is queued and shown on its own seat as signed money. Only the responder
     * plays an animation: 10 for a positive total, 11 for a negative one, and none for zero.
     */
    public static void settleScores(final Slot initiator, final Slot responder) {
        if (initiator.totalScore != 0) {
            initiator.enqueueMessage(GameUtils.formatSignedMoney(initiator.totalScore));
            initiator.showNextMessage();
        }
        if (responder.totalScore != 0) {
            responder.enqueueMessage(GameUtils.formatSignedMoney(responder.totalScore));
            responder.showNextMessage();
        }

        if (responder.totalScore > 0) {
            responder.playAnimation(10);
        } else if (responder.totalScore < 0) {
            responder.playAnimation(11);
        }
    }

    @Override
    public final void showOverlay() {

        // update compass position
        tableModel.getCurrent().startTimer(59);
        overlay.setVisible(true);
        // Centres the overlay on the current seat's anchor; an anchorX of 300 with a width of 80
        // gives x = 260.
        overlay.x = tableModel.getCurrent().anchorX
                - (overlay.width / 2.0f);
        overlay.y = tableModel.getCurrent().anchorY
                - (overlay.height / 2.0f);
    }

    @Override
    public final CardActor seatPlayer(final ItemInfo position) {
        return (Slot) super.seatPlayer(position);
    }

    @Override
    public final void resetTable() {
        // The base reset runs first, then each non-null seat among the first six is reset before
        // refreshSlots is called on the model.
        super.resetTable();
        for (int i = 0; i < 6; i++) {
            if (((SlotList2) tableModel).getSlot2(i) == null) {
                continue;
            }
            ((SlotList2) tableModel).getSlot2(i).reset();
        }
        ((SlotList2) tableModel).refreshSlots();
    }

    /** Takes the Xét buttons off the seats, once the dealer's turn moves on. */
    public final void resetSelection() {
        for (int i = 0; i < 6; i++) {
            final Slot slot = ((SlotList2) tableModel).getSlot2(i);
            if (slot != null) {
                slot.actionButton.setVisible(false);
                removeListener(slot.actionButton);
            }
        }
    }
}
