/*
 * Scrolls queued messages across a translucent strip in a scene, one at a time. setText queues up
 * to five messages, and show starts the next one unless a scroll is running. ScrollTask moves the
 * label leftward from the right edge every 20 ms. After three passes it clears busy and calls show
 * again, which either starts the next message or parks the strip at y -100.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public final class ScoreBanner {
	Stage parent;
	private Camera headline;
	private TextButton messageLabel;
	/**
	 * The constructor replaces this with screen width divided by 350. Example: 1050 px gives 3 px
	 * per tick, so a pass takes about 350 ticks (7 seconds) plus the label's own width.
	 */
	public static float scrollSpeed = 3;
	private boolean busy = false;
	private List<String> pending = new ArrayList<String>();

	public ScoreBanner(TableScreen scene) {
		this.parent = scene;

		this.headline = new Camera(0, -100, GameEngine.phomRegion());
		this.headline.width = GameEngine.screenWidth;
		this.headline.height = 32;
		this.headline.updateBounds();
		this.headline.red = 0.2f;
		this.headline.green = 0.2f;
		this.headline.blue = 0.2f;
		this.headline.alpha = 0.5f;
		this.headline.setZOrder(500);
		this.messageLabel = new TextButton(0, 0, GameEngine.font22, "", 200);
		this.messageLabel.red = 0.9f;
		this.messageLabel.green = 0.3f;
		this.messageLabel.blue = 0.3f;
		this.messageLabel.alpha = 0.8f;
		this.messageLabel.setZOrder(501);

		scene.addActor(this.headline);
		scene.addActor(this.messageLabel);

		ScoreBanner.scrollSpeed = GameEngine.screenWidth / 350.0f;
	}

	public synchronized void setText(String message) {
		// Once five messages are pending, further ones are dropped.
		if(this.pending.size() < 5)
			this.pending.add(message);
	}

	public synchronized void show() {
		// busy stays true while a ScrollTask runs, so repeated calls cannot start overlapping
		// scrolls.
		if(this.busy)
			return;
		if(this.pending.size() == 0) {
			this.headline.x = 0;
			this.headline.y = -100;
			this.headline.positionChanged = true;
			return;
		}

		this.busy = true;
		String message = this.pending.remove(0);

		this.headline.x = 0;
		this.headline.y = 0;
		this.headline.positionChanged = true;
		this.messageLabel.setText(message);

		GameEngine.engine.poster.postRunnable(new RefreshRunnable(this));
		ScrollTask scrollTask = new ScrollTask();
		GameEngine.timer.scheduleAtFixedRate(scrollTask, 0, 20);
	}

	public final class ScrollTask extends TimerTask {
		int repeats = 3;
		/**
		 * offsetY holds the label's x position, and each pass starts at the right screen edge;
		 * baseY is the fixed y.
		 */
		float offsetY = GameEngine.screenWidth;
		float baseY = 3;
		int count = 0;

		@Override
		public void run() {
			this.offsetY -= ScoreBanner.scrollSpeed;
			// A pass ends once the label's right edge leaves the left side. After the third pass
			// the task cancels itself before calling show, but this tick still resets and writes
			// the position once more.
			if(this.offsetY + ScoreBanner.this.messageLabel.width < 0) {
				count++;
				if(count >= this.repeats) {
					this.cancel();
					ScoreBanner.this.busy = false;
					ScoreBanner.this.show();
				}
				this.offsetY = GameEngine.screenWidth;
			}
			ScoreBanner.this.messageLabel.x = this.offsetY;
			ScoreBanner.this.messageLabel.y = this.baseY;
			ScoreBanner.this.messageLabel.positionChanged = true;
		}
	}
}
