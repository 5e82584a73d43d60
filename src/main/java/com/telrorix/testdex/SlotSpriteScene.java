/*
 * Base for four-seat table scenes, with avatars placed at MoveStateSprite slot positions offset by
 * 35. Solo rooms use seats 0 and 2; other rooms use all four. onFirstLoad registers the same seats
 * as listeners. A countdown that the base class accepts moves seat 0's avatar to x 20, and
 * resetTable returns it to its slot x. Its y is kept in both cases.
 */
package com.telrorix.testdex;

public abstract class SlotSpriteScene extends TableScreen {
	@Override
	public void resetTable() {
		super.resetTable();
		tableModel.refreshSlots();
		Actor seatView = seatViews[0];
		// Uses the same minus-35 offset as createSeats, so the avatar returns exactly to where it
		// was created.
		float x = MoveStateSprite.getSlotX(0) - 35.0F;
		float y = seatViews[0].y;
		seatView.x = x;
		seatView.y = y;
		seatView.positionChanged = true;
	}

	@Override
	public boolean startCountdown(int time, TicketList tickets) {
		// The avatar moves only when the base class accepts the countdown.
		if (!super.startCountdown(time, tickets)) {
			return false;
		}
		Actor seatView = seatViews[0];
		float y = seatViews[0].y;
		seatView.x = 20.0F;
		seatView.y = y;
		seatView.positionChanged = true;
		return true;
	}

	@Override
	protected final void createSeats() {
		this.seatViews = new Camera[4];
		int i;
		if (assetLoader == RoomType.SOLO) {
			for (i = 0; i < 2; i++) {
				int seat = i * 2;
				this.seatViews[seat] = CardViewFactory.createAvatar(this, MoveStateSprite.getSlotX(seat) - 35.0F, MoveStateSprite.getSlotY(seat) - 35.0F);
				this.addActor(this.seatViews[seat]);
			}
			return;
		}

		for (i = 0; i < 4; i++) {
			this.seatViews[i] = CardViewFactory.createAvatar(this, MoveStateSprite.getSlotX(i) - 35.0F, MoveStateSprite.getSlotY(i) - 35.0F);
			this.addActor(this.seatViews[i]);
		}

	}

	@Override
	protected final void onFirstLoad() {
		int i;
		if (assetLoader == RoomType.SOLO) {
			for (i = 0; i < 2; i++) {
				int seat = i * 2;
				this.addListener((Stage.CardTableEvent) this.seatViews[seat]);
			}
			return;
		}

		for (i = 0; i < 4; i++) {
			this.addListener((Stage.CardTableEvent) this.seatViews[i]);
		}

	}

	public SlotSpriteScene(BaseGameActivity activity) {
		super(activity);
		// Matches the four-slot seatViews array created in createSeats.
		this.slotCount = 4;
		SpriteAnimator.frameMode = 1;
	}

	public final int slotCount;
}
