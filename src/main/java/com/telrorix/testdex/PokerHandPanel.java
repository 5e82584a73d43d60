/*
 * Arranges 13 card sprites as three hands of 3, 5 and 5 cards, at indices 0-2, 3-7 and 8-12. Each
 * hand has a text label that layoutChildren fills with a hand-type name once all 13 cards are
 * present. setListener must run first so the labels are on the stage. findCardIndexAt hit-tests
 * the cards from top to bottom.
 */
package com.telrorix.testdex;

import android.app.Activity;

public final class PokerHandPanel extends SeatList
{
	public float spacingX;
	public float spacingY;
	public float groupOffsetX;
	public float groupOffsetY;
	public boolean isLocked = false;
	public TextButton[] handSlots;

	public PokerHandPanel()
	{
		this.handSlots = new TextButton[3];

		for (int i = 0; i < 3; i++) {
			this.handSlots[i] = new TextButton(0.0F, 0.0F, GameEngine.font26Bold,
					"", 20);
			Actor slot = this.handSlots[i];
			slot.scaleX = (slot.scaleY = 1.0F);
		}
	}

	@Override
	public final void setListener(Stage stage) {
		super.setListener(stage);
		for (int i = 0; i < 3; i++)
			stage.addActor(this.handSlots[i]);
	}

	@Override
	public final void layoutChildren() {
		// card index bounds of the three hands (3, 5 and 5 cards)
		int[] arrayOfInt = { 0, 3, 8, 13 };
		for (int i = 0; i <= 2; i++) {
			int handSize = arrayOfInt[(i + 1)] - arrayOfInt[i];

			// Hand 0 is centred one group offset before the panel centre, hand 1 on it, hand 2 one
			// offset past it; with centerY 400 and groupOffsetY 100 the hands sit at y 300, 400
			// and 500.
			float x = this.centerX - this.groupOffsetX * (1.0F - i);
			float y = this.centerY - this.groupOffsetY * (1.0F - i);

			float leftmostPosX = this.centerX + this.spacingX * 2.6F;

			// The 3-card hand's label moves one spacing left.
			if (i == 0)
				leftmostPosX -= this.spacingX;

			Actor label = this.handSlots[i];
			label.x = leftmostPosX;
			label.y = (y - this.itemHeight * 0.4F);
			label.visible = true;

			// Centres the run, whose span is spacing*(n-1)+itemWidth; with 5 cards, spacingX 40
			// and itemWidth 75 the span is 235, so cards start 117.5 left of x.
			float cardStartX = x - (this.spacingX * (handSize - 1) + this.itemWidth) / 2.0F;
			float cardStartY = y - (this.spacingY * (handSize - 1) + this.itemHeight) / 2.0F;
			for (int j = arrayOfInt[i]; j < arrayOfInt[(i + 1)]; j++) {
				get(j).setZOrder(this.seatCount + j);
				get(j).setPosition(cardStartX + this.spacingX * (j - arrayOfInt[i]),
						cardStartY + this.spacingY * (j - arrayOfInt[i]));
			}
		}if (this.seatListener != null) {
			GameEngine.engine.poster.postRunnable(new TableRefresher(this));
		}
		// With any other count, the labels keep their previous text.
		if (size() != 13) {
			return;
		}

		PokerHand mauBinh1 = new PokerHand();
		PokerHand mauBinh2 = new PokerHand();
		PokerHand mauBinh3 = new PokerHand();

		for (int j = 0; j < 3; j++)
			mauBinh1.addItem(new Card(
					((ToggleSprite)get(j)).row, 
					((ToggleSprite)get(j)).column));
		for (int j = 3; j < 8; j++)
			mauBinh2.addItem(new Card(
					((ToggleSprite)get(j)).row, 
					((ToggleSprite)get(j)).column));
		for (int j = 8; j < 13; j++) {
			mauBinh3.addItem(new Card(
					((ToggleSprite)get(j)).row, 
					((ToggleSprite)get(j)).column));
		}
		// hand type names, indexed by PokerHand.getHandType()
		String[] arrayOfString = new String[9];
		((Activity) GameEngine.activity).getResources();
		arrayOfString[0] = "M\u1eadu th\u1ea7u";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[1] = "\u0110\u00f4i";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[2] = "Th\u00fa";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[3] = "S\u00e1m c\u00f4";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[4] = "S\u1ea3nh";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[5] = "Th\u00f9ng";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[6] = "C\u00f9 l\u0169";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[7] = "T\u1ee9 qu\u00fd";
		((Activity) GameEngine.activity).getResources();
		arrayOfString[8] = "Th\u00f9ng ph\u00e1 s\u1ea3nh";

		// getHandType must return 0 to 8, or the lookup throws.
		this.handSlots[0].setText(arrayOfString[mauBinh1.getHandType()]);
		this.handSlots[1].setText(arrayOfString[mauBinh2.getHandType()]);
		this.handSlots[2].setText(arrayOfString[mauBinh3.getHandType()]);
	}

	public final int findCardIndexAt(ToggleSprite exceptSprite, float x, float y) {
		// Scans from the last index down, so an overlapping card placed later wins; exceptSprite
		// is skipped, and the box is a fixed 75x105, not itemWidth by itemHeight.
		for (int i = size() - 1; i >= 0; i--) {
			ToggleSprite spr = (ToggleSprite)get(i);
			if (exceptSprite == spr) continue;
			if (GameUtils.isPointInRect(x, y, 
					spr.x,
					spr.y,
					spr.x + 75.0F,
					spr.y + 105.0F)) {
				return i;
			}
		}
		return -1;
	}
}
