/*
 * Drives the draw-card table screen. It loads sheets and sounds, routes socket packets to a
 * TablePacketHandler, builds a GameBoard, and then handles BettingCallback events. showDialog
 * rebuilds the chip-set buttons from the table phase, from whether the local seat holds the turn,
 * and from the size and score of the current hand. The card, bet and status events change the
 * shared tableModel, a SlotList2, and its slots, then settle scores and call finishTurn. Money
 * moves by turnCounter: a loser gives up all of it and a winner gets 95% of it, truncated.
 */
package com.telrorix.testdex;

import android.app.Activity;

public class DrawCardActivity extends BaseGameActivity implements BettingCallback {
	@Override
	public final void onPrepare() {
        GameEngine.loadScreenSheets(this, 0, true);
		loadSounds();
	}

	@Override
	public final void onSceneReady() {
		// From here on, socket packets reach this activity through the TablePacketHandler.
		GameSocketClient.getInstance().setCallback(new TablePacketHandler(this));
		super.onSceneReady();
	}

	@Override
	public final TableScreen createGameView() {
        engine.layers.add(new Layer());
		// The board is stored in game, and every callback below casts it back to GameBoard and its
		// model to SlotList2.
		game = new GameBoard(this);
		return game;
	}

	/**
	 * Reset dialogs
	 */
	@Override
	public final void showDialog() {
		super.showDialog();
		int drawGuestPhase = game.tableModel.phase;
		// With no selected seat the state falls back to 2, which leads to the default branch of
		// the inner switch.
		int State=(game.tableModel.getSelected()==null)? 2: game.tableModel.getSelected().state;
		// Only phase 2 changes the buttons; every other phase leaves the chip set as
		// super.showDialog() left it.
		switch (drawGuestPhase) {
			case 2:
				PlayerSlots slots = game.tableModel;
				// It is the local player's turn only when the current index equals the selected
				// index.
				boolean myturn = slots.currentIndex == slots.selectedIndex;
				if (!myturn) {
					game.chipSet.hide();
				} else {
                    
					// State 0 always offers the draw button, and adds buttons 2 and 3 only when
					// the hand does not score exactly 9.
					switch (State) {
						case 0: {

							LabelButton chip = game.chipSet.buttons[0];
							getResources();
                            chip.setLabelText("R\u00fat b\u00e0i");
							chip.setListener(new DrawCardCallback(this));
                            
                            
                            GameBoard GameBoard1 = (GameBoard)game;
                            
                            // The score comes from the current slot's hand; a score of 9 leads to
                            // the show(1, 0) call with only the draw button set up.
                            boolean showButton = ((CardHand2) ((SlotList2) GameBoard1.tableModel).currentSlot().hand).getScore() != 9;
			                
			                if (showButton) {
			                    LabelButton viewAllCards = game.chipSet.buttons[2];
			                    getResources();
                                viewAllCards.setLabelText("X\u00e9t");
			                    viewAllCards.setListener(new RevealAllCallback(this));
			                    
			                    LabelButton finishRound = game.chipSet.buttons[3];
			                    getResources();
                                finishRound.setLabelText("X\u00e9t h\u1ebft");
			                    finishRound.setListener(new FinishRoundCallback(this));
			                    
				                game.chipSet.show(1, 2);
			                } else {
				                game.chipSet.show(1, 0);
			                }
							 
							break;
						}
						// Every other state always sets up button 3, and sets up the draw button 0
						// only while the hand is still eligible.
						default: {

							LabelButton unDerDraw = game.chipSet.buttons[3];
							getResources();
                            unDerDraw.setLabelText("D\u1eb1ng");
							unDerDraw.setListener(new UnderageDrawCallback(this));

                            GameBoard GameBoard = (GameBoard)game;
                            
                            // The draw button is offered only while the hand has fewer than 5
                            // cards and does not score 10. For example, 4 cards scoring 7 give
                            // show(1, 1), while 5 cards, or a score of 10, give show(0, 1).
                            boolean showButton = !(((CardHand2) ((SlotList2) GameBoard.tableModel).currentSlot().hand).size() >= 5
			                        || ((CardHand2) ((SlotList2) GameBoard.tableModel).currentSlot().hand).getScore() == 10);
                            
			                
			                if(showButton) {
			                    LabelButton drawButton = game.chipSet.buttons[0];
			                    getResources();
                                drawButton.setLabelText("R\u00fat b\u00e0i");
			                    drawButton.setListener(new DrawCardCallback(this));
			                    game.chipSet.show(1, 1);
				                break;
			                } else {
				                game.chipSet.show(0, 1);
				                break;
			                }
						}

					} // END_SWITCH
				}
				break;
			default: {

			}

		} // END_SWITCH
	}

