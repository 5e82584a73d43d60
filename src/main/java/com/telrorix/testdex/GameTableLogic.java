/*
 * Drives a three-card table scene over a GameTable model whose seats are scanned as indexes 0 to
 * 5. Server updates arrive through applyTableUpdate, which reads each seat's score and win flag,
 * plus three cards for a winner or the own seat. Cards for other seats go through playCards, which
 * shows the score and then settles through cancelCountdown. Settlement animates score panels
 * between the seats and the dealer, posts a TableRefreshTask and refreshes the dialog. Player
 * choices leave as packets: a bet, or command 28 once every move of the active hand is past phase
 * 0.
 */
package com.telrorix.testdex;

import android.app.Activity;

import java.util.Iterator;

/**
 * Scene logic for a ThreeCardActivity table. tableModel is always a GameTable, which the casts
 * throughout rely on.
 */
public final class GameTableLogic extends SixSpriteScene implements TouchListener, IntListener {

    public GameTableLogic(ThreeCardActivity games3Activity) {
	super(games3Activity);
	tableModel = new GameTable();
    }

    @Override
    public final StageScene getStageAt(int index) {
	GameTable game = (GameTable) tableModel;
	StageScene seat = game.getSeat(index);
	return seat;
    }

    @Override
    public final CardActor getCurrentSeat() {
	return ((GameTable) tableModel).getActiveHand();
    }

    @Override
    protected final int getPlayerCount() {
	return 1;
    }

    @Override
    public final CardActor seatPlayer(ItemInfo itemInfo) {
	// A newly seated player's score starts at the table's turnCounter and is shown on its panel
	// immediately.
	ScoredWidget seat = (ScoredWidget) super.seatPlayer(itemInfo);
	seat.score = tableModel.turnCounter;
	seat.panel.setValue(seat.score);
	seat.finishSpawn();
	return seat;
    }

    @Override
    public final boolean applyTableUpdate(PacketReader packet) {
	if (!super.applyTableUpdate(packet)) {
	    return false;
	}

	// In phase 1 or 100 no seat records are read: only the dialog is refreshed, and the method
	// returns true.
	boolean scored = (tableModel.phase == 1 || tableModel.phase == 100);

	if (scored) {
	    tableView.showDialog();
	    return true;
	}

	// Each record is a seat byte, an int score and a win byte, followed by three card codes only
	// for a winner or the own seat. That makes 6 bytes for a losing other seat and 9 bytes
	// otherwise.
	while (packet.hasMore()) {
	    byte seatIndex = packet.readByte();

	    ScoredWidget seat = ((GameTable) tableModel).getSeat(seatIndex);
	    final int score = packet.readInt();
	    seat.score = score;
	    seat.panel.setValue(score);
	    seat.finishSpawn();

	    int winFlag = packet.readByte();
	    boolean isWinner = (winFlag == 1);

	    boolean inactive = !isWinner;
	    boolean selected = seatIndex == ((GameTable) tableModel).selectedIndex;

	    // cards follow only for a winning seat or the own seat
	    if (inactive && !selected) {
		continue;
	    }

	    CardHand4 hand = new CardHand4();
	    for (int j = 0; j < 3; j++) {
		byte cardCode = packet.readByte();
		Card card = Card.fromCode(cardCode);
		hand.add(card);
	    }

	    // Another seat's cards are played on that seat. The own hand is assigned and listened to,
	    // and it is played as seat -1 only when it won.
	    if (seatIndex != ((GameTable) tableModel).selectedIndex) {
		playCards(seatIndex, hand);
	    } else {
		((GameTable) tableModel).assignHand(hand);
		((GameTable) tableModel).getActiveHand().moves.clear();
		((GameTable) tableModel).getActiveHand().setListener(this);
		showOverlay();

		if (isWinner) {
		    playCards(-1, hand);
		}
	    }
	}

	tableView.showDialog();
	// Returns false once all records are applied; only the early-phase path returns true.
	return false;
    }

