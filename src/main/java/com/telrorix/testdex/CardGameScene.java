/*
 * Runs the card table scene on top of BaseGameTable, which reports three players. applyTableUpdate
 * rebuilds board cards, seat totals and hands from a server packet. onPlayCards posts the opening
 * bets and deals hidden hands when a hand starts. startRound reveals each seat's pair, one per
 * timer tick, before paying the winners. Board cards are held twice: as Card values in the model's
 * touchHelper and as ToggleSprites in cardSprites. DealTask joins each revealed pair with the
 * board cards to rate and label the hand and to highlight the board cards that form it.
 * onRoundReset empties cardSprites for the next hand.
 */
package com.telrorix.testdex;

import android.app.Activity;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public final class CardGameScene
extends BaseGameTable {
    // Hand rank names, indexed by Hand.evaluate()
    public static final String[] handNames;
    /**
     * Half the screen width, used as the horizontal center of the board card row.
     */
    public final int centerX;
    public final int boxWidth;
    public final int boxHeight;
    /**
     * Period in milliseconds between DealTask runs, so revealed pairs appear one second apart.
     */
    public final int delayMs;
    /**
     * Board card sprites in the middle of the table, one per Card in the model's touchHelper;
     * DealTask toggles those that belong to a seat's best five.
     */
    public SpriteList cardSprites;
    /** Releases startRound once DealTask has shown the last pair. */
    public CountDownHandler countdownHandler;

    static {
        // Nine entries, one for each value from 0 to 8 that DealTask gets from Hand.evaluate() and
        // uses as an index.
        String[] names = new String[9];
        ((Activity) GameEngine.activity).getResources();
        names[0] = "M\u1eadu th\u1ea7u";
        ((Activity) GameEngine.activity).getResources();
        names[1] = "\u0110\u00f4i";
        ((Activity) GameEngine.activity).getResources();
        names[2] = "Th\u00fa";
        ((Activity) GameEngine.activity).getResources();
        names[3] = "S\u00e1m c\u00f4";
        ((Activity) GameEngine.activity).getResources();
        names[4] = "S\u1ea3nh";
        ((Activity) GameEngine.activity).getResources();
        names[5] = "Th\u00f9ng";
        ((Activity) GameEngine.activity).getResources();
        names[6] = "C\u00f9 l\u0169";
        ((Activity) GameEngine.activity).getResources();
        names[7] = "T\u1ee9 qu\u00fd";
        ((Activity) GameEngine.activity).getResources();
        names[8] = "Th\u00f9ng ph\u00e1 s\u1ea3nh";
        handNames = names;
    }

    @Override
    protected final int getPlayerCount() {
        // The player count is fixed at three for this table.
        return 3;
    }

    @Override
    public final BetPanel getPlayer(int n) {
        // Each seat accessor casts tableModel, which the constructor always sets to a
        // PlayerSlotList.
        return ((PlayerSlotList)this.tableModel).getSlot(n);
    }

    @Override
    public final CardActor getCurrentSeat() {
        return ((PlayerSlotList)this.tableModel).getSelectedSlot();
    }

    @Override
    public final BaseCardList getGameState() {
        return (PlayerSlotList)this.tableModel;
    }

    @Override
    public final boolean applyTableUpdate(PacketReader packetReader) {
        // The base class reads the common part of the packet first; a false result rejects the
        // packet, and nothing more is read from it.
        if (!super.applyTableUpdate(packetReader)) {
            return false;
        }
        // In phase 1 or 100 no hand data follows, so only the dialog is refreshed and the rest of
        // the packet stays unread.
        if (this.tableModel.phase == 1 || this.tableModel.phase == 100) {
            this.tableView.showDialog();
            return true;
        }
        ((PlayerSlotList)this.tableModel).limit = packetReader.readInt();
        ((PlayerSlotList)this.tableModel).total = packetReader.readInt();
        ((PlayerSlotList)this.tableModel).previousSeat = packetReader.readByte();
        ((PlayerSlotList)this.tableModel).firstSeat = packetReader.readByte();
        ((PlayerSlotList)this.tableModel).currentIndex = packetReader.readByte();
        // A count byte follows, then one card code byte for each board card.
        int n = packetReader.readByte();
        int n2 = 0;
        while (n2 < n) {
            Card position = Card.fromCode(packetReader.readByte());
            ((PlayerSlotList)this.tableModel).touchHelper.add(position);
            // Board sprites share the fixed start point cardCenterX, 187, and the list places them
            // when start() runs after the loop.
            ToggleSprite toggleSprite = new ToggleSprite(position.row, position.column, CardViewFactory.cardCenterX, 187.0f);
            SpriteList spriteList = this.cardSprites;
            int size = this.cardSprites.size();
            // attachSprite followed by add at the current size appends the sprite to the end of
            // the row; seat sprites below use the same two steps.
            spriteList.attachSprite(toggleSprite);
            spriteList.add(size, toggleSprite);
            ++n2;
        }
        this.cardSprites.start();
        // The rest of the packet is a list of seat records, read until it is used up: a seat byte,
        // a total int, an active byte where 1 means still in, and two card code bytes only for the
        // local seat. Reading card bytes for any other seat would misalign every record that
        // follows.
        while (packetReader.hasMore()) {
            n = packetReader.readByte();
            ((PlayerSlotList)this.tableModel).getSlot(n).total = packetReader.readInt();
            ((PlayerSlotList)this.tableModel).getSlot(n).active = packetReader.readByte() == 1;
            // A seat that is no longer active gets a fixed status message on its panel.
            if (!((PlayerSlotList)this.tableModel).getSlot(n).active) {
                GameScene gameScene = ((PlayerSlotList)this.tableModel).getSlot(n);
                ((Activity) GameEngine.activity).getResources();
                gameScene.showMessage("\u00dap b\u1ecf");
            }
            // Only the local seat's two cards are in the packet, so only its hand is rebuilt face
            // up.
            if (n == ((PlayerSlotList)this.tableModel).selectedIndex) {
                Hand hand = new Hand();
                int n3 = 0;
                while (n3 < 2) {
                    hand.addItem(Card.fromCode(packetReader.readByte()));
                    ++n3;
                }
                GameScene gameScene = ((PlayerSlotList)this.tableModel).getSelectedSlot();
                // Reset the score label to its base position and show it
                gameScene.panel.setValue(gameScene.total);
                ScoreDisplay scoreLabel = gameScene.panel;
                Actor labelText = scoreLabel.mainSprite;
                float x = scoreLabel.spacingX;
                float y = scoreLabel.spacingY;
                labelText.x = x;
                labelText.y = y;
                scoreLabel.mainSprite.setVisible(true);
                scoreLabel.animating = true;
                gameScene.hand = hand;
                for (Card position : hand) {
                    // Sprites start at the origin; layoutItems after the loop puts them in place.
                    ToggleSprite toggleSprite = new ToggleSprite(position.row, position.column, 0.0f, 0.0f);
                    SpriteList spriteList = gameScene.moves;
                    int size = gameScene.moves.size();
                    spriteList.attachSprite(toggleSprite);
                    spriteList.add(size, toggleSprite);
                }
                gameScene.moves.layoutItems();
                // Skips the face-down branch, which is meant only for other seats.
                continue;
            }
            GameScene gameScene = ((PlayerSlotList)this.tableModel).getSlot(n);
            // Reset the score label to its base position and show it
            gameScene.panel.setValue(gameScene.total);
            ScoreDisplay scoreLabel = gameScene.panel;
            Actor labelText = scoreLabel.mainSprite;
            float x = scoreLabel.spacingX;
            float y = scoreLabel.spacingY;
            labelText.x = x;
            labelText.y = y;
            scoreLabel.mainSprite.setVisible(true);
            scoreLabel.animating = true;
            // Other players' cards are shown face down
            int n3 = 0;
            while (n3 < 2) {
                // Placeholder card 1,1 is flipped face down, because the packet does not carry the
                // real cards of other seats.
                ToggleSprite toggleSprite = new ToggleSprite((byte) 1, (byte) 1, 0.0f, 0.0f);
                toggleSprite.flip();
                SpriteList spriteList = gameScene.moves;
                spriteList.attachSprite(toggleSprite);
                // Face-down cards are inserted at index 0, while the local cards are appended.
                spriteList.add(0, toggleSprite);
                ++n3;
            }
            gameScene.moves.layoutItems();
        }
        // The board is redrawn only after every seat record has been applied.
        this.refreshBoard();
        this.tableView.showDialog();
        return true;
    }

    /**
     * Called when seat n starts the hand. Seat n is set to turnCounter and the next seat to twice
     * that, and play then moves to the seat after. With turnCounter 50: seat n gets 50, next seat
     * 100, limit 100, total 150.
     */
    public final boolean onPlayCards(Hand hand, int n) {
        // The base class decides whether the hand may start; on false nothing in the model is
        // changed.
        if (!super.startCountdown(n, hand)) {
            return false;
        }
        PlayerSlotList playerSlotList = (PlayerSlotList)this.tableModel;
        // With turnCounter 50, limit becomes 100 and total becomes 150, the sum of the two opening
        // bets.
        playerSlotList.limit = playerSlotList.turnCounter * 2;
        playerSlotList.total = playerSlotList.turnCounter * 3;
        playerSlotList.firstSeat = n;
        playerSlotList.currentIndex = n;
        // Active flags are cleared before any bet is placed.
        playerSlotList.clearActiveSlots();
        ((PlayerSlotList)this.tableModel).getCurrentSlot().placeBet(this.tableModel.turnCounter);
        PlayerSlots playerSlots = this.tableModel;
        // nextSeat moves currentIndex to the following seat, which posts double and is recorded as
        // previousSeat. A second nextSeat leaves currentIndex on the seat that acts first.
        playerSlots.currentIndex = playerSlots.nextSeat(playerSlots.currentIndex);
        ((PlayerSlotList)this.tableModel).getCurrentSlot().placeBet(this.tableModel.turnCounter * 2);
        ((PlayerSlotList)this.tableModel).previousSeat = ((PlayerSlotList)this.tableModel).currentIndex;
        PlayerSlots playerSlots2 = this.tableModel;
        playerSlots2.currentIndex = playerSlots2.nextSeat(playerSlots2.currentIndex);
        ((PlayerSlotList)this.tableModel).getSelectedSlot().setHand(hand);
        // Two placeholder cards stand in for the hidden pair of every other seat.
        Hand hiddenHand = new Hand();
        hiddenHand.add(new Card((byte) 1, (byte) 1));
        hiddenHand.add(new Card((byte) 1, (byte) 1));
        n = 0;
        // Scans six slot indexes and skips empty slots, slots in state 2 and the local seat, then
        // deals the placeholders to the rest.
        while (n < 6) {
            if (((PlayerSlotList)this.tableModel).getSlot(n) != null && ((PlayerSlotList)this.tableModel).getSlot(n).state != 2 && ((PlayerSlotList)this.tableModel).getSlot(n) != ((PlayerSlotList)this.tableModel).getSelectedSlot()) {
                ((PlayerSlotList)this.tableModel).getSlot(n).setHand(hiddenHand);
                ((PlayerSlotList)this.tableModel).getSlot(n).moves.start();
            }
            ++n;
        }
        // The local cards are set to phase 1 and run through startAndWait before the phase moves
        // to 3.
        for (ToggleSprite toggleSprite : ((PlayerSlotList)this.tableModel).getSelectedSlot().moves) {
            toggleSprite.setPhase(1);
        }
        ((PlayerSlotList)this.tableModel).getSelectedSlot().moves.startAndWait();
        ((PlayerSlotList)this.tableModel).phase = 3;
        this.refreshBoard();
        this.tableView.showDialog();
        return true;
    }

    /**
     * Plays animation 10 on each seat listed in nArray; an empty array does nothing.
     */
    private void clearSeatFlags(int[] nArray) {
        int n = 0;
        while (n < nArray.length) {
            int n2 = nArray[n];
            ((PlayerSlotList)this.tableModel).getSlot(n2).playAnimation(10);
            ++n;
        }
    }

    /**
     * nArray lists the winning seats, with nArray[0] as the first winner. ticketList holds the
     * revealed cards in pairs, and each card's value field names its seat.
     */
    public final void startRound(int[] nArray, TicketList ticketList) {
        super.clearHighlightedSeats();
        this.refreshSeats();
        // With no revealed cards the reveal is skipped and the payout steps run at once.
        if (ticketList.size() > 0) {
            // For pairs ordered seat 0, seat 1, seat 2 with first winner 1, the seat 1 pair ends
            // up after the seat 2 pair.
            int n = nArray[0];
            int n2 = 0;
            // Move the first winner's pair to the end so it is revealed last
            while (n2 < ticketList.size() / 2) {
                if (ticketList.get(n2 * 2).value == n) {
                    Card position = ticketList.get(n2 * 2);
                    Card position2 = ticketList.get(n2 * 2 + 1);
                    ticketList.remove(position);
                    ticketList.remove(position2);
                    ticketList.add(position);
                    ticketList.add(position2);
                    break;
                }
                ++n2;
            }
            // The handler wraps the latch and is created before scheduling, so DealTask finds it
            // when it runs out of pairs. With three pairs and delayMs 1000, the pairs show at
            // about 0, 1 and 2 seconds, and the fourth run releases the latch.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            this.countdownHandler = new CountDownHandler(this, countDownLatch);
            GameEngine.timer.scheduleAtFixedRate(new DealTask(ticketList), 0L, this.delayMs);
            try {
                // Blocks the calling thread until the reveal ends; an interrupt is only printed,
                // and the round then carries on.
                countDownLatch.await();
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
        // After the reveal the update timer restarts, and the winners are counted down and paid.
        // Their seats then animate, and phase 100 makes later applyTableUpdate calls skip hand
        // data.
        this.startUpdateTimer();
        this.startCountdown(nArray);
        this.payoutWinners(nArray);
        this.clearSeatFlags(nArray);
        ((PlayerSlotList)this.tableModel).phase = 100;
        this.tableView.showDialog();
    }

    @Override
    public final void onRoundReset() {
        super.onRoundReset();
        SpriteList spriteGroup = this.cardSprites;
        // Runs BetListRefresher through the list's seatListener and waits for it before any sprite
        // is removed.
        GameUtils.runAndWait(spriteGroup.seatListener, new BetListRefresher(spriteGroup));
        // Removing from index 0 until the list is empty keeps the same list object for the next
        // hand.
        while (this.cardSprites.size() > 0) {
            this.cardSprites.remove(0);
        }
    }

    public CardGameScene(GameActivity gameActivity) {
        super(gameActivity);
        // The board row is centered on the screen at y 205 with cards 40 apart, a dragOffsetY of
        // -20 and exclusive set; this scene is its listener.
        this.centerX = GameEngine.screenWidth / 2;
        this.boxWidth = 205;
        this.boxHeight = 40;
        this.delayMs = 1000;
        // tableModel must be a PlayerSlotList, because every accessor casts it to one.
        this.tableModel = new PlayerSlotList();
        this.cardSprites = new SpriteList();
        this.cardSprites.centerX = this.centerX;
        this.cardSprites.centerY = 205.0f;
        this.cardSprites.spacingX = 40.0f;
        this.cardSprites.dragOffsetY = -20.0f;
        this.cardSprites.exclusive = true;
        this.cardSprites.setListener(this);
    }

    /**
     * Timer task that reveals one pair from the ticket list on each run, from the first pair to
     * the last. For each pair it adds the board cards, rates the hand, shows its name on the seat
     * and highlights the board cards in the best five.
     */
    public final class DealTask
    extends TimerTask {
        private TicketList cards;
        /**
         * Index of the next pair's first card; it grows by two each run.
         */
        private int index;

        public DealTask(TicketList ticketList) {
            this.cards = ticketList;
            this.index = 0;
        }

        @Override
        public final void run() {
            // Once every pair has been shown, the task cancels itself and releases startRound
            // through countdownHandler. The list must hold an even number of cards, since each run
            // reads index and index + 1.
            if (this.index >= this.cards.size()) {
                this.cancel();
                if (CardGameScene.this.countdownHandler != null) {
                    CardGameScene.this.countdownHandler.handleMessage(null);
                }
                return;
            }
            Card position = this.cards.get(this.index);
            Card position2 = this.cards.get(this.index + 1);
            // The first card's value names the seat that owns the pair.
            int n = position.value;
            GameScene gameScene = ((PlayerSlotList)CardGameScene.this.tableModel).getSlot(n);
            gameScene.hand = new Hand();
            gameScene.hand.addItem(position);
            gameScene.hand.addItem(position2);
            // The cards are shown on a seat's sprites only when its slotCol is not zero; the pair
            // is stored in the hand either way.
            if (gameScene.slotCol != 0) {
                // A seat with fewer than two sprites gets face-down placeholders until it has two,
                // so indexes 0 and 1 both exist.
                if (gameScene.moves.size() < 2) {
                    while (gameScene.moves.size() < 2) {
                        ToggleSprite toggleSprite = new ToggleSprite((byte) 1, (byte) 1, 0.0f, 0.0f);
                        toggleSprite.flip();
                        gameScene.moves.attachSprite(toggleSprite);
                        gameScene.moves.add(toggleSprite);
                    }
                    gameScene.moves.layoutItems();
                }
                gameScene.moves.get(0).setCard(position.row, position.column);
                gameScene.moves.get(0).show();
                gameScene.moves.get(1).setCard(position2.row, position2.column);
                gameScene.moves.get(1).show();
            }
            GameScene gameScene2 = ((PlayerSlotList)CardGameScene.this.tableModel).getSlot(n);
            // The board cards from touchHelper are added to the pair, so evaluate rates the pair
            // together with the board.
            for (Card position3 : ((PlayerSlotList)CardGameScene.this.tableModel).touchHelper) {
                gameScene2.hand.addItem(position3);
            }
            // The result indexes handNames; the name is queued and shown, and it is also passed to
            // showMessage.
            int n2 = ((Hand)((PlayerSlotList)CardGameScene.this.tableModel).getSlot(n).hand).evaluate();
            CardActor cardActor = ((PlayerSlotList)CardGameScene.this.tableModel).getSlot(n);
            cardActor.enqueueMessage(handNames[n2]);
            cardActor.showNextMessage();
            ((PlayerSlotList)CardGameScene.this.tableModel).getSlot(n).showMessage(handNames[n2]);
            Hand hand = (Hand)((PlayerSlotList)CardGameScene.this.tableModel).getSlot(n).hand;
            // The five cards that make up the evaluated hand; aces rank as 14
            Hand bestCards;
            switch (hand.evaluate()) {
                // Highest rank with exactly two cards, with aces counted as 14. Cards whose rank
                // count is 1 are then added from the end of the hand until there are five.
                case 1: {
                    bestCards = new Hand();
                    int[] rankCounts = hand.getRankCounts();
                    for (int rank = 14; rank >= 2; rank--) {
                        if (rankCounts[rank] == 2) {
                            for (Card card : hand) {
                                if ((card.row == 1 ? 14 : card.row) == rank) {
                                    bestCards.addItem(card);
                                }
                            }
                            break;
                        }
                    }
                    for (int i = hand.size() - 1; i >= 0; i--) {
                        if (rankCounts[hand.get(i).row] == 1) {
                            bestCards.addItem(hand.get(i));
                        }
                        if (bestCards.size() == 5) {
                            break;
                        }
                    }
                    break;
                }
                // Pairs are taken from the highest rank down, and the scan stops once four cards
                // are in. With pairs of 9, 5 and 3, only the 9s and 5s are kept, and one single
                // card from the end of the hand makes five.
                case 2: {
                    bestCards = new Hand();
                    int[] rankCounts = hand.getRankCounts();
                    for (int rank = 14; rank >= 2; rank--) {
                        if (rankCounts[rank] == 2) {
                            for (Card card : hand) {
                                if ((card.row == 1 ? 14 : card.row) == rank) {
                                    bestCards.addItem(card);
                                }
                            }
                            if (bestCards.size() >= 4) {
                                break;
                            }
                        }
                    }
                    for (int i = hand.size() - 1; i >= 0; i--) {
                        if (rankCounts[hand.get(i).row] == 1) {
                            bestCards.addItem(hand.get(i));
                            break;
                        }
                    }
                    break;
                }
                // The highest rank with three cards goes in first, then the last two cards of
                // other ranks, taken from the end of the hand.
                case 3: {
                    bestCards = new Hand();
                    int[] rankCounts = hand.getRankCounts();
                    int tripleRank = 0;
                    for (int rank = 14; rank >= 2; rank--) {
                        if (rankCounts[rank] == 3) {
                            tripleRank = rank;
                            for (Card card : hand) {
                                if ((card.row == 1 ? 14 : card.row) == rank) {
                                    bestCards.addItem(card);
                                }
                            }
                            break;
                        }
                    }
                    for (int i = hand.size() - 1; i >= 0; i--) {
                        if ((hand.get(i).row == 1 ? 14 : hand.get(i).row) != tripleRank) {
                            bestCards.addItem(hand.get(i));
                            if (bestCards.size() == 5) {
                                break;
                            }
                        }
                    }
                    break;
                }
                // The value from getStraightTop is used as the lowest rank of the run, as k goes
                // from 0 to 4 over start + k, and 1 matches an ace. Start 10 picks 10, J, Q, K and
                // the ace as 14; start 1 picks the ace, 2, 3, 4 and 5. The inner break keeps one
                // card per rank.
                case 4: {
                    int start = hand.getStraightTop();
                    bestCards = new Hand();
                    for (int k = 0; k < 5; k++) {
                        for (Card card : hand) {
                            if ((card.row == 1 ? 14 : card.row) == (start + k == 1 ? 14 : start + k)) {
                                bestCards.addItem(card);
                                break;
                            }
                        }
                    }
                    break;
                }
                // Looks for the first suit index from 0 to 3 that has at least five cards, and
                // suit becomes -1 when none does. Otherwise the last five cards of that suit,
                // counted from the end of the hand, are taken.
                case 5: {
                    int[] suitCounts = hand.getSuitCounts();
                    int suit = 0;
                    while (true) {
                        if (suit >= 4) {
                            suit = -1;
                            break;
                        }
                        if (suitCounts[suit] >= 5) {
                            break;
                        }
                        suit++;
                    }
                    if (suit < 0) {
                        bestCards = null;
                        break;
                    }
                    bestCards = new Hand();
                    for (int i = hand.size() - 1; i >= 0; i--) {
                        if (hand.get(i).column == suit) {
                            bestCards.addItem(hand.get(i));
                            if (bestCards.size() == 5) {
                                break;
                            }
                        }
                    }
                    break;
                }
                // The highest triple goes in first, and its count is zeroed so the second scan can
                // choose another rank with two or more cards. With three kings and three eights,
                // the kings go in, then eights until the size reaches five, which is two of them.
                case 6: {
                    bestCards = new Hand();
                    int[] rankCounts = hand.getRankCounts();
                    for (int rank = 14; rank >= 2; rank--) {
                        if (rankCounts[rank] == 3) {
                            for (Card card : hand) {
                                if ((card.row == 1 ? 14 : card.row) == rank) {
                                    bestCards.addItem(card);
                                }
                            }
                            rankCounts[rank] = 0;
                            break;
                        }
                    }
                    for (int rank = 14; rank >= 2; rank--) {
                        if (rankCounts[rank] >= 2) {
                            for (Card card : hand) {
                                if ((card.row == 1 ? 14 : card.row) == rank) {
                                    bestCards.addItem(card);
                                    if (bestCards.size() == 5) {
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
                // Ranks 2 to 14 are scanned upward for a count of four, or -1 if none. The fifth
                // card is the last card of another rank.
                case 7: {
                    bestCards = new Hand();
                    int[] rankCounts = hand.getRankCounts();
                    int quadRank = 2;
                    while (true) {
                        if (quadRank >= 15) {
                            quadRank = -1;
                            break;
                        }
                        if (rankCounts[quadRank] == 4) {
                            break;
                        }
                        quadRank++;
                    }
                    for (Card card : hand) {
                        if ((card.row == 1 ? 14 : card.row) == quadRank) {
                            bestCards.addItem(card);
                        }
                    }
                    for (int i = hand.size() - 1; i >= 0; i--) {
                        if ((hand.get(i).row == 1 ? 14 : hand.get(i).row) != quadRank) {
                            bestCards.addItem(hand.get(i));
                            break;
                        }
                    }
                    break;
                }
                // Finds the suit the same way as the flush case, and the value from getFlushTop is
                // the lowest rank. Each of the ranks start + k for k from 0 to 4 is then matched
                // in that suit, with 1 standing for the ace.
                case 8: {
                    int[] suitCounts = hand.getSuitCounts();
                    int suit = 0;
                    while (true) {
                        if (suit >= 4) {
                            suit = -1;
                            break;
                        }
                        if (suitCounts[suit] >= 5) {
                            break;
                        }
                        suit++;
                    }
                    int start = hand.getFlushTop();
                    bestCards = new Hand();
                    for (int k = 0; k < 5; k++) {
                        for (Card card : hand) {
                            int rank = start + k;
                            if (card.column == suit && (card.row == 1 ? 14 : card.row) == (rank == 1 ? 14 : rank)) {
                                bestCards.addItem(card);
                            }
                        }
                    }
                    break;
                }
                // Any other result, 0 included, keeps the last five cards of the hand, taken from
                // its end.
                default: {
                    bestCards = new Hand();
                    for (int i = hand.size() - 1; i >= 0; i--) {
                        bestCards.addItem(hand.get(i));
                        if (bestCards.size() == 5) {
                            break;
                        }
                    }
                    break;
                }
            }
            // Highlight the table cards that are part of the best hand
            for (ToggleSprite toggleSprite : CardGameScene.this.cardSprites) {
                boolean toggled = false;
                for (Card card : bestCards) {
                    byte row = toggleSprite.row;
                    byte column = toggleSprite.column;
                    // The match uses the raw row and column, so a board sprite is lit only when
                    // that exact card is among the best cards.
                    if (card.row == row && card.column == column) {
                        toggled = true;
                        break;
                    }
                }
                toggleSprite.setToggled(toggled);
            }
            // Moves on to the next pair for the following run.
            this.index += 2;
        }
    }

}