	@Override
	protected final boolean isTableReady() {
		// The balance must reach five times turnCounter. With turnCounter 20, a balance of 99 is
		// not ready and a balance of 100 is.
		boolean ready = false;
		// Enough money to play 1 round
		ready = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= game.tableModel.turnCounter * 5;
		return ready;
	}

	@Override
	protected final TableConfig2.TableSize createTableListener() {
		// Always returns TABLE6, whatever the state.
		return TableConfig2.TableSize.TABLE6;
	}

	@Override
	public final void cancelBet(CardHand2 hand) {
		((GameBoard)game).placeTiles(hand);
	}

    /**
     *  Show 1 card (flipped or not) on screen
     *
     * @param record
     *          Record to be shown on screen, or null for a face-down card
     */
    @Override
    public final void showRecord(Card record) {
		GameBoard t = (GameBoard)game;
		// Every shown card goes to the last slot of the table model.
		Slot idleSlot = ((SlotList2) t.tableModel).lastSlot();
		ToggleSprite seat;

		// Each new sprite starts at the shared card center x with y 187, and layoutItems is called
		// on the row afterwards.
		float seatPos = CardViewFactory.cardCenterX;

		// Only a known card is added to the hand. A null record gets a flipped sprite with row 1
		// and column 1, and the hand stays unchanged.
		if(record != null) {
			seat = new ToggleSprite(record.row, record.column, seatPos, 187.0F);
			idleSlot.hand.addItem(record);
		} else {
			seat = new ToggleSprite((byte) 1, (byte) 1, seatPos, 187.0F);
			seat.flip();
		}

		SeatList seats = idleSlot.moves;
		// The sprite is registered through both addItem and add. placeBetPair later reads these
		// sprites back by index from moves.
		seats.addItem(seat);
		seats.add(seat);

		((SlotList2) t.tableModel).lastSlot().moves.layoutItems();
		t.tableView.showDialog();
    }

    /**
     * cleanBoard
     *  Clear all built-up bets
     */
    @Override
    public final void clearBets() {
        // currentIndex moves to nextSeat before showOverlay and showDialog, so both of those run
        // after the turn has passed to the next seat.
        GameBoard t = (GameBoard)game;
        //Deselect all seats
        t.resetSelection();
        // Clear spawning
        if (t.getCurrentSeat() == ((SlotList2) t.tableModel).lastSlot()) {
            ((SlotList2) t.tableModel).lastSlot().finishSpawn();
        }
        // Shift to next slot
        t.tableModel.currentIndex = t.tableModel.nextSeat(t.tableModel.currentIndex);
        //Show overlay screen
        t.showOverlay();
        //Refresh board view
        t.tableView.showDialog();
    }

