/*
 * Scene sprite for one table slot that keeps two card groups: playerSeats, a hand panel, and
 * dealerSeats, a grid. setHand puts the hand into playerSeats, and showResultText copies it into
 * dealerSeats when slotCol is not 0, then queues result and payout messages. reset and startRound
 * both hand a BetListRefresher to GameUtils.runAndWait with a group's seatListener, and reset then
 * empties the groups and clears the round flags. The layoutSlot overrides place playerSeats for
 * slot 0 and dealerSeats for slots 1 to 3, and each copies the anchor into the origin.
 */
package com.telrorix.testdex;

import java.util.Iterator;

public final class CardTableScene extends MoveStateSprite {
    public PokerHandPanel playerSeats;
    GridArranger dealerSeats;
    /**
     * Set by finishSpawn and cleared by the constructor and by reset.
     */
    public boolean resultShown;
    public boolean roundEnded;
    public boolean roundStarted;
    public boolean hasSpecialHand;

    public CardTableScene(ItemInfo roomInfo) {
        super(roomInfo);
        this.playerSeats = new PokerHandPanel();
        this.dealerSeats = new GridArranger();
        this.resultShown = false;
    }

    @Override
    public final void reset() {
        super.reset();
        // Each group is refreshed and emptied only when it holds seats; removing index 0 until
        // size is 0 drops every seat, whatever the count.
        if(this.playerSeats.size() != 0) {
            SeatList seats;
            GameUtils.runAndWait((seats = this.playerSeats).seatListener, new BetListRefresher(seats));

            while(this.playerSeats.size() > 0) {
                this.playerSeats.remove(0);
            }
        }

        if(this.dealerSeats.size() != 0) {
            SeatList seats;
            GameUtils.runAndWait((seats = this.dealerSeats).seatListener, new BetListRefresher(seats));

            while(this.dealerSeats.size() > 0) {
                this.dealerSeats.remove(0);
            }

            // dealerSeats also keeps an indices list, emptied separately so the next
            // showResultText starts from none.
            while(this.dealerSeats.indices.size() > 0) {
                this.dealerSeats.indices.remove(0);
            }
        }

        this.resultShown = false;
        this.roundEnded = false;
        this.hasSpecialHand = false;
        // Only slot 0 re-runs onSelect and updateLayout; case 0 falls into the empty default, so
        // other slots skip both.
        switch(this.slotCol) {
        case 0:
            this.onSelect(this.slotCol);
            this.updateLayout();
        default:
        }
    }

    /**
     * Locks the panel, enables its events and makes it movable with screen as the touch listener;
     * resetSeats turns these back off.
     */
    public final void setupSeats(PokerGameScreen screen) {
        PokerHandPanel panel = this.playerSeats;
        panel.isLocked = true;
        panel.setEventsEnabled(true);
        this.playerSeats.setTouchListener(screen);
        this.playerSeats.setMovable(true);
    }

    @Override
    public final void setHand(TicketList hand) {
        this.hand = hand;
        PokerHandPanel panel = this.playerSeats;
        float cardX = CardViewFactory.cardCenterX;

        // Every card is added at the same spot, cardCenterX and y 187, and made visible;
        // updateLayout runs only after anchorX is set to 50.
        for(int i = 0; i < hand.size(); ++i) {
            panel.addSeat(((Card)hand.get(i)).row, ((Card)hand.get(i)).column);
            Actor card;
            (card = (Actor)panel.get(i)).x = cardX;
            card.y = 187.0F;
            card.visible = true;
        }

        this.anchorX = 50.0F;
        this.updateLayout();
    }

    public final void finishSpawn() {
        // Queues and shows the message, also shows it directly, then marks the result as shown.
        this.enqueueMessage("Xong");
        this.showNextMessage();
        this.showMessage("Xong");
        this.resultShown = true;
    }

    public final void resetSeats() {
        PokerHandPanel panel;
        (panel = this.playerSeats).isLocked = false;
        panel.setEventsEnabled(false);
        this.playerSeats.setMovable(false);
        // Spacing drops to 40 and the group offset to 30, against the 70 and 60 set in
        // layoutSlot0, and the three hand slots are hidden before the panel is laid out again.
        this.playerSeats.spacingX = 40.0F;
        this.playerSeats.spacingY = 0.0F;
        this.playerSeats.groupOffsetX = 0.0F;
        this.playerSeats.groupOffsetY = 30.0F;
        PokerHandPanel handPanel = this.playerSeats;

        for(int i = 0; i < 3; ++i) {
            handPanel.handSlots[i].setVisible(false);
        }

        this.playerSeats.layoutChildren();
    }

