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
	
	/**
	 * The amount is getGameType() with locale grouping, e.g. 10000 prints as 10,000 in an English
	 * locale.
	 */
	protected final String getLeaveWarningMessage() {
		getResources();
		return String.format(
            		"B\u1ea1n s\u1ebd b\u1ecb ph\u1ea1t %s$. B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n tho\u00e1t?",
            		String.format("%,d", game.getGameType()));
	}
	
	@Override
	public final void showDialog() {		
		super.showDialog();
		
		StatAllocator model = game.tableModel;
		int phase = model.phase;
		TableScreen xview = (TableScreen)game;
		// When no player is selected, it counts as state 2, which resets the buttons.
		int state = xview.tableModel.getSelected() == null ? 2 : xview.tableModel.getSelected().state;
		boolean flag = ((StatAllocator)(((PokerGameScreen)game).tableModel)).getHeadEntry().resultShown;
		
		// Only phase 2 offers the confirm button, and only while the head entry's result is not
		// shown.
		switch (phase) {
		case 2:
			if (state != 2 && !flag) {
				getResources();
				xview.chipSet.buttons[0].setLabelText("X\u1ebfp xong");
				xview.chipSet.buttons[0].setListener(new ConfirmArrangeCallback(this));
				xview.chipSet.setPosition(1, 0);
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
		// The balance must cover 20 bet units, so a betUnit of 500 needs at least 10,000.
		return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= game.tableModel.betUnit * 20;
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
	}

	@Override
	public final void processResult(PacketReader dataCode) {
		PokerGameScreen xview = (PokerGameScreen)game;
		// The result byte is read before the screen parses the rest of the packet. Swapping these
		// would shift every later field.
		byte result = dataCode.readByte();
		
		xview.processResult(dataCode);
		
		StatAllocator model = (StatAllocator)xview.tableModel;
		model.applyResult(result);
		
		// Seats in state 2 are skipped, and players outside the round have their result cleared.
		for (int i = 0; i < model.capacity; i++) {
			if (model.slots[i] != null && model.getEntry(i).state != 2) {
				if (model.getEntry(i).inRound) {
					model.getEntry(i).applyResult(result);
				} else {
					model.getEntry(i).clearResult();
				}
			}
		}
		
		CardTableScene head = model.getHeadEntry();
		SeatList seats = head.playerSeats;
		seats.highlighted = false;
		seats.setSelectable(false);
		head.playerSeats.setMovable(false);
		
		xview.turnTimer.cancel();
		xview.updateSeats();
		// These are the same end-of-round steps onRedistribute runs when one opponent remains.
		model.phase = 100;
		xview.hud.refresh();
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
		
		// The penalized seat shows its amount, and every other active seat shows its gain.
		CardTableScene player = model.getEntry(code);
		((Activity)GameEngine.activity).getResources();
		String label = "Ph\u1ea1t";
		player.setMessage(label + "\n" + String.format("%,d", model.getEntry(code).amount) + " $");
		player.showMessage();
		
		for (int i = 0; i < model.capacity; i++) {
			if (model.slots[i] != null && model.getEntry(i).state != 2 && i != code) {
				CardTableScene other = model.getEntry(i);
				other.setMessage("+" + String.format("%,d", model.getEntry(i).amount) + " $");
				other.showMessage();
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
			xview.turnTimer.cancel();
			xview.updateSeats();
			model.phase = 100;
			xview.hud.refresh();
		}
	}

	@Override
	public final void onSeatLeft(int userCode) {
		PokerGameScreen xview = (PokerGameScreen)game;
		StatAllocator model = (StatAllocator)xview.tableModel;
		
		model.getEntry(userCode).leave();
		
		// The head entry is reset only when the active seat is the one leaving.
		if (userCode == model.activeSeat) {
			model.getHeadEntry().reset();
			xview.updateSeats();
			xview.hud.refresh();
		}
	}
}
