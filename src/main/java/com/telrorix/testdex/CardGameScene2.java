/*
 * Runs a card table scene on BaseGameTable, keeping all seat data in a RankedPlayerList model that
 * every method casts tableModel to. applyTableUpdate rebuilds seats from a server snapshot,
 * startGame deals and bets after the countdown and leaves the own cards tappable, and onConfirm
 * sends a tapped card to the server. applyResult then reveals each seat's card, labels its hand
 * rank and pays the single winner. The phase field ties these together: 2 after dealing while a
 * card is chosen, 100 after a result, and 1 or 100 make a snapshot skip all seat data.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;

public final class CardGameScene2 extends BaseGameTable implements TouchListener {

    @Override
    public final MovingBetPanel getPlayer(int index) {
        return ((RankedPlayerList) this.tableModel).getPlayer(index);
    }

    @Override
    public final CardActor getCurrentSeat() {
        // The own seat is the model's current hand, the one whose cards are read in full and made
        // tappable.
        return ((RankedPlayerList) this.tableModel).getCurrentHand();
    }

    @Override
    public final BaseCardList getGameState() {
        return ((RankedPlayerList) this.tableModel);
    }

    public CardGameScene2(PokerActivity owner) {
        super(owner);
        // The casts throughout the class depend on this model type being set right after the base
        // constructor.
        tableModel = new RankedPlayerList();
    }

    @Override
    protected final int getPlayerCount() {
        return 2;
    }

    @Override
    public final boolean applyTableUpdate(PacketReader packet) {
        // The base class reads its part of the packet first, so the reads below continue from
        // where it stopped; its false result is passed straight through.
        if (!super.applyTableUpdate(packet)) {
            return false;
        }

        // In phase 1 or 100 no seat data is read, so only the dialog is refreshed.
        if (this.tableModel.phase == 1 || this.tableModel.phase == 100) {
            this.tableView.showDialog();
            return true;
        }

        ((RankedPlayerList) this.tableModel).limit = packet.readInt();
        ((RankedPlayerList) this.tableModel).total = packet.readInt();
        ((RankedPlayerList) this.tableModel).previousSeat = packet.readByte();
        ((RankedPlayerList) this.tableModel).currentIndex = packet.readByte();
        // After four header values (limit, total, previous seat, current index), records follow
        // until the packet runs out: seat byte, total int, moving byte, active byte, then a count
        // and that many open card codes if moving, then for the own seat one private card code
        // plus a second when the current hand is not moving. The reads must keep this exact order.
        while (packet.hasMore()) {
            byte seat = packet.readByte();
            ((RankedPlayerList) this.tableModel).getPlayer(seat).total = packet.readInt();
            ((RankedPlayerList) this.tableModel).getPlayer(seat).moving = packet.readByte() == 1;
            ((RankedPlayerList) this.tableModel).getPlayer(seat).active = packet.readByte() == 1;
            // A seat whose active byte is not 1 shows the fold label on its panel.
            if (!((RankedPlayerList) this.tableModel).getPlayer(seat).active) {
                BetPanel foldedPlayer = ((RankedPlayerList) this.tableModel).getPlayer(seat);
                ((Activity) GameEngine.activity).getResources();
                foldedPlayer.showMessage("Úp bỏ");
            }

            // Stays empty for a seat that is not moving.
            CardHand3 openCards = new CardHand3();
            if (((RankedPlayerList) this.tableModel).getPlayer(seat).moving) {
                byte count = packet.readByte();
                for (int i = 0; i < count; ++i) {
                    openCards.addItem(Card.fromCode(packet.readByte()));
                }
            }

            // The seat equal to selectedIndex is the own seat; only it gets private card codes
            // from the packet, and continue skips the opponent layout below.
            if (seat == ((RankedPlayerList) this.tableModel).selectedIndex) {
                CardHand3 hand = new CardHand3();
                hand.addItem(Card.fromCode(packet.readByte()));
                if (!((RankedPlayerList) this.tableModel).getCurrentHand().moving) {
                    hand.addItem(Card.fromCode(packet.readByte()));
                }

                MovingBetPanel current = ((RankedPlayerList) this.tableModel).getCurrentHand();
                // Shows the seat total and moves the main sprite to the panel's spacing offsets
                // before making it visible.
                current.panel.setValue(current.total);
                Actor sprite = current.panel.mainSprite;
                float spriteX = current.panel.spacingX;
                float spriteY = current.panel.spacingY;
                sprite.x = spriteX;
                sprite.y = spriteY;
                sprite.visible = true;
                    current.panel.mainSprite.setVisible(true);
                current.panel.animating = true;
                // hand keeps the private cards and moveAction the open ones; applyResult later
                // adds to moveAction and classifies it.
                current.hand = hand;
                current.moveAction = openCards;
                for (Card card : hand) {
                    ToggleSprite cardInfo = new ToggleSprite(card.row, card.column, 0f, 0f);
                    // A folded seat's card is flipped; otherwise it gets half horizontal scale at
                    // full alpha.
                    if (!current.active) {
                        cardInfo.flip();
                    } else {
                        cardInfo.scaleX = 0.5f;
                        cardInfo.scaleY = 1f;
                        cardInfo.alpha = 1f;
                    }

                    // Attaching and then adding at the current size appends, so sprites keep
                    // packet order with private cards before open ones.
                    int size = current.moves.size();
                    current.moves.attach(cardInfo);
                    (current.moves).add(size, cardInfo);
                }

                for (Card card : openCards) {
                    ToggleSprite cardInfo = new ToggleSprite(card.row, card.column, 0f, 0f);
                    if (!current.active) {
                        cardInfo.flip();
                    }

                    int size = current.moves.size();
                    current.moves.attach(cardInfo);
                    (current.moves).add(size, cardInfo);
                }

                if (current.moving) {
                    current.moves.spacingX = BetPanel.DEFAULT_MIN_BET;
                }

                current.moves.layoutItems();
                BetPanel currentHand = ((RankedPlayerList) this.tableModel).getCurrentHand();
                // Taps on the own cards reach onConfirm through this scene as the touch listener.
                currentHand.moves.setEventsEnabled(true);
                currentHand.moves.setTouchListener(this);

                continue;
            }

            // Every other seat gets a face-down placeholder at index 0, which applyResult later
            // turns into that seat's revealed card.
            MovingBetPanel player = ((RankedPlayerList) this.tableModel).getPlayer(seat);
            player.panel.setValue(player.total);
            Actor sprite = player.panel.mainSprite;
            float spriteX = player.panel.spacingX;
            float spriteY = player.panel.spacingY;
            sprite.x = spriteX;
            sprite.y = spriteY;
            sprite.visible = true;

            player.panel.mainSprite.setVisible(true);
            player.panel.animating = true;
            player.moveAction = openCards;
            ToggleSprite hiddenCard = new ToggleSprite(((byte) 1), ((byte) 1), 0f, 0f);
            hiddenCard.flip();
            player.moves.attach(hiddenCard);
            (player.moves).add(0, hiddenCard);
            // With no open cards a second placeholder is inserted at index 0, so the seat shows
            // two backs; otherwise the open cards follow the placeholder.
            if (openCards.size() == 0) {
                ToggleSprite secondHiddenCard = new ToggleSprite(((byte) 1), ((byte) 1), 0f, 0f);
                secondHiddenCard.flip();
                player.moves.attach(secondHiddenCard);
                (player.moves).add(0, secondHiddenCard);
            } else {
                for (Card card : openCards) {
                    ToggleSprite cardInfo = new ToggleSprite(card.row, card.column, 0f, 0f);
                    if (!player.active) {
                        cardInfo.flip();
                    }

                    int size = player.moves.size();
                    player.moves.attach(cardInfo);
                    (player.moves).add(size, cardInfo);
                }
            }

            player.moves.layoutItems();
        }

        if (this.tableModel.phase != 2) {
            this.showOverlay();
        }

        this.tableView.showDialog();
        return true;
    }

    public final boolean startGame(CardHand3 hand) {
        // Nothing is dealt when the base countdown refuses the hand.
        if (!super.startCountdown(0, hand)) {
            return false;
        }

        RankedPlayerList state = (RankedPlayerList) this.tableModel;
        // The stake is turnCounter and the pot is stake times activeCount: turnCounter 100 with 3
        // active players gives total 300.
        state.limit = state.turnCounter;
        state.total = state.limit * state.activeCount;
        // Each occupied slot whose player state is not 2 places the stake as a bet.
        for (int i = 0; i < ((RankedPlayerList) this.tableModel).capacity; ++i) {
            if (((RankedPlayerList) this.tableModel).slots[i] != null && ((RankedPlayerList) this.tableModel).getPlayer(i).state != 2) {
                ((RankedPlayerList) this.tableModel).getPlayer(i).placeBet(this.tableModel.turnCounter);
            }
        }

        ((RankedPlayerList) this.tableModel).getCurrentHand().setHand(hand);
        // Slide task fed with the pot total, run every 20 ms after a 20 ms delay.
        SlideTimerTask scheduleTimer = new SlideTimerTask(this.getGameState().total);
        GameEngine.timer.scheduleAtFixedRate(scheduleTimer, 20L, 20L);
        // One shared list of two placeholder cards becomes the hand of every other in-play seat
        // among the first six.
        CardHand3 hiddenCards = new CardHand3();
        hiddenCards.add(new Card(((byte) 1), ((byte) 1)));
        hiddenCards.add(new Card(((byte) 1), ((byte) 1)));
        for (int i = 0; i < 6; ++i) {
            if (((RankedPlayerList) this.tableModel).getPlayer(i) != null && ((RankedPlayerList) this.tableModel).getPlayer(i).state != 2 && ((RankedPlayerList) this.tableModel).getPlayer(i) != ((RankedPlayerList) this.tableModel).getCurrentHand()) {
                ((RankedPlayerList) this.tableModel).getPlayer(i).setHand(hiddenCards);
                ((RankedPlayerList) this.tableModel).getPlayer(i).moves.start();
            }
        }

        // Own card sprites are put in phase 1 before startAndWait, which returns once their
        // animation ends, and are then set back to default scale.
        Iterator<ToggleSprite> iterator = ((RankedPlayerList) this.tableModel).getCurrentHand().moves.iterator();
        while (iterator.hasNext()) {
            iterator.next().setPhase(1);
        }

        ((RankedPlayerList) this.tableModel).getCurrentHand().moves.startAndWait();
        for (ToggleSprite cardSprite : ((RankedPlayerList) this.tableModel).getCurrentHand().moves) {
            MovingBetPanel.applyDefaultScale(cardSprite);
        }

        MovingBetPanel current = ((RankedPlayerList) this.tableModel).getCurrentHand();
        // Taps are enabled only after that animation, and currentIndex is then pointed at the own
        // seat.
        current.moves.setEventsEnabled(true);
        current.moves.setTouchListener(this);
        ((RankedPlayerList) this.tableModel).currentIndex = ((byte) ((RankedPlayerList) this.tableModel).selectedIndex);
        this.showOverlay();
        // Phase 2 marks the choosing stage, in which applyTableUpdate leaves the overlay off.
        this.viewController.start(30);
        this.tableModel.phase = 2;
        this.tableView.showDialog();
        Context context = GameEngine.activity;
        context.getResources();
        Toaster.showToast(context, "Chọn 1 lá bài để mở");

        return true;
    }

    public final void applyResult(int winner, TicketList results) {
        super.clearHighlightedSeats();
        this.refreshSeats();
        this.startUpdateTimer();
        // Indexed by the open cards' classify(), which lies in 0..8.
        String[] handNames = new String[9];
        ((Activity) GameEngine.activity).getResources();
        handNames[0] = "Mậu thầu";
        ((Activity) GameEngine.activity).getResources();
        handNames[1] = "Đôi";
        ((Activity) GameEngine.activity).getResources();
        handNames[2] = "Thú";
        ((Activity) GameEngine.activity).getResources();
        handNames[3] = "Sám cô";
        ((Activity) GameEngine.activity).getResources();
        handNames[4] = "Sảnh";
        ((Activity) GameEngine.activity).getResources();
        handNames[5] = "Thùng";
        ((Activity) GameEngine.activity).getResources();
        handNames[6] = "Cù lũ";
        ((Activity) GameEngine.activity).getResources();
        handNames[7] = "Tứ quý";
        ((Activity) GameEngine.activity).getResources();
        handNames[8] = "Thùng phá sảnh";
        // Each result card carries its seat index in value; other seats also turn their index 0
        // placeholder into that card, while the own seat only gains it in moveAction.
        for (Card card : results) {
            int seat = card.value;
            if (seat != ((RankedPlayerList) this.tableModel).selectedIndex) {
                MovingBetPanel player = ((RankedPlayerList) this.tableModel).getPlayer(seat);
                player.moveAction.addItem(card);
                player.moves.get(0).setCard(card.row, card.column);
                player.moves.get(0).show();
            } else {
                ((RankedPlayerList) this.tableModel).getPlayer(seat).moveAction.addItem(card);
            }

            // classify over the seat's open cards picks the label, shown both through the message
            // queue and directly on the panel.
            int handRank = ((RankedPlayerList) this.tableModel).getPlayer(seat).moveAction.classify();
            CardActor item = ((RankedPlayerList) this.tableModel).getPlayer(seat);
            item.enqueueMessage(handNames[handRank]);
            item.showNextMessage();
            ((RankedPlayerList) this.tableModel).getPlayer(seat).showMessage(handNames[handRank]);
        }

        // Only the one winner is paid and animated; phase 100 makes later snapshots skip seat
        // data.
        this.payoutWinners(new int[]{winner});
        this.startCountdown(new int[]{winner});
        ((RankedPlayerList) this.tableModel).getPlayer(winner).playAnimation(10);
        this.tableModel.phase = 100;
        this.tableView.showDialog();
    }

    @Override
    public final boolean onConfirm(ToggleSprite card, GameEvent event) {
        // Only event type 1 acts, showing the card while the own seat is still in the hand. The
        // result is always false.
        switch (event.getType()) {
            case 1: {
                if (((RankedPlayerList) this.tableModel).getCurrentHand().active) {
                    // Sends the card packed as row * 4 + column, the arithmetic Card2.fromIndex
                    // reverses: row 5, column 2 gives 22.
                    PacketFactory2.sendCardInfo(new Card((byte) (card.row * 4 + card.column), ""));
                }

                break;
            }
        }

        return false;
    }

    /** Once the card to open is chosen, the own cards stop taking taps. */
    public final void resetSelection() {
        // A call with no own seat does nothing.
        MovingBetPanel self = ((RankedPlayerList) this.tableModel).getCurrentHand();
        if (self != null) {
            self.moves.setEventsEnabled(false);
        }
    }
}
