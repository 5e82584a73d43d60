package com.telrorix.testdex;

import android.app.Activity;

public final class LiengTable extends BaseGameTable {

	/**
	 * @override
	 */
	@Override
	protected int getPlayerCount() {
		return 6;
	}

	/**
	 * @override
	 */
	@Override
	public BetPanel getPlayer(int index) {
		return ((PlayerCardList)this.model).getItemAt(index);
	}

	/**
	 * @override
	 */
	@Override
	public CardActor getCurrentSeat() {
		return ((PlayerCardList)this.model).getCurrentAsRow();
	}

	/**
	 * @override
	 */
	@Override
	public BaseCardList getGameState() {
		return (PlayerCardList)this.model;
	}

	public LiengTable(GameTableActivity activity) {
		super(activity);

		this.model = new PlayerCardList();
	}

	/**
	 * @override
	 */
	@Override
	public boolean applyTableUpdate(PacketReader reader) {
		if(!super.applyTableUpdate(reader))
			return false;
		if(this.model.phase == 1 || this.model.phase == 100) {
			this.view.refresh();
			return true;
		}

		((PlayerCardList)this.model).turnBase = reader.readInt();
		((PlayerCardList)this.model).turnSpan = reader.readInt();

		((PlayerCardList)this.model).roundId = reader.readByte();
		((PlayerCardList)this.model).count = reader.readByte();
		((PlayerCardList)this.model).currentIndex = reader.readByte();

		while(reader.hasMore()) {
			byte playerIndex = reader.readByte();
			((PlayerCardList)this.model).getItemAt(playerIndex).value = reader.readInt();
			((PlayerCardList)this.model).getItemAt(playerIndex).active = (reader.readByte() == 1);
			if(!((PlayerCardList)this.model).getItemAt(playerIndex).active) {
				RoundTableScene foldedItem = ((PlayerCardList)this.model).getItemAt(playerIndex);
				((Activity)GameSprites.activity).getResources();
				foldedItem.setLabel("\u00dap b\u1ecf");
			}

			if(playerIndex == ((PlayerCardList)this.model).selectedIndex) //if player current (self)
			{
				PriorityList hand = new PriorityList();
				for(int i = 0; i < 3; i++)
					hand.addItem(Cell.fromCode(reader.readByte()));

				RoundTableScene playerItem = ((PlayerCardList)this.model).getCurrentAsRow();
				playerItem.score.setValue(playerItem.value);
				playerItem.score.mainSprite.x = playerItem.score.spacingX;
				playerItem.score.mainSprite.y = playerItem.score.spacingY;
				playerItem.score.mainSprite.positionChanged = true;
				playerItem.score.mainSprite.needsUpdate = true;
				playerItem.score.mainSprite.setVisible(true);
				playerItem.score.animating = true;

				playerItem.hand = hand;
				for (Cell card : hand) {
					ToggleSprite sprite = new ToggleSprite(card.row, card.column, 0, 0);
					int size = playerItem.items.size();
					playerItem.items.attach(sprite);
					playerItem.items.add(size, sprite);
				}
				playerItem.items.layoutItems();

				continue;
			}

			RoundTableScene playerItem = ((PlayerCardList)this.model).getItemAt(playerIndex);
			playerItem.score.setValue(playerItem.value);
			playerItem.score.mainSprite.x = playerItem.score.spacingX;
			playerItem.score.mainSprite.y = playerItem.score.spacingY;
			playerItem.score.mainSprite.positionChanged = true;
			playerItem.score.mainSprite.needsUpdate = true;
			playerItem.score.mainSprite.setVisible(true);
			playerItem.score.animating = true;

			for(int i = 0; i < 3; i++) {
				ToggleSprite card = new ToggleSprite((byte) 1, (byte) 1, 0, 0);
				card.flip();
				playerItem.items.attach(card);
				playerItem.items.add(0, card);
			}

			playerItem.items.layoutItems();
		}
		this.refreshBoard();
		this.view.refresh();

		return true;
	}