    @Override
    public final void cancelCountdown() {
	// Nothing happens until settleBets reports true, and after that only seats in state 1 are
	// animated.
	if (!((GameTable) tableModel).settleBets()) {
	    return;
	}

	super.cancelCountdown();

	ScoredWidget dealerSeat = ((GameTable) tableModel).getDealerSeat();
	for (int i = 0; i < 6; i++) {
	    if (((GameTable) tableModel).getSeat(i) == null) {
		continue;
	    }
	    if (((GameTable) tableModel).getSeat(i).state != 1) {
		continue;
	    }
	    // A seat that beats the dealer has its panel placed on the dealer's anchor and animated
	    // back to its own anchor. A losing seat's panel animates from where it is to the dealer.
	    if (((GameTable) tableModel).getSeat(i).isBetterThan(dealerSeat)) {
		((GameTable) tableModel).getSeat(i).panel.mainSprite.setZOrder(100);
		((GameTable) tableModel).getSeat(i).panel.spacingX = dealerSeat.anchorX;
		((GameTable) tableModel).getSeat(i).panel.spacingY = dealerSeat.anchorY;
		ScoreDisplay display = ((GameTable) tableModel).getSeat(i).panel;
		Actor actor = display.mainSprite;
		final float finalX = display.spacingX;
		final float finalY = display.spacingY;
		actor.x = finalX;
		actor.y = finalY;
		actor.visible = true;
		display.mainSprite.setVisible(true);
		display.animating = true;
		((GameTable) tableModel).getSeat(i).panel.animateTo(
			((GameTable) tableModel).getSeat(i).anchorX,
			((GameTable) tableModel).getSeat(i).anchorY);
	    } else {
		((GameTable) tableModel).getSeat(i).panel.mainSprite.setZOrder(100);
		((GameTable) tableModel).getSeat(i).panel.animateTo(dealerSeat.anchorX,
			dealerSeat.anchorY);
	    }
	}
	// The raised z-orders are applied by re-sorting children in a TableRefreshTask posted to the
	// engine, not directly here.
	TableRefreshTask task = new TableRefreshTask(this);
	GameEngine.engine.poster.postRunnable(task);
	viewController.stop();
	tableView.showDialog();
    }

    public final boolean playCards(int seatSlot, CardHand4 cards) {
	// In phase 1 or 100 no cards are shown: command 59 is sent with an empty payload, and the
	// method returns false.
	if (tableModel.phase == 1 || tableModel.phase == 100) {
	    PacketReader dataReader = new PacketReader();
	    Packet2 packet = PacketFactory.create(dataReader, 59);
	    GameSocketClient.getInstance().sendRequest(packet);
	    return false;
	}

	int moveResult;
	ScoredWidget seatWidget;
	// seatSlot -1 stands for the own seat: the turn ends and selectedIndex is used. Any other slot
	// receives the cards and increments count.
	if (seatSlot == -1) {
	    refreshSeats();

	    ((GameTable) tableModel).endTurn();
	    moveResult = ((GameTable) tableModel).selectedIndex;
	    tableView.showDialog();
	} else {
	    GameTable game = (GameTable) tableModel;
	    game.getSeat(seatSlot).setData(cards);
	    game.count++;
	    seatWidget = ((GameTable) tableModel).getSeat(seatSlot);
	    seatWidget.moves.clear();
	    moveResult = seatSlot;
	}

	// The score text is shown immediately, also queued, and then the next queued message is shown.
	// A score of exactly 10 plays the laugh sound before settlement.
	ScoredWidget seat = ((GameTable) tableModel).getSeat(moveResult);
	String scoreText = ((GameTable) tableModel).getSeat(moveResult).getScore() + " ";
	((Activity) GameEngine.activity).getResources();
	seat.showMessage(scoreText + "điểm");

	seatWidget = ((GameTable) tableModel).getSeat(moveResult);
	scoreText = ((GameTable) tableModel).getSeat(moveResult).getScore() + " ";
	((Activity) GameEngine.activity).getResources();
	seatWidget.enqueueMessage(scoreText + "điểm");
	seatWidget.showNextMessage();

	int thisScore = ((GameTable) tableModel).getSeat(moveResult).getScore();
	int maxScore = 10;
	if (thisScore == maxScore) {
	    SoundHolder.laughSound.play();
	}
	cancelCountdown();
	return true;
    }

