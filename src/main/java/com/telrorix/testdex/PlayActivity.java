/*
 * Drives a four-seat card table on top of BaseGameActivity. It creates a PokerGameScreen, installs
 * a ShopPacketHandler for socket callbacks, and turns server events (card updates, results,
 * penalty redistribution, a seat leaving) into StatAllocator updates and seat messages. Phase 2
 * shows a finish-arranging button wired to ConfirmArrangeCallback. A result, or a penalty that
 * leaves one opponent, stops the view controller, refreshes the seats, sets phase 100 and reopens
 * the dialog.
 */
package com.telrorix.testdex;

import android.app.Activity;

public class PlayActivity extends BaseGameActivity implements GameListener {

	@Override
	public final TableScreen createGameView() {
		Layer gameLayer = new Layer();
		
		engine.layers.add(gameLayer);
		
        game = new PokerGameScreen(this);
        
        return game;
	}
	
	@Override
	protected final TableConfig2.TableSize createTableListener() {
		return TableConfig2.TableSize.TABLE4;
	}
	
	protected final String getLeaveWarningMessage() {
		getResources();
		// %,d groups digits by locale, so a game type of 10000 shows as 10,000 in a comma locale.
		return String.format(
            		"B\u1ea1n s\u1ebd b\u1ecb ph\u1ea1t %s$. B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n tho\u00e1t?",
            		String.format("%,d", game.getGameType()));
	}
	
	@Override
	public final void showDialog() {		
		super.showDialog();
		
		StatAllocator model = (StatAllocator) game.tableModel;
		int phase = model.phase;
		TableScreen xview = (TableScreen)game;
		// When there is no selected entry, it is treated as state 2, which takes the reset branch.
		int state = xview.tableModel.getSelected() == null ? 2 : xview.tableModel.getSelected().state;
		boolean flag = ((StatAllocator)(((PokerGameScreen)game).tableModel)).getCurrentPlayer().resultShown;
		
		switch (phase) {
		case 2:
			// The button appears only while arranging, for a seat not in state 2 whose result is
			// not yet shown.
			if (state != 2 && !flag) {
				getResources();
				xview.chipSet.reels[0].setLabelText("X\u1ebfp xong");
				xview.chipSet.reels[0].setListener(new ConfirmArrangeCallback(this));
				xview.chipSet.layoutReels(1, 0);
			} else {
				xview.chipSet.reset();
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	protected final boolean isTableReady() {
		// The table needs 20 per turn; e.g. a turnCounter of 5 requires a balance of at least 100.
		return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= game.tableModel.turnCounter * 20;
	}

	@Override
	public final void onSceneReady() {
		GameSocketClient.getInstance().setCallback(new ShopPacketHandler(this));
		
		super.onSceneReady();
	}

	@Override
	public final void onPrepare() {
		GameEngine.loadScreenSheets(this, 1, true);
			
		for (int id: new int[] { 8 })
			GameEngine.cardRegion(id);
	}

	@Override
	public final void readCardUpdates(PacketReader dataCode) {
		((PokerGameScreen)game).readCardUpdates(dataCode);
		// 36 shows the seats holding a special hand; the result (77) later shows every seat's cards
		StatAllocator model = (StatAllocator) game.tableModel;
		for (int i = 0; i < model.capacity; i++) {
			if (model.slots[i] != null) {
				// Seats whose round ended are marked as holding a special hand.
				model.getEntry(i).hasSpecialHand = model.getEntry(i).roundEnded;
			}
		}
	}

	@Override
	public final void processResult(PacketReader dataCode) {
		PokerGameScreen xview = (PokerGameScreen)game;
		// The result byte is read first, so the screen's processResult reads what follows it in
		// the packet.
		byte result = dataCode.readByte();
		
		xview.processResult(dataCode);
		
		StatAllocator model = (StatAllocator)xview.tableModel;
		model.distributeSpecial(result);
		
		for (int i = 0; i < model.capacity; i++) {
			if (model.slots[i] != null && model.getEntry(i).state != 2) {
				if (model.getEntry(i).hasSpecialHand) {
					model.getEntry(i).showResultText(result);
				} else {
					model.getEntry(i).hideMessage();
				}
			}
		}
		
		CardTableScene head = model.getCurrentPlayer();
		SeatList seats = head.playerSeats;
		// Clears isLocked and disables events and movement on the player's seats.
		head.playerSeats.isLocked = false;
		seats.setEventsEnabled(false);
		head.playerSeats.setMovable(false);
		
		xview.viewController.stop();
		xview.refreshSeats();
		model.phase = 100;
		xview.tableView.showDialog();
	}

	@Override
	public final void startDealing(ThreeGroupComparer initialCards) {
		((PokerGameScreen)game).startDealing(initialCards);
	}

	@Override
	public final void onRedistribute(int code, int type) {
		PokerGameScreen xview = (PokerGameScreen)game;
		StatAllocator model = (StatAllocator)xview.tableModel;
		
		model.redistribute(code, type);
		
		CardTableScene player = model.getEntry(code);
		((Activity)GameEngine.activity).getResources();
		String label = "Ph\u1ea1t";
		// The redistributed seat gets a two-line message with its totalScore; each other seat not
		// in state 2 gets its own totalScore prefixed with a plus sign.
		player.enqueueMessage(label + "\n" + String.format("%,d", model.getEntry(code).totalScore) + " $");
		player.showNextMessage();
		
		for (int i = 0; i < model.capacity; i++) {
			if (model.slots[i] != null && model.getEntry(i).state != 2 && i != code) {
				CardTableScene other = model.getEntry(i);
				other.enqueueMessage("+" + String.format("%,d", model.getEntry(i).totalScore) + " $");
				other.showNextMessage();
			}
		}
		
		int remaining = 0;
		
		for (int i = 0; i < model.capacity; i++) {
			if (model.slots[i] != null && model.getEntry(i).state != 2 && i != code) {
				remaining++;
			}
		}
		
		// only one other player is still in play
		if (remaining == 1) {
			// With one opponent left, the round ends the same way as in processResult.
			xview.viewController.stop();
			xview.refreshSeats();
			model.phase = 100;
			xview.tableView.showDialog();
		}
	}

	@Override
	public final void onSeatLeft(int userCode) {
		PokerGameScreen xview = (PokerGameScreen)game;
		StatAllocator model = (StatAllocator)xview.tableModel;
		
		model.getEntry(userCode).finishSpawn();
		
		// When the seat that left is the selected local one, its seats are reset and the view is
		// redrawn.
		if (userCode == model.selectedIndex) {
			model.getCurrentPlayer().resetSeats();
			xview.refreshSeats();
			xview.tableView.showDialog();
		}
	}
}
