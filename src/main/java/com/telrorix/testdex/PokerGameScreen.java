/*
 * Runs a card table where the local player arranges a hand and the results are then revealed group
 * by group. applyTableUpdate and startDealing load the local hand into its PokerHandPanel and
 * enable arranging. onConfirm lets the player swap cards by dragging, and submitBets sends the
 * resulting order through PacketFactory2. processResult reads every seat's hand, then has
 * CountdownTask reveal three rounds of groups on GameEngine.timer every 800 ms while it waits on a
 * latch. After that it sets phase 100, which stops applyTableUpdate from reading cards again. All
 * methods share tableModel, cast to StatAllocator, and the callback field links the timer task
 * back to processResult.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.os.Handler;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public final class PokerGameScreen extends SlotSpriteScene implements TouchListener {

	/**
	 * Null until processResult sets it to a LatchMessageHandler; CountdownTask checks for null and
	 * calls it once, after the last round.
	 */
	protected Handler.Callback callback;

	//Sleep giữa các lần chia bài là 800 ms
	public final int tickInterval = 800;

	public PokerGameScreen(PlayActivity p) {
        super(p);
		this.callback = null;		

		tableModel = new StatAllocator();
	}

	@Override
	public final int getGameType() {
		StatAllocator model = (StatAllocator) tableModel;
		// For turnCounter 3 with 4 active entries this returns 3 * 2 * 3 = 18.
		return model.turnCounter * 2 * (model.activeCount - 1);
	}

	@Override
	public final int getPlayerCount() {
		return 15;
	}

	@Override
	public final CardActor getSeat(int index) {
		return ((StatAllocator) tableModel).getEntry(index);
	}

	@Override
	public final CardActor getCurrentSeat() {
		return ((StatAllocator) tableModel).getCurrentPlayer();
	}
	@Override
    public final void resetTable() {
        // Hides the local player's three hand slots, then resets only seats 0 to 3, skipping null
        // seats.
        super.resetTable();
        CardTableScene seat = ((StatAllocator) tableModel).getCurrentPlayer();
		PokerHandPanel panel = seat.playerSeats;
        for (int i=0; i<3; i++) {
			panel.handSlots[i].setVisible(false);
		}
        for (int i=0; i<4; i++) {
			CardActor s = getSeat(i);
			if (s != null) {
				s.reset();
			}
		}
    }
    /** A new seat list (a new round) starts on seats cleared of the last round's hands. */
    @Override
    protected final void onRoundReset() {
        // Uses the same four-seat range as resetTable, and reset is skipped for empty seats.
        for (int i = 0; i < 4; i++) {
            if (getSeat(i) != null) {
                getSeat(i).reset();
            }
        }
    }

    @Override
    public final boolean applyTableUpdate(PacketReader reader) {
        // If the base class rejects the update, nothing more is read from the reader.
        boolean ok = super.applyTableUpdate(reader);
        if (!ok) {
            return false;
        }
        // Cards are read only when phase is neither 1 nor 100 and the local player's state is not
        // 2. For example, phase 2 with state 0 reads them, while phase 100, set at the end of
        // processResult, skips them.
        boolean pushCards = !(((StatAllocator) tableModel).phase == 1
                || ((StatAllocator) tableModel).phase == 100)
                && (((StatAllocator) tableModel).getCurrentPlayer().state != 2);
        if (pushCards) {
			CardTableScene p = ((StatAllocator) tableModel).getCurrentPlayer();
			// After the flag byte, every remaining byte is taken as a card code, so the card list
			// must be the last part of the payload.
			p.resultShown = reader.readByte() == 1;
            // Đọc danh sách bài
			ThreeGroupComparer cards = new ThreeGroupComparer();
            while (reader.hasMore()) {
				byte code = reader.readByte();
				Card c = Card.fromCode(code);
                cards.add(c);
            }
            ((StatAllocator) tableModel).getCurrentPlayer().setHand(cards);
			if (((StatAllocator) tableModel).getCurrentPlayer().resultShown) {
				((StatAllocator) tableModel).getCurrentPlayer().finishSpawn();
				((StatAllocator) tableModel).getCurrentPlayer().resetSeats();
                // Không show kết quả thì mới cho sắp xếp bài.
            } else {
				((StatAllocator) tableModel).getCurrentPlayer().playerSeats.layoutChildren();
				PokerHandPanel panel = ((StatAllocator) tableModel).getCurrentPlayer().playerSeats;
				for (int i=0; i<3; i++) {
					panel.handSlots[i].setVisible(true);
				}
				((StatAllocator) tableModel).getCurrentPlayer().setupSeats(this);		
            }
        }
		// The dialog is refreshed whether or not cards were read.
		tableView.showDialog();
        return true;
    }

	/**
	 * Does nothing and returns false when the base countdown refuses to start. Otherwise it
	 * assigns the cards, enables arranging through setupSeats and starts the selected seat's timer
	 * and the view controller with the same value 87.
	 */
	public final boolean startDealing(ThreeGroupComparer cards) {
		boolean ok = super.startCountdown(0, cards);
		if (!ok) {
			return false;
		}
		((StatAllocator) tableModel).assign(cards);
		((StatAllocator) tableModel).getCurrentPlayer().playerSeats.layoutChildren();
		PokerHandPanel panel = ((StatAllocator) tableModel).getCurrentPlayer().playerSeats;
		for (int i=0; i<3; i++) {
			panel.handSlots[i].setVisible(true);
		}
		((StatAllocator) tableModel).getCurrentPlayer().setupSeats(this);

		tableModel.getSelected().startTimer(87.0F);
		this.viewController.start(87);
		tableView.showDialog();
		return true;
	}

	@Override
	public final void showOverlay() {
		// Restarts the selected seat's timer with the same 87 used in startDealing.
		tableModel.getSelected().startTimer(87.0F);
	}

	/**
	 * Cards are sent in the panel's current order, so the swaps made in onConfirm decide the order
	 * the server receives.
	 */
	public final void submitBets() {
		PokerHandPanel panel = ((StatAllocator) tableModel).getCurrentPlayer().playerSeats;
		TicketList batch = new TicketList();
		for (int i=0; i<panel.size(); i++) {
			batch.add(new Card(((ToggleSprite) panel.get(i)).row, ((ToggleSprite) panel.get(i)).column));
		}
		PacketFactory2.sendTicketList(batch);
	}

	/**
	 * Each run does one step. It either reveals the current round's group for one seat, or, once
	 * no seats are left, balances the round, shows outcomes and moves to the next round. With
	 * three active seats, each round takes four ticks; the thirteenth tick, 9.6 s after the start,
	 * finds round 3, cancels the task and fires the callback.
	 */
	public final class CountdownTask extends TimerTask {

		// Round đang được xếp
		private int round = 0;
		// Slot đang được hiển thị
		private int index = 0;
		
        public CountdownTask() {

        }

        @Override
        public final void run() {
			// Đã xếp xong
			if (round > 2) {
				this.cancel();
				if (callback != null) {
					callback.handleMessage(null);
				}
				return;
			}

			// The index persists between runs, so this scan resumes after the last revealed seat,
			// skipping empty slots and seats in state 2.
			while (index < ((StatAllocator) tableModel).capacity) {
				if (((StatAllocator) tableModel).slots[index] != null
						&& ((StatAllocator) tableModel).getEntry(index).state != 2) {
					break;
				}
				index++;
			}
			if (index < ((StatAllocator) tableModel).capacity) {
				CardTableScene seat = 
						((StatAllocator) tableModel).getEntry(index);

				// The group for this round comes from the seat's hand; its getHandType result
				// indexes the nine labels below, so it must be 0 to 8.
				PokerHand bestHand = ((ThreeGroupComparer) seat.hand).buildGroup(round);

				String[] labels = new String[9];
				((Activity) GameEngine.activity).getResources();
				labels[0] = "Mậu thầu";
				((Activity) GameEngine.activity).getResources();
				labels[1] = "Đôi";
				((Activity) GameEngine.activity).getResources();
				labels[2] = "Thú";
				((Activity) GameEngine.activity).getResources();
				labels[3] = "Sám cô";
				((Activity) GameEngine.activity).getResources();
				labels[4] = "Sảnh";
				((Activity) GameEngine.activity).getResources();
				labels[5] = "Thùng";
				((Activity) GameEngine.activity).getResources();
				labels[6] = "Cù lũ";
				((Activity) GameEngine.activity).getResources();
				labels[7] = "Tứ quý";
				((Activity) GameEngine.activity).getResources();
				labels[8] = "Thùng phá sảnh";

				// A seat flagged roundStarted gets a fixed message instead of the hand name.
				if (!seat.roundStarted) {
					seat.enqueueMessage(labels[bestHand.getHandType()]);
					seat.showNextMessage();
				} else {
					seat.enqueueMessage("Binh lủng");
					seat.showNextMessage();
				}

				// When slotCol is 0, the seat's cards that belong to the group keep full tint and
				// all others are dimmed to 0.2. Otherwise, the group is laid out as a new level of
				// dealerSeats, starting with its first card.
				int displayMode = seat.slotCol;
				if (displayMode == 0) {
					for (ToggleSprite card : seat.playerSeats) {
						if (bestHand.findItem(card.row, card.column) != null) {
							card.red = 1.0f;
							card.green = 1.0f;
							card.blue = 1.0f;
							card.alpha = 1.0f;
						} else {
							card.red = 0.2f;
							card.green = 0.2f;
							card.blue = 0.2f;
							card.alpha = 0.2f;
						}
					}
				} else {
					seat.dealerSeats.placeNextLevel(((Card) bestHand.get(0)).row, ((Card) bestHand.get(0)).column);
					for (int j = 1; j<bestHand.size(); j++) {
						seat.dealerSeats.addSeat(((Card) bestHand.get(j)).row, ((Card) bestHand.get(j)).column);
					}
					seat.dealerSeats.layoutChildren();
				}
				// Returning after one seat gives each seat its own 800 ms tick.
				this.index++;
				return;
			}
			// Sang round mới
			((StatAllocator) tableModel).balanceEntries(round);
			for (int i=0; i<((StatAllocator) tableModel).capacity; i++) {
				if (((StatAllocator) tableModel).slots[i] == null) {
					continue;
				}
				if ((((StatAllocator) tableModel).getEntry(i).state != 2)) {
					((StatAllocator) tableModel).getEntry(i).showOutcome();
				}
			}
			// The index is reset so the next round scans from seat 0 again.
			this.round++;
			this.index = 0;
        }
        
    }

    //Tạm thời sẽ show hết bài của mọi người lên
    public final void processResult(PacketReader reader) {
        // The arranging countdown and the view controller are stopped before the final hands are
        // read.
        super.cancelCountdown();
    	viewController.stop();
    	
		readCardUpdates(reader);

		CardTableScene p = ((StatAllocator) tableModel).getCurrentPlayer();
		PokerHandPanel panel = p.playerSeats;
        for (int i=0; i<3; i++) {
			panel.handSlots[i].setVisible(false);
		}
		// Only a player whose result was not shown yet gets the panel unlocked, drag and events
		// disabled and resultShown set, so this runs at most once per hand.
		if (!((StatAllocator) tableModel).getCurrentPlayer().resultShown) {
			p = ((StatAllocator) tableModel).getCurrentPlayer();
			p.playerSeats.isLocked = false; //Giải phóng khóa
			p.playerSeats.setEventsEnabled(false);
			p.playerSeats.setMovable(false);
            ((StatAllocator) tableModel).getCurrentPlayer().resultShown = true;
			tableView.showDialog();
        }

        ((StatAllocator) tableModel).updateAll2();
        // await blocks the calling thread until the latch count reaches zero. The handler given
        // the latch is what CountdownTask calls after round 2, so the lines after the wait run
        // only once the reveal is over.
        final CountDownLatch signal = new CountDownLatch(1);
		
        callback = new LatchMessageHandler(this, signal);                
		CountdownTask countdownTask = new CountdownTask();
		// The first run starts immediately, and later runs follow at fixed 800 ms steps.
		GameEngine.timer.scheduleAtFixedRate(countdownTask, 0, this.tickInterval);
		
        try {
            signal.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the trace is printed and the hand reset and phase change
            // still run.
            e.printStackTrace();
        }
        CardTableScene seat = ((StatAllocator) tableModel).getCurrentPlayer();
		seat.resetSeatScale(); //Heer tay bai lai to bang ban dau.

        ((StatAllocator) tableModel).phase = 100;
		// Phase 100, set just above, makes later applyTableUpdate calls skip reading cards.
		tableView.showDialog();				
    }

    //Xử lý khi kéo thả bài để xếp bài trên tay.
	@Override
	public final boolean onConfirm(ToggleSprite card, GameEvent event) {
        // Events are refused with false until the table is ready and a local player exists; after
        // that every event type returns true.
        if (!tableReady) {
            return false;
        }
        if (((StatAllocator) tableModel).getCurrentPlayer() == null) {
            return false;
        }
		float x = event.getX(), y = event.getY();
		switch (event.getType()) {
                // Type 1 restores full tint on every card and turns off ToggleSprite globally
                // while the order changes. A swap happens only for a card in the panel that was
                // tagged 9999 by an earlier type 2 event and dropped over another card.
                case 1: {
                    PokerHandPanel panel = ((StatAllocator) tableModel).getCurrentPlayer().playerSeats;
                    for (int i = 0; i < panel.size(); i++) {
                            Actor card2 = (ToggleSprite) panel.get(i);
                            card2.red = 1;
                            card2.green = 1;
                            card2.blue = 1;
                            card2.alpha = 1;
                    }
                    ToggleSprite.enabled = false;
                    int index = panel.indexOfSeat(card.row, card.column);
                    if (index != -1) {
                        if (card.getTag() == 9999) { //Đã bấm
                            int index2 = panel.findCardIndexAt(card, x, y);

                            if (index2 >= 0) {
                                panel.resetPosition(); //Reset lại tọa độ lần bắt đầu kéo
                                //Đổi chỗ 2 lá
                                //Lá đang kéo thay tạm bằng ảnh úp
                                ToggleSprite temp = new ToggleSprite((byte) 1, (byte) 1, 0.0F, 0.0F);
                                // With the dragged card at 0 dropped on 2, the placeholder takes
                                // slot 0, the card from slot 2 is replaced by the dragged card,
                                // and then the placeholder is replaced by the former slot 2 card.
                                // Slots 0 and 2 end up exchanged.
                                ToggleSprite card0 = panel.remove(index);
                                panel.add(index,  temp);
                                //
                                ToggleSprite card2 = panel.remove(index2);
                                panel.add(index2, card0);
                                //Đổi nốt ảnh úp
                                panel.remove(index);
                                panel.add(index, card2);
                                // Cập nhật lại từng lá trên layer sau khi đổi chỗ
                                for (int i = 0; i < panel.size(); i++) {
                                    // Removing and adding every card again restacks them on the
                                    // layer in the new panel order.
                                    panel.seatListener.removeActor(panel.get(i));
                                    panel.seatListener.addActor(panel.get(i));
                                }
                            }
                            panel.layoutChildren();
                        }
                    } else {
                        panel.layoutChildren();
                    }
                    ToggleSprite.enabled = true;
                    break;
                }
                // Type 2 is ignored until the panel is locked. The first press tags the card 9999
                // and posts a RefreshTask on the scene's task queue.
                case 2: {
                    PokerHandPanel panel = ((StatAllocator) tableModel).getCurrentPlayer().playerSeats;
                    if (!panel.isLocked) {
                            break; //Xếp bài chưa start thì không cho
                    }
                    if (card.getTag() != 9999) { //Bấm lần đầu
                            card.setTag(9999);
                            Engine eng = GameEngine.engine;
                            eng.scene.taskQueue.postRunnable(new RefreshTask(panel));
                    }
                    //Vẽ màu bấm
                    for (int i = 0; i < panel.size(); i++) {
                            Actor card2 = (ToggleSprite) panel.get(i);
                            card2.red = 1;
                            card2.green = 1;
                            card2.blue = 1;
                            card2.alpha = 1;
                    }
                    // The dragged card is tinted 0.6 and the card under the pointer 0.4 (alpha
                    // untouched); all others are reset to full tint first.
                    card.red = 0.6f;
                    card.green = 0.6f;
                    card.blue = 0.6f;
                    card.alpha = 0.6f;

                    int index = panel.findCardIndexAt(card, x, y);
                    if (index >= 0) {
                            Actor drop = (ToggleSprite) panel.get(index);
                            drop.red = 0.4f;
                            drop.green = 0.4f;
                            drop.blue = 0.4f;
                    }
                    break;
                }
                default:
                    break;
		}
		return true;
	}

    /**
     * The payload is a repeated record of a slot byte, a count byte and that many card codes, read
     * until the reader is empty. For example, the bytes 2, 3 and then three codes set seat 2's
     * hand to three cards. The local seat's panel sprites are also set to the new cards in hand
     * order, so the panel needs at least as many sprites as there are cards.
     */
    public final void readCardUpdates(PacketReader reader) {
        while (reader.hasMore()) {
			byte slot = reader.readByte();
            byte numberOfCards = reader.readByte();
			ThreeGroupComparer hand = new ThreeGroupComparer();
            for (int i=0; i<numberOfCards; i++) {
                byte code = reader.readByte();
                hand.add(Card.fromCode(code));
            }
			((StatAllocator) tableModel).getEntry(slot).hand = hand;
			((StatAllocator) tableModel).getEntry(slot).roundEnded = true;
            if (slot == ((StatAllocator) tableModel).selectedIndex) {
				CardTableScene seat = 
						((StatAllocator) tableModel).getCurrentPlayer();
                for (int i=0; i<seat.hand.size(); i++) {
					seat.playerSeats.get(i).setState(
                        ((Card) seat.hand.get(i)).row,
                        ((Card) seat.hand.get(i)).column);
                }
            }
        }
    }

}