    public final void showResultText(int resultType) {
        String[] resultNames = new String[]{"", "3 sảnh", "3 thùng", "Lục phé bôn", "5 đôi 1 sâm", "Sảnh rồng", "Rồng cuốn"};
        // resultType indexes the name table; 0 queues an empty string and 7 or more queues
        // nothing.
        if(resultType < 7) {
            this.enqueueMessage(resultNames[resultType]);
            this.showNextMessage();
        }

        GridArranger arranger;
        if(this.slotCol != 0) {
            for(int i = 0; i < this.hand.size(); ++i) {
                // Hand positions 3 and 8 go through placeNextLevel; e.g. a ten-card hand adds
                // eight cards with addSeat and two with placeNextLevel.
                if(i != 3 && i != 8) {
                    arranger = this.dealerSeats;
                    arranger.addSeat(((Card)this.hand.get(i)).row, ((Card)this.hand.get(i)).column);
                } else {
                    arranger = this.dealerSeats;
                    arranger.placeNextLevel(((Card)this.hand.get(i)).row, ((Card)this.hand.get(i)).column);
                }
            }

            this.dealerSeats.layoutChildren();
        }

        String payoutText;
        // A positive score gets a plus sign: 50 gives "+50$", -20 gives "-20$" and 0 gives "0$".
        if(this.totalScore > 0) {
            payoutText = "+" + this.totalScore + "$";
        } else {
            payoutText = this.totalScore + "$";
        }

        if(!payoutText.equals("")) {
            this.enqueueMessage(payoutText);
            this.showNextMessage();
        }

        // After animation 8 the rotator is tinted to 0.6 on all four channels, alpha included.
        this.playAnimation(8);
        Actor label = this.rotator;
        label.red = 0.6F;
        label.green = 0.6F;
        label.blue = 0.6F;
        label.alpha = 0.6F;
    }

    public final void showOutcome() {
        String text = "";
        // A zero score leaves the text empty, so nothing is queued.
        if(this.totalScore > 0) {
            text = "Thắng\n+" + this.totalScore + "$";
        } else if(this.totalScore < 0) {
            text = "Thua\n" + this.totalScore + "$";
        }

        if(!text.equals("")) {
            this.enqueueMessage(text);
            this.showNextMessage();
        }

    }

    public final void resetSeatScale() {
        // Restores full colour and opacity on every player card, each cast to SpriteAnimator.
        Iterator cards = this.playerSeats.iterator();

        while(cards.hasNext()) {
            Actor card = (SpriteAnimator)cards.next();
            card.red = 1.0F;
            card.green = 1.0F;
            card.blue = 1.0F;
            card.alpha = 1.0F;
        }

    }

    @Override
    public final boolean startRound() {
        // When super.startRound fails, neither group is refreshed.
        if(!super.startRound()) {
            return false;
        } else {
            SeatList seats;
            GameUtils.runAndWait((seats = this.playerSeats).seatListener, new BetListRefresher(seats));
            GameUtils.runAndWait((seats = this.dealerSeats).seatListener, new BetListRefresher(seats));
            return true;
        }
    }

    @Override
    public final void attachScene(Stage stage) {
        super.attachScene(stage);
        // this.scene is read only after super.attachScene(stage) has run.
        this.playerSeats.setListener(this.scene);
        this.dealerSeats.setListener(this.scene);
    }

    @Override
    public final void layoutSlot0() {
        super.layoutSlot0();
        // The half width uses integer division before the cast, so a width of 1281 gives 640.
        this.playerSeats.centerX = (float)(GameEngine.screenWidth / 2);
        this.playerSeats.centerY = 370.0F;
        this.playerSeats.spacingX = 70.0F;
        this.playerSeats.spacingY = 0.0F;
        this.playerSeats.groupOffsetX = 0.0F;
        this.playerSeats.groupOffsetY = 60.0F;
        this.originX = this.anchorX;
        this.originY = this.anchorY;
    }

    @Override
    public final void layoutSlot1() {
        super.layoutSlot1();
        // Slots 1 and 3 mirror each other: the grid sits 37 left or right of anchorX and steps 30
        // or -30 along x.
        this.dealerSeats.centerX = this.anchorX - 37.0F;
        this.dealerSeats.centerY = 240.0F;
        this.dealerSeats.stepX = 30.0F;
        this.dealerSeats.stepY = 0.0F;
        this.dealerSeats.spacingX = 0.0F;
        this.dealerSeats.spacingY = 30.0F;
        this.originX = this.anchorX;
        this.originY = this.anchorY;
    }

    @Override
    public final void layoutSlot2() {
        super.layoutSlot2();
        // Slot 2 centres the grid horizontally, 52 past anchorY, and steps -30 along y.
        this.dealerSeats.centerX = (float)(GameEngine.screenWidth / 2);
        this.dealerSeats.centerY = this.anchorY + 52.0F;
        this.dealerSeats.stepX = 0.0F;
        this.dealerSeats.stepY = -30.0F;
        this.dealerSeats.spacingX = 30.0F;
        this.dealerSeats.spacingY = 0.0F;
        this.originX = this.anchorX;
        this.originY = this.anchorY;
    }

    @Override
    public final void layoutSlot3() {
        super.layoutSlot3();
        this.dealerSeats.centerX = this.anchorX + 37.0F;
        this.dealerSeats.centerY = 240.0F;
        this.dealerSeats.stepX = -30.0F;
        this.dealerSeats.stepY = 0.0F;
        this.dealerSeats.spacingX = 0.0F;
        this.dealerSeats.spacingY = 30.0F;
        this.originX = this.anchorX;
        this.originY = this.anchorY;
    }
}
