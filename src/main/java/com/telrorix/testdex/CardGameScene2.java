package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;

/**
 * Two-player table. The players field is cast to RankedPlayerList on every access, so it must keep
 * the instance set in the constructor.
 */
public final class CardGameScene2 extends BaseGameTable implements TouchListener {

    @Override
    public final SeatView getPlayer(int index) {
        return ((RankedPlayerList) this.players).getPlayer(index);
    }

    @Override
    public final Item getCurrentSeat() {
        return ((RankedPlayerList) this.players).getCurrentHand();
    }

    @Override
    public final BaseCardList getGameState() {
        return ((RankedPlayerList) this.players);
    }

    public CardGameScene2(PokerActivity owner) {
        super(owner);
        players = new RankedPlayerList();
    }

    @Override
    protected final int getPlayerCount() {
        return 2;
    }

    @Override
    public final boolean applyTableUpdate(DataPacket packet) {
        if (!super.applyTableUpdate(packet)) {
            return false;
        }

        // In phases 1 and 100 nothing beyond the base part is read; the view is only refreshed.
        if (this.players.phase == 1 || this.players.phase == 100) {
            this.activity.refreshView();
            return true;
        }

        ((RankedPlayerList) this.players).turnValue = packet.readInt();
        ((RankedPlayerList) this.players).totalValue = packet.readInt();
        ((RankedPlayerList) this.players).minBet = packet.readByte();
        ((RankedPlayerList) this.players).currentIndex = packet.readByte();
        // The header just read is int turnValue, int totalValue, byte minBet, byte currentIndex.
        // After it, one record per seat follows until the packet is exhausted: a seat byte, an int
        // value, then moving and faceDown bytes where 1 means true.
        while (packet.hasMore()) {
            byte seat = packet.readByte();
            ((RankedPlayerList) this.players).getPlayer(seat).value = packet.readInt();
            ((RankedPlayerList) this.players).getPlayer(seat).moving = packet.readByte() == 1;
            ((RankedPlayerList) this.players).getPlayer(seat).faceDown = packet.readByte() == 1;
            // A seat whose faceDown byte is not 1 gets this title.
            if (!((RankedPlayerList) this.players).getPlayer(seat).faceDown) {
                BetPanel foldedPlayer = ((RankedPlayerList) this.players).getPlayer(seat);
                ((Activity) GameEngine.activity).getResources();
                foldedPlayer.setTitle("Úp bỏ");
            }

            CardHand3 openCards = new CardHand3();
            // The open-card count byte and that many card indices are present only when moving is
            // 1.
            if (((RankedPlayerList) this.players).getPlayer(seat).moving) {
                byte count = packet.readByte();
                for (int i = 0; i < count; ++i) {
                    openCards.addCard(Card.fromIndex(packet.readByte()));
                }
            }

            // For the local seat, one more card byte always follows, and a second only when the
            // current hand is not moving.
            if (seat == ((RankedPlayerList) this.players).selectedIndex) {
                CardHand3 hand = new CardHand3();
                hand.addCard(Card.fromIndex(packet.readByte()));
                if (!((RankedPlayerList) this.players).getCurrentHand().moving) {
                    hand.addCard(Card.fromIndex(packet.readByte()));
                }

                BetPanel current = ((RankedPlayerList) this.players).getCurrentHand();
                current.scoreDisplay.clear(current.value);
                BaseSprite sprite = current.scoreDisplay.mainSprite;
                float spriteX = current.scoreDisplay.spacingX;
                float spriteY = current.scoreDisplay.spacingY;
                sprite.x = spriteX;
                sprite.y = spriteY;
                sprite.visible = true;
                sprite.touchable = true;
                current.scoreDisplay.mainSprite.setVisible(true);
                current.scoreDisplay.animating = true;
                current.hand = hand;
                current.openCards = openCards;
                for (Card card : hand) {
                    CardInfo cardInfo = new CardInfo(card.label, card.rank, 0f, 0f);
                    // Hand cards are flipped unless faceDown. Face-down ones are drawn at half
                    // horizontal scale.
                    if (!current.faceDown) {
                        cardInfo.flip();
                    } else {
                        cardInfo.scaleX = 0.5f;
                        cardInfo.scaleY = 1f;
                        cardInfo.alpha = 1f;
                    }

                    // Adding at size appends, so hand cards come before open cards.
                    int size = current.cards.size();
                    current.cards.attach(cardInfo);
                    (current.cards).add(size, cardInfo);
                }

                for (Card card : openCards) {
                    CardInfo cardInfo = new CardInfo(card.label, card.rank, 0f, 0f);
                    if (!current.faceDown) {
                        cardInfo.flip();
                    }

                    int size = current.cards.size();
                    current.cards.attach(cardInfo);
                    (current.cards).add(size, cardInfo);
                }

                if (current.moving) {
                    current.cards.spacingX = BetPanel.DEFAULT_SPACING;
                }

                current.cards.layoutItems();
                BetPanel currentHand = ((RankedPlayerList) this.players).getCurrentHand();
                currentHand.cards.setTouchable(true);
                currentHand.cards.setListener(this);

                // The local seat is fully handled; skips the opponent branch.
                continue;
            }

            BetPanel player = ((RankedPlayerList) this.players).getPlayer(seat);
            player.scoreDisplay.clear(player.value);
            BaseSprite sprite = player.scoreDisplay.mainSprite;
            float spriteX = player.scoreDisplay.spacingX;
            float spriteY = player.scoreDisplay.spacingY;
            sprite.x = spriteX;
            sprite.y = spriteY;
            sprite.visible = true;
            sprite.touchable = true;

            player.scoreDisplay.mainSprite.setVisible(true);
            player.scoreDisplay.animating = true;
            player.openCards = openCards;
            // An opponent always gets a placeholder (1, 1) card at the front. A second one is
            // inserted only when there are no open cards, so the seat still shows two.
            CardInfo hiddenCard = new CardInfo(((byte) 1), ((byte) 1), 0f, 0f);
            hiddenCard.flip();
            player.cards.attach(hiddenCard);
            (player.cards).add(0, hiddenCard);
            if (openCards.size() == 0) {
                CardInfo secondHiddenCard = new CardInfo(((byte) 1), ((byte) 1), 0f, 0f);
                secondHiddenCard.flip();
                player.cards.attach(secondHiddenCard);
                (player.cards).add(0, secondHiddenCard);
            } else {
                for (Card card : openCards) {
                    CardInfo cardInfo = new CardInfo(card.label, card.rank, 0f, 0f);
                    if (!player.faceDown) {
                        cardInfo.flip();
                    }

                    int size = player.cards.size();
                    player.cards.attach(cardInfo);
                    (player.cards).add(size, cardInfo);
                }
            }

            player.cards.layoutItems();
        }

        // The overlay is shown for every phase except 2.
        if (this.players.phase != 2) {
            this.showOverlay();
        }

        this.activity.refreshView();
        return true;
    }

