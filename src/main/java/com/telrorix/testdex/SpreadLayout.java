/*
 * Arranges a card collection into a grid of columnCount columns centered on its x and y, then
 * glides each card from where it sits to its grid slot. layoutCards starts the glide and returns;
 * startAndWait starts it and blocks until the latch is released. A 20 ms AnimationTask on
 * GameEngine.timer moves the cards. stopAnimation shares the instance lock with that task; it
 * cancels the task, resets flipped cards and fires any pending callback once.
 */
package com.telrorix.testdex;

import android.os.Handler;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public class SpreadLayout extends CardHand5 {
	public int		 columnCount	= 20;
	public float	  rowSpacing;
	public float	  columnSpacing;
	public boolean	 centerLastRow  = true;
	protected AnimationTask animationTask;
	protected Handler.Callback doneCallback;

	protected float computeX(final int n) {
		float x = this.x;
		final int n2 = size() - 1;
		// Full rows are centered using columnCount - 1 gaps, and the last row using its own item
		// count. Example: with 25 items and 20 columns, item 3 centers across 19 gaps and item 22
		// across 4, so the last five cards sit centered.
		if (centerLastRow) {
			// Center each row horizontally around originX
			final int n3 = n2 % columnCount;
			int n4;
			if (n / columnCount < (size() - 1) / columnCount) {
				n4 = columnCount - 1;
			} else {
				n4 = n3;
			}
			x = this.x - (columnSpacing * n4 + itemWidth) / 2.0f;

		}
		return x + columnSpacing * (0 + n % columnCount);
	}

	protected float computeY(final int n) {
		final int n2 = size() - 1;
		final float n3 = y;
		final float itemHeight = this.itemHeight;
		final float n4 = rowSpacing * (n2 / columnCount);
		// The block of rows is centered vertically. With 25 items and 20 columns there are two
		// rows, so the top row sits rowSpacing/2 plus half an item height above y.
		return n3 - (n4 + itemHeight) / 2.0f + rowSpacing * (0 + n / columnCount);
	}

	public final void placeItems() {
		int i = 0;
		while (i < size()) {
			get(i).setZOrder(i + itemCount);
			++i;
		}
		if (stage != null) {
			GameEngine.engine.poster.postRunnable(new ShowTask(this));
		}

	}

	@Override
	public final void layoutCards() {
		stopAnimation();
		SoundHolder.dealCardSound.stop();
		if (size() == 0) {
			return;
		}
		placeItems();
		// Clears any leftover callback, so this run signals no one when it ends.
		doneCallback = null;

		synchronized (this) {
			animationTask = new AnimationTask();
			GameEngine.timer.scheduleAtFixedRate(animationTask, 20L, 20L);
		}
	}

	public final void startAndWait() {
		stopAnimation();
		SoundHolder.dealCardSound.stop();
		if (size() == 0) {
			return;
		}
		placeItems();
		final CountDownLatch latch = new CountDownLatch(1);
		doneCallback = new CountDownCallback(this, latch);
		synchronized (this) {
			animationTask = new AnimationTask();
			GameEngine.timer.scheduleAtFixedRate(animationTask, 20L, 20L);
		}
		try {
			// Blocks the calling thread until the latch is released; an interrupt only prints the
			// trace and returns early.
			latch.await();
		} catch (final InterruptedException ex) {
			ex.printStackTrace();
		}
	}

	public final synchronized void stopAnimation() {
		for (final CardSprite tile : this) {
			tile.cancelMoveTask();
		}
		for (final CardSprite tile2 : this) {
			if (tile2.flipped) {
				tile2.flipped = false;
				tile2.scaleX = 1.0f;
				tile2.scaleY = 1.0f;
				tile2.rotation = 0.0f;
			}
		}
		// The callback fires only when a task was running, and is cleared so that it fires at most
		// once.
		if (animationTask != null) {
			animationTask.cancel();
			animationTask = null;
			if (doneCallback != null) {
				doneCallback.handleMessage(null);
				doneCallback = null;
			}
		}
	}

	public final class AnimationTask extends TimerTask {
		float[] startX;
		float[] startY;
		private float decayFactor;
		private float progress;

		public AnimationTask() {
			decayFactor = 0.3f;
			progress = 0.3f;
			startX = new float[size()];
			startY = new float[size()];
			int i = 0;
			while (i < size()) {
				get(i).setFlipped(false);
				// Stores each card's offset from its target slot; run scales this offset down to
				// zero.
				startX[i] = computeX(i) - get(i).x;
				startY[i] = computeY(i) - get(i).y;
				++i;
			}
		}

		@Override
		public final void run() {
			// progress falls from 0.3 by 0.02 per 20 ms tick, about 15 ticks. The position is
			// target minus offset times progress/0.3, so each card starts where it was and ends in
			// its slot.
			progress -= 0.02f;
			if (progress < 0.0f) {
				progress = 0.0f;
			}
			int n = 0;
			// Also bounded by startX, so items added after the task was built are skipped.
			while (n < size() && n < startX.length) {
				final CardSprite tile = get(n);
				final float n2 = computeX(n) - startX[n] * progress / decayFactor;
				final float n3 = computeY(n) - startY[n] * progress / decayFactor;
				tile.x = n2;
				tile.y = n3;
				tile.dirty = true;
				tile.changed = true;
				++n;
			}
			if (progress <= 0.0f) {
				// This uses the same lock as stopAnimation. The current task stops the whole
				// animation and fires the callback, while a task that has already been replaced
				// only cancels itself.
				synchronized (SpreadLayout.this) {
					if (animationTask == this)
						stopAnimation();
					else
						cancel();
				}
			}
		}
	}
}