	public boolean startRound(PriorityList extraCards, int turnIdx) {
		if(!super.startRound(turnIdx, extraCards))
			return false;

		((PlayerCardList)this.model).turnBase = ((PlayerCardList)this.model).turnCounter;
		((PlayerCardList)this.model).turnSpan = ((PlayerCardList)this.model).turnBase * ((PlayerCardList)this.model).activeCount;
		((PlayerCardList)this.model).count = turnIdx;
		((PlayerCardList)this.model).roundId = turnIdx;
		((PlayerCardList)this.model).currentIndex = turnIdx;
		for(int i = 0; i < ((PlayerCardList)this.model).capacity; i++) {
			if(((PlayerCardList)this.model).slots[i] == null || ((PlayerCardList)this.model).getItemAt(i).state == 2)
				continue;
			((PlayerCardList)this.model).getItemAt(i).setTurn(((PlayerCardList)this.model).turnCounter);
		}
		((PlayerCardList)this.model).getCurrentAsRow().setHand(extraCards);

		SixSpriteScene.SlideTimerTask slideEffect = new SixSpriteScene.SlideTimerTask(
				this, this.getGameState().callback);
		GameSprites.timer.scheduleAtFixedRate(slideEffect, 20, 20);

		PriorityList faceDownHand = new PriorityList();
		for (int i = 0; i < 3; i++)
			faceDownHand.add(new Cell((byte) 1, (byte) 1));
		for (int i = 0; i < 6; i++) {
			if(((PlayerCardList)this.model).getItemAt(i) == null || ((PlayerCardList)this.model).getItemAt(i).state == 2 || ((PlayerCardList)this.model).getItemAt(i) == ((PlayerCardList)this.model).getCurrentAsRow())
				continue;
			((PlayerCardList)this.model).getItemAt(i).setHand(faceDownHand);
			((PlayerCardList)this.model).getItemAt(i).items.start();
		}
		{ //flip-self
			for (ToggleSprite card : ((PlayerCardList)this.model).getCurrentAsRow().items)
				card.setFace(1);
		}
		((PlayerCardList)this.model).getCurrentAsRow().items.startAndWait();

		((PlayerCardList)this.model).phase = 3;
		this.refreshBoard();
		this.view.refresh();
		return true;
	}

	private void resetSeats(int... winners) {
		for(int i = 0; i < winners.length; i++) {
			int winnerIdx = winners[i];
			((PlayerCardList)this.model).getItemAt(winnerIdx).playAnimation(10);
		}
	}

	public void showResults(int[] winners, TicketList results) {
		super.resetBoard();
		this.clearSeats();
		this.prepareResults();
		String[] cls = new String[4];
		((Activity)GameSprites.activity).getResources();
		cls[0] = "M\u1eadu th\u1ea7u";
		((Activity)GameSprites.activity).getResources();
		cls[1] = "\u0110\u0129";
		((Activity)GameSprites.activity).getResources();
		cls[2] = "Li\u00eang";
		((Activity)GameSprites.activity).getResources();
		cls[3] = "S\u00e1p";

		for (int i = 0; i < results.size() / 3; i++) {
			int winnerIdx = ((Cell)results.get(i * 3)).value;
			RoundTableScene playerItem = ((PlayerCardList)this.model).getItemAt(winnerIdx);

			Cell[] items = new Cell[] {
				(Cell)results.get(i * 3),
				(Cell)results.get(i * 3 + 1),
				(Cell)results.get(i * 3 + 2)
			};
			playerItem.hand = new PriorityList();
			for (Cell item : items)
				playerItem.hand.addItem(item);

			if (playerItem.revealed != 0) {
				for(int j = 0; j < 3; j++) {
					playerItem.items.get(j).setCell(items[j].row, items[j].column);
					playerItem.items.get(j).reveal(); //flip 3-pieces
				}
			}

			int lngIdx;
			PriorityList ld = (PriorityList) ((PlayerCardList)this.model).getItemAt(winnerIdx).hand;
			if ((((Cell)ld.get(0)).row == ((Cell)ld.get(1)).row) //sap
					&& (((Cell)ld.get(0)).row == ((Cell)ld.get(2)).row))
				lngIdx = 3; //sap
			else if ((((Cell)ld.get(0)).row + 1 == ((Cell)ld.get(1)).row
							&& ((Cell)ld.get(0)).row + 2 == ((Cell)ld.get(2)).row)
						|| (((Cell)ld.get(0)).row == 1
							&& ((Cell)ld.get(1)).row == 12
							&& ((Cell)ld.get(2)).row == 13))
				lngIdx = 2; //lieng
			else {
				boolean isBigBig = true; //all ranks 11 or higher
				for (Cell item : ld) {
					if (item.row < 11) {
						isBigBig = false;
						break;
					}
				}
				if (isBigBig)
					lngIdx = 1;
				else
					lngIdx = 0; //points
			}

			String lastMessage = cls[lngIdx];
			if(lngIdx == 0) {
				String points = "" + ((PlayerCardList)this.model).getItemAt(winnerIdx).sumDigits();
				((Activity)GameSprites.activity).getResources();
				lastMessage = points + " " + "\u0111i\u1ec3m";
			}
			CardActor player = ((PlayerCardList)this.model).getItemAt(winnerIdx);
			player.enqueueMessage(lastMessage);
			player.showNextMessage();
			((PlayerCardList)this.model).getItemAt(winnerIdx).setLabel(lastMessage);
		}

		this.startCountdown(winners);
		this.payoutWinners(winners);
		this.resetSeats(winners);
		((PlayerCardList)this.model).phase = 100;
		this.view.refresh();
	}

}