    /**
     * totalValue is the per-turn value times the active count. For example, 100 with 3 active
     * seats gives 300.
     */
    public final boolean startGame(CardHand3 hand) {
        if (!super.beginRound(0, hand)) {
            return false;
        }

        RankedPlayerList state = (RankedPlayerList) this.players;
        state.turnValue = state.turnCounter;
        state.totalValue = state.turnValue * state.activeCount;
        for (int i = 0; i < ((RankedPlayerList) this.players).capacity; ++i) {
            // Empty seats and seats in state 2 are skipped.
            if (((RankedPlayerList) this.players).seats[i] != null && ((RankedPlayerList) this.players).getPlayer(i).state != 2) {
                ((RankedPlayerList) this.players).getPlayer(i).setFlipped(this.players.turnCounter);
            }
        }

        ((RankedPlayerList) this.players).getCurrentHand().receive(hand);
        Timers.ScheduleTimer scheduleTimer = new Timers.ScheduleTimer(this, this.getGameState().slots);
        // Fires every 20 ms, starting after 20 ms.
        GameEngine.timer.scheduleAtFixedRate(scheduleTimer, 20L, 20L);
        CardHand3 hiddenCards = new CardHand3();
        // The same two-placeholder list goes to every other active seat among the first six.
        hiddenCards.add(new Card(((byte) 1), ((byte) 1)));
        hiddenCards.add(new Card(((byte) 1), ((byte) 1)));
        for (int i = 0; i < 6; ++i) {
            if (((RankedPlayerList) this.players).getPlayer(i) != null && ((RankedPlayerList) this.players).getPlayer(i).state != 2 && ((RankedPlayerList) this.players).getPlayer(i) != ((RankedPlayerList) this.players).getCurrentHand()) {
                ((RankedPlayerList) this.players).getPlayer(i).receive(hiddenCards);
                ((RankedPlayerList) this.players).getPlayer(i).cards.stopAll();
            }
        }

        Iterator<CardInfo> iterator = ((RankedPlayerList) this.players).getCurrentHand().cards.iterator();
        while (iterator.hasNext()) {
            iterator.next().setState(1);
        }

        ((RankedPlayerList) this.players).getCurrentHand().cards.startCycle();
        for (CardSprite cardSprite : ((RankedPlayerList) this.players).getCurrentHand().cards) {
            BetPanel.applyDefaultScale(cardSprite);
        }

        BetPanel current = ((RankedPlayerList) this.players).getCurrentHand();
        current.cards.setTouchable(true);
        current.cards.setListener(this);
        ((RankedPlayerList) this.players).currentIndex = ((byte) ((RankedPlayerList) this.players).selectedIndex);
        this.showOverlay();
        this.timer.start(30);
        this.players.phase = 2;
        this.activity.refreshView();
        Context context = GameEngine.activity;
        context.getResources();
        Toast2.showToast(context, "Chọn 1 lá bài để mở");

        return true;
    }