    public final boolean submitCards(CardHand4 cards) {
	// Returns false with no further changes when startCountdown(0, cards) refuses. Otherwise the
	// hand becomes the active hand and the view controller starts with 30.
	if (!super.startCountdown(0, cards)) {
	    return false;
	}
	((GameTable) tableModel).assignHand(cards);
	((GameTable) tableModel).getActiveHand().moves.clear();
	((GameTable) tableModel).getActiveHand().setListener(this);
	showOverlay();
	viewController.start(30);
	tableView.showDialog();
	return true;
    }

    /**
     * Sends command 28 with an empty payload, the same packet onConfirm sends.
     */
    public static void sendLeaveRequest() {
	PacketReader dataReader = new PacketReader();
	Packet2 packet = PacketFactory.create(dataReader, 28);
	GameSocketClient.getInstance().sendRequest(packet);
    }

    @Override
    public final void resetTable() {
	super.resetTable();
	for (int i = 0; i < 6; i++) {
	    if (((GameTable) tableModel).getSeat(i) == null) {
		continue;
	    }
	    ScoredWidget seat = ((GameTable) tableModel).getSeat(i);
	    seat.titleLabel.setVisible(false);
	    // Seats in state 2 show grid cell 0, and other seats show cell 1. The index maps to column
	    // index % columns and row index / columns, so cell 1 in a 3-column grid is (1, 0). An
	    // index at or beyond frameCount leaves the frame unchanged.
	    if (!(seat.state != 2)) {
		Grid grid = seat.boardNode.getGrid();
		int cellIndex = 0;
		if (cellIndex < grid.frameCount) {
		    int x = cellIndex % grid.columns;
		    int y = cellIndex / grid.columns;
		    grid.setFrame(x, y);
		}
	    } else {
		Grid grid = seat.boardNode.getGrid();
		int cellIndex = 1;
		if (cellIndex < grid.frameCount) {
		    int x = cellIndex % grid.columns;
		    int y = cellIndex / grid.columns;
		    grid.setFrame(x, y);
		}
	    }
	}

	((GameTable) tableModel).refreshSlots();
    }

    @Override
    public final boolean onConfirm(ToggleSprite player, GameEvent gameEvent) {
	switch (gameEvent.getType()) {
	case 1: {
	    Iterator<ToggleSprite> iterator = ((GameTable) tableModel)
		    .getActiveHand().moves.iterator();
	    // Command 28 is sent only when no move of the active hand is still in phase 0, and an
	    // empty move list counts as all finished. The event is never consumed, since false is
	    // always returned.
	    boolean allFinish = true;
	    do {
		if (!iterator.hasNext()) {
		    break;
		}
		ToggleSprite sprite = iterator.next();
		if (sprite.phase != 0) {
		    continue;
		}
		allFinish = false;
		break;
	    } while (true);

	    if (allFinish) {
		PacketReader dataReader = new PacketReader();
		Packet2 packet = PacketFactory.create(dataReader, 28);
		GameSocketClient.getInstance().sendRequest(packet);
	    }
	    break;
	}
	}
	return false;
    }

    @Override
    public final void onValueSelected(int bet) {
	PacketReader dataReader = new PacketReader();
	// The bet leaves as command 81 carrying the value as an int. In phase 100, an empty command
	// -65 follows it.
	dataReader.writeInt(bet);
	Packet2 packet = PacketFactory.create(dataReader, 81);
	GameSocketClient.getInstance().sendRequest(packet);

	int phase = tableModel.phase;
	if (phase == 100) {
	    Packet2 packet3 = PacketFactory.create(new PacketReader(), -65);
	    GameSocketClient.getInstance().sendRequest(packet3);
	}
    }
}