    /**
     * Places a bet for a seat, compares its hand with the idle slot's hand and settles the scores.
     *
     * @param seat
     *          Seat to place bet
     * @param facts
     *          Cards of the idle slot
     * @param idleSlot
     *          Cards dealt to the seat
     */
    @Override
    public final void placeBetPair(int seat, CardHand2 facts, CardHand2 idleSlot) {
		// Brings the idle slot's cards up to date, compares its hand with the bet seat's hand,
		// moves money by the result, and then finishes the turn.
		GameBoard t = (GameBoard)game;
		
		// Another player's seat is dealt its cards here; the local seat is not dealt anything and
		// is only flagged as round-active.
		if(((SlotList2) t.tableModel).selectedIndex != seat) {
			//If bet seat != our seat
			((SlotList2) t.tableModel).getSlot2(seat).dealCards(idleSlot);
		} else {
			//Mark our own seat
			((SlotList2) t.tableModel).getSlot2(seat).isRoundActive = true;
		}

		// On its first settlement the idle slot is dealt facts, or only finishes spawning if it is
		// the local player, and it is then flagged as active.
		Slot factor1 = ((SlotList2) t.tableModel).findIdleSlot();
		if (!factor1.isRoundActive) {
			if (factor1.isSelf) {
				factor1.finishSpawn();
			} else {
				factor1.dealCards(facts);
			}

			factor1.isRoundActive = true;
		} else {
			// On later settlements the idle slot changes only when facts holds more cards than its
			// hand; with equal or fewer cards nothing changes.
			if(factor1.hand.size() < facts.size()) {
				//Update facts on screen
				if(!factor1.isSelf) {
					// Removes from facts, which is the caller's hand, every card already in the
					// slot's hand, matched by row and column, so only the new cards remain.
					for(int i = 0; i < factor1.hand.size(); i++) {
						Card c = facts.findItem(((Card) factor1.hand.get(i)).row, ((Card) factor1.hand.get(i)).column);
						if(c != null) facts.remove(c);
					}

					//Find the first hidden seat
					int current = 1000;
					for(int i = 0; i < factor1.moves.size(); i++) {
						if (((ToggleSprite) factor1.moves.get(i)).phase == 0) {
							current = i;
							break;
						}
					}

					//Add new cards into board
					for(int i = 0; i < facts.size(); i++) {
						factor1.hand.addItem(facts.get(i));
						if(current < factor1.moves.size()) {
							ToggleSprite seatSprite = factor1.moves.get(current);
							seatSprite.setCard(((Card) facts.get(i)).row, ((Card) facts.get(i)).column);
							seatSprite.show();

							current++;
						}
					}

					factor1.finishSpawn();
				} else {
					factor1.finishSpawn();
				}
			}
		}

        SlotList2 tableModel = (SlotList2) t.tableModel;

        Slot landing = tableModel.findIdleSlot();
        Slot placer = tableModel.getSlot2(seat);
        tableModel.resetCounters();


        // Compare hands
        CardHand2 goal = (CardHand2) landing.hand;
        CardHand2 actor = (CardHand2) placer.hand;
        int state = 0; // 0: Tie, 1: Landing win, -1: Landing lost

        // The higher score wins. When the scores are equal and both are 28, the lower getTotal
        // wins, so goal 15 against actor 17 gives state 1. Any other tie keeps state 0 and moves
        // no money.
        if(goal.getScore() > actor.getScore()) {
            state = 1;
        } else if (goal.getScore() < actor.getScore()) {
            state = -1;
        } else if (goal.getScore() == 28) {
            if(goal.getTotal() < actor.getTotal()) {
                state = 1;
            } else if(goal.getTotal() > actor.getTotal()) {
                state = -1;
            } else  {
                state = 0;
            }
        }

        // For example, turnCounter 100 gives a loss of -100 and a win of 95, and turnCounter 15
        // gives a win of 14, since 14.25 is truncated.
        int loseOffset = -tableModel.turnCounter;
        int winOffset = (int)(tableModel.turnCounter * 0.95F);

        if(state > 0) {
            landing.addScore(winOffset);
            placer.addScore(loseOffset);
        } else if(state < 0) {
            landing.addScore(loseOffset);
            placer.addScore(winOffset);
        }

		GameBoard.settleScores(((SlotList2) t.tableModel).findIdleSlot(), ((SlotList2) t.tableModel).getSlot2(seat));

		if (t.getCurrentSeat().state == 0) {
			Slot pivot = ((SlotList2) t.tableModel).getSlot2(seat);
			pivot.actionButton.setVisible(false);
			if (pivot.scene != null) {
				pivot.scene.addListener(pivot.actionButton);
			}
		}

		//Reset slots
		t.finishTurn();
    }

