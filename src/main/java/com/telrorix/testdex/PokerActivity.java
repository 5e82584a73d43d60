/*
 * Drives the poker table screen. It loads sheets and sounds, routes socket packets to a
 * RoomPacketHandler, builds a CardGameScene2, and passes InviteCallbacks events on to that scene.
 * showDialog chooses the action buttons from the phase and from whether the local seat holds the
 * turn. onInviteResult and onFriendLoaded act only in the phases they accept; in any other phase
 * they send a type 59 request instead. Accepted events put cards into the players' moveAction
 * hands and sprite rows.
 */
package com.telrorix.testdex;

public class PokerActivity extends BaseGameActivity implements InviteCallbacks {
	@Override
	public final void onPrepare() {
        GameEngine.loadScreenSheets(this, 0, true);
		loadSounds();
	}

	@Override
	public final void onSceneReady() {
		GameSocketClient.getInstance().setCallback(new RoomPacketHandler(this));
		super.onSceneReady();
	}

	@Override
	public final TableScreen createGameView() {
        engine.layers.add(new Layer());
		game = new CardGameScene2(this);
		return game;
	}

	@Override
	protected final boolean hasActiveBet() {
		// There is no active bet when there is no current seat or when the current hand is
		// inactive; only otherwise does the base check decide.
		if(game.getCurrentSeat() == null) return false;
		CardGameScene2 scene = (CardGameScene2)game;
		RankedPlayerList table6 = (RankedPlayerList)scene.tableModel;

		if(table6.getCurrentHand().active == false) return false;
		return super.hasActiveBet();
	}

	/**
	 * Reset dialogs
	 */
	@Override
	public final void showDialog() {
		super.showDialog();
		// Phase 2 and phase 4 hide the buttons, and phase 3 rebuilds them for the player whose
		// turn it is. Any other phase leaves them as the base left them.
		int guestPhase = game.tableModel.phase;
		switch (guestPhase) {
		case 2:
			game.chipSet.hide();
			if(game.getCurrentSeat().state != 2) return;
			break;
		case 3: // MY TURN
			PlayerSlots slots = game.tableModel;
			boolean myturn = slots.currentIndex == slots.selectedIndex;
			if (myturn) {
				LabelButton btn = game.chipSet.buttons[3];
				getResources();
				btn.setLabelText("\u00dap b\u1ecf");
				btn.setListener(new FoldConfirmCallback(this));
				
				LabelButton btn2 = game.chipSet.buttons[2];
				getResources();
                btn2.setLabelText("Theo");
				btn2.setListener(new FollowCallback(this));
				
				CardGameScene2 poker = (CardGameScene2)game;
				// Without enough funds only fold and follow, buttons 3 and 2, are set up before
				// show(0, 2) returns. Raise and all-in are added only when the player can afford
				// them.
				if(!poker.canAfford()) {
					game.chipSet.show(0, 2);
					return;
				}

				LabelButton btn3 = game.chipSet.buttons[1];
				getResources();
				btn3.setLabelText("T\u1ed1");
				btn3.setListener(new RaiseCallback(this));
				
				LabelButton btn4 = game.chipSet.buttons[0];
				getResources();
                btn4.setLabelText("T\u1ed1 t\u1ea5t");
                btn4.setListener(new AllInCallback(this));
				
				game.chipSet.show(2, 2);
				
			} else {
				game.chipSet.hide();
			}
			break;
		case 4:
			game.chipSet.hide();
			break;
		default:
		}
	}

	@Override
	public final void onRequestResult(CardHand3 hand) {
		CardGameScene2 s = (CardGameScene2)game;
		s.startGame(hand);
	}

	@Override
	public final void onInviteResult(int seat, final Card cardResult) {
		final CardGameScene2 card = (CardGameScene2)game;
		boolean good = false;

		// Invite results are accepted in every phase except 1 and 100. In those two phases a type
		// 59 request is sent and the card is ignored.
		good = card.tableModel.phase != 1;
		good = good && card.tableModel.phase != 100;

		if(!good) {
			Packet p = PacketFactory.create(new PacketReader(), 59);
			GameSocketClient.getInstance().sendRequest(p);
			
		} else {
			
			// For the local seat, the played card is found in the real hand by row and column and
			// removed, and its sprite is set back to full scale. For other seats only a sprite is
			// changed.
			if(seat == card.tableModel.selectedIndex) {
				card.resetSelection();
				
				MovingBetPanel player2 = ((RankedPlayerList) card.tableModel).getCurrentHand();
				player2.moving = true;
				//Take the played card out of the hand
				player2.hand.remove(player2.hand.findItem(cardResult.row, cardResult.column));

				Actor cardView = player2.moves.findSeat((int) cardResult.row, (int) cardResult.column);
				cardView.scaleX = 1f;
				cardView.scaleY = 1f;

				player2.moves.spacingX = MovingBetPanel.maxSpeed;
				// Each played card starts a new one-card moveAction hand, which replaces any
				// earlier one.
				player2.moveAction = new CardHand3();
				player2.moveAction.addItem(cardResult);
				
			} else {
				MovingBetPanel player2 = ((RankedPlayerList) card.tableModel).getPlayer(seat);
				player2.moving = true;
				//Display moving card
				player2.moves.get(1).setCard(cardResult.row, cardResult.column);
				player2.moves.get(1).setPhase(1);

				player2.moveAction = new CardHand3();
				player2.moveAction.addItem(cardResult);
			}
			
			((RankedPlayerList) card.tableModel).settleRound();
		}
	}