    public final void applyResult(int winner, CardList2 results) {
        super.clearRound();
        this.refreshSeats();
        this.startUpdateTimer();
        // Indexed by openCards.count(), so that count must lie in 0..8.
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
        for (Card card : results) {
            int seat = card.seat;
            // For other seats, their first card sprite is moved to the result card and revealed.
            // The local seat only records the card.
            if (seat != ((RankedPlayerList) this.players).selectedIndex) {
                BetPanel player = ((RankedPlayerList) this.players).getPlayer(seat);
                player.openCards.addCard(card);
                player.cards.get(0).moveTo(card.label, card.rank);
                player.cards.get(0).reveal();
            } else {
                ((RankedPlayerList) this.players).getPlayer(seat).openCards.addCard(card);
            }

            int handRank = ((RankedPlayerList) this.players).getPlayer(seat).openCards.count();
            Item item = ((RankedPlayerList) this.players).getPlayer(seat);
            item.setStatusText(handNames[handRank]);
            item.showStatus();
            ((RankedPlayerList) this.players).getPlayer(seat).setTitle(handNames[handRank]);
        }

        // There is exactly one winner.
        this.markWinners(new int[]{winner});
        this.startCountdown(new int[]{winner});
        ((RankedPlayerList) this.players).getPlayer(winner).setValueLabel(10);
        // Phase 100 makes later table updates only refresh the view.
        this.players.phase = 100;
        this.activity.refreshView();
    }

    @Override
    public final boolean onConfirm(CardInfo card, GameEvent event) {
        // Only event type 1 acts, showing the card unless the current hand is face down. The
        // result is always false.
        switch (event.getType()) {
            case 1: {
                if (!((RankedPlayerList) this.players).getCurrentHand().faceDown) {
                    GameDialogs.showCard(new Card(card.rank, card.suit));
                }

                break;
            }
        }

        return false;
    }
}
