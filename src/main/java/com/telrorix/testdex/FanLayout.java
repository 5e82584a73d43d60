package com.telrorix.testdex;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Fans tiles out, with a timer task moving them every 20 ms.
 */
public final class FanLayout extends CardHand5 {

	
	protected SpreadTask timer;
	protected Handler.Callback finishCallback;

	public static float spacingScale = 1f;

	/** Spacing between adjacent items */
	public float itemSpacing;

	@Override
	public void attach(CardSprite actor) {
		super.attach(actor);
		// Set the item's origin
		actor.pivotX = itemWidth / 2;
		// The pivot sits at the horizontal centre and at height * spacingScale; at scale 1 that
		// equals height.
		actor.pivotY = itemHeight * spacingScale;
	}

	/**
	 * Animate items into the fan layout
	 */
	@Override
	public void layoutCards() {
		// Cancels any running spread first, so two timers never move the same tiles.
		stopAnimation();

		// Play deal sound
		SoundHolder.dealCardSound.play();

		// Check if there're cards
		if (size() == 0) {
			// The deal sound plays even when the hand is empty.
			return;
		}

		// Assign indexes
		for (int i = 0; i < size(); i++) {
			 get(i).setZOrder(itemCount + i);
		}

		// Refresh collection view
		if (stage != null) {
			GameEngine.engine.poster
					.postRunnable(new FanLayoutSortTask(this));
		}

		// Revert flip state
		for (int i = 0; i < size(); i++) {
			 get(i).setFlipped(false);
		}

		// Clear finish callback
		finishCallback = null;

		// Start timer animation
		synchronized (this) {
			timer = new SpreadTask();

			// Runs every 20 ms after a 20 ms delay. progress drops 0.02 per tick from 0.5, so the
			// spread ends after 25 ticks, about 500 ms.
			GameEngine.timer.scheduleAtFixedRate(timer, 20, 20);
		}
	}

	/**
	 * Stop the timer animation
	 */
	public synchronized void stopAnimation() {
		for (CardSprite item : this) {
			item.cancelMoveTask();
		}
		// Reset scale of flipped cards
		for (CardSprite card : this) {
			if (card.flipped) {
				card.flipped = false;
				card.scaleX = 1;
				card.scaleY = 1;
			}
		}
		if (timer != null) {
			timer.cancel();
			timer = null;

			// finishCallback fires only if a timer was running. start() clears it before
			// scheduling, so callers must set it after start().
			if (finishCallback != null) {
				finishCallback.handleMessage(null);
				finishCallback = null;
			}
		}
	}

	/**
	 * Timer in charge of executing spread animation
	 */
	public final class SpreadTask extends TimerTask {
		private float totalFactor = 0.5f;
		/**
		 * progress falls from totalFactor to 0, so progress / totalFactor goes from 1 to 0, moving
		 * each tile from where it was to its fan slot.
		 */
		private float progress = totalFactor;
		float[] startX = new float[size()];
		float[] startY = new float[size()];
		float[] startAngle = new float[size()];

		public SpreadTask() {
			// Save start positions
			for (int i = 0; i < size(); i++) {
				get(i).setFlipped(false);
				// These are offsets from the fan anchor. At progress == totalFactor, newX =
				// centerX - width/2 - startX = the tile's current x, so motion starts where the
				// tile is.
				startX[i] = (x - itemWidth / 2 - get(i).x);
				startY[i] = (y - itemHeight * spacingScale - get(i).y);
				startAngle[i] = -itemSpacing * (size() - 1)
						/ 2.0f + itemSpacing * i
						- (get(i)).getRotation();
			}
		}

		@Override
		public void run() {
			progress -= 0.02f;
			if (progress < 0) {
				progress = 0;
			}

			// Also bounded by startX.length, because tiles added after construction have no saved
			// start.
			for (int i = 0; i < size() && i < startX.length; i++) {
				Actor actor = get(i);

				float newX = x - itemWidth / 2 - startX[i] * progress
						/ totalFactor;
				float newY = y - itemHeight * spacingScale - startY[i]
						* progress / totalFactor;
				
				actor.x = newX;
				actor.y = newY;
				 get(i).setRotation(
 (-itemSpacing
						* (size() - 1) / 2.0f + itemSpacing * i)
						- startAngle[i] * progress / totalFactor);
			}

			// Stop if finished
			if (progress <= 0) {
				synchronized (FanLayout.this) {
					if (timer == this)
						stopAnimation();
					else
						cancel();
				}
			}
		}
	}

}