	@Override
	public final void onFriendLoaded(TicketList cardHand) {
		final CardGameScene2 card = (CardGameScene2)game;
		boolean good = false;

		// Loaded hands are accepted only in phase 4; in any other phase a type 59 request is sent.
		good = card.tableModel.phase == 4;
		if(!good) {
			Packet p = PacketFactory.create(new PacketReader(), 59);
			GameSocketClient.getInstance().sendRequest(p);
			
		} else {
			card.resetSelection();

			card.viewController.stop();
			card.clearHighlightedSeats();
			
			//Add each card to the seat given by its value
			for(Card c : cardHand) {
				// Each card carries its target seat in value, so one list can fill the moveAction
				// hands and sprite rows of several players.
				int seat = c.value;
				
				MovingBetPanel player2 = ((RankedPlayerList) card.tableModel).getPlayer(seat);

				player2.moveAction.addItem(c);

				float position = CardViewFactory.cardCenterX;

				ToggleSprite flip = new ToggleSprite(c.row, c.column, position, 187.0F);
				SeatList seats = player2.moves;
				seats.addItem(flip);
				seats.add(flip);
			}
			RankedPlayerList table6 = (RankedPlayerList) card.tableModel;

			// The slide task is built from the game state's total and runs on the engine timer
			// every 20 ms, starting after 20 ms.
			SixSpriteScene.SlideTimerTask t = card.new SlideTimerTask(card.getGameState().total);
			GameEngine.timer.scheduleAtFixedRate(t, 20, 20);
			
			//Rearrange for last time
			for(int i = 0; i < 6; i++) {
				// Only seats 0 to 5 are laid out, and only those that exist, are not in state 2
				// and are active.
				if(((RankedPlayerList) card.tableModel).getPlayer(i) != null && ((RankedPlayerList) card.tableModel).getPlayer(i).state != 2 && ((RankedPlayerList) card.tableModel).getPlayer(i).active == true) {
					((RankedPlayerList) card.tableModel).getPlayer(i).moves.layoutItems();
				}
			}
			
			//Update result
			table6.findWinner();
			card.showOverlay();
			
			// The phase is set to 3 after findWinner and before the redraw, so showDialog takes
			// its phase 3 branch.
			card.tableModel.phase = 3;
			card.tableView.showDialog();
			
			card.reportMilestone();
			
		}
	}

	@Override
	public final void onComplete() {
		// This and each of the callbacks below pass their argument, unchanged, straight to the
		// matching scene method.
		final CardGameScene2 card = (CardGameScene2)game;
		card.startRound();
	}

	@Override
	public final void onPageChanged(int currentPage) {
		final CardGameScene2 card = (CardGameScene2)game;
		card.placeBet(currentPage);
	}

	@Override
	public final void onCountUpdated(int maxPage) {
		final CardGameScene2 card = (CardGameScene2)game;
		card.raiseBet(maxPage);
	}

	@Override
	public final void onFriendsPage(int seat, TicketList hand) {
		final CardGameScene2 card = (CardGameScene2)game;
		card.applyResult(seat, hand);
	}

	@Override
	public final void onProgress(int remaining) {
		final CardGameScene2 card = (CardGameScene2)game;
		card.switchTurn(remaining);
	}

	@Override
	protected final boolean isTableReady() {
		// The balance must be at least one turnCounter, so turnCounter 50 needs 50. The draw-card
		// table needs five times its turnCounter.
		boolean ready = false;
		// Enough money to play 1 round
		ready = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= game.tableModel.turnCounter * 1;
		return ready;
	}

	@Override
	protected final TableConfig2.TableSize createTableListener() {
		return TableConfig2.TableSize.TABLE6;
	}
}