    /**
     * @param seat
     *          Seat to place bet
     * @param order
     *          Normal cardHand2 to place
     */
    @Override
    public final void placeBet(int seat, CardHand2 order) {
		GameBoard t = (GameBoard)game;
		if(((SlotList2) t.tableModel).selectedIndex != seat) {
			//If bet seat != our seat
			((SlotList2) t.tableModel).getSlot2(seat).dealCards(order);
		} else {
			//Mark our own seat
			((SlotList2) t.tableModel).getSlot2(seat).isRoundActive = true;
		}

		SlotList2 tableModel = (SlotList2) t.tableModel;

		Slot landing = tableModel.findIdleSlot();
		Slot placer = tableModel.getSlot2(seat);
		tableModel.resetCounters();

		int loseOffset = -tableModel.turnCounter;
		int winOffset = (int)(tableModel.turnCounter * 0.95F);

		// No hands are compared here: the idle slot always pays. For example, turnCounter 40 gives
		// the idle slot -40 and the bet seat +38.
		landing.addScore(loseOffset);
		placer.addScore(winOffset);

		GameBoard.settleScores(((SlotList2) t.tableModel).findIdleSlot(), ((SlotList2) t.tableModel).getSlot2(seat));

		//Reset slots
		t.finishTurn();
    }

    /**
     * @param seat
     *          Seat to set status
     */
    @Override
    public final void setStatus(int seat) {
		GameBoard t = (GameBoard)game;
		//Bet status
		((SlotList2) t.tableModel).applyScore(seat);

        /*
         * Check money loss
         */
        ((Activity) GameEngine.activity).getResources();
        // The loss prefix is fixed and non-empty, so a loser's label takes two lines. The win
        // prefix is empty, so a winner's label shows only the amount.
        String lossMessage = "Ph\u1ea1t";
        String winMessage = "";

        //========= Show messages over seat actors =========
        if(!lossMessage.isEmpty()) lossMessage = lossMessage + "\n";
        if(!winMessage.isEmpty()) winMessage = winMessage + "\n";
        // Checks every index below capacity and skips empty slots and slots in state 2. A total of
        // zero shows nothing. A total of -1500 formats with the default locale's grouping, for
        // example -1,500, followed by $.
        for (int i=0; i<((SlotList2) t.tableModel).capacity; i++) {
            if (((SlotList2) t.tableModel).slots[i] == null) {
                continue;
            }

            if(((SlotList2) t.tableModel).getSlot2(i).state != 2) {
                if(((SlotList2) t.tableModel).getSlot2(i).totalScore < 0) {
                    //LOSS MONEY
                    ((SlotList2) t.tableModel).getSlot2(i).enqueueMessage(lossMessage + String.format("%,d", ((SlotList2) t.tableModel).getSlot2(i).totalScore) + "$");
                    ((SlotList2) t.tableModel).getSlot2(i).showNextMessage();
                } else if (((SlotList2) t.tableModel).getSlot2(i).totalScore > 0) {
                    //GET MONEY
                    ((SlotList2) t.tableModel).getSlot2(i).enqueueMessage(winMessage + "+" + String.format("%,d", ((SlotList2) t.tableModel).getSlot2(i).totalScore) + "$");
                    ((SlotList2) t.tableModel).getSlot2(i).showNextMessage();
                }
            }
        }
		// Move to the next turn if this seat is the current one
		if (((SlotList2) t.tableModel).getSlot2(seat).state != 0 && seat == ((SlotList2) t.tableModel).currentIndex) {
			// Reached only when the reporting seat is the current one and its state is not 0. The
			// selection is cleared before advanceTurn, and the overlay and redraw follow it.
			t.resetSelection();
			((SlotList2) t.tableModel).advanceTurn();
			t.showOverlay();
			t.tableView.showDialog();
		}

		//Reset slots
		t.finishTurn();

    }
}
