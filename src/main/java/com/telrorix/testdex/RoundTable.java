/*
 * Models one seat at a round: the player's name, amount, state and level, the sprite tree that
 * shows them, and a countdown bar. createSprites and createTimerBar build the nodes. attachScene
 * then hangs them on a Stage through layoutSprites and showReadyLabel, and startTimer drives the
 * bar from GameEngine.timer. For the local player the amount lives in the shared session info; for
 * anyone else seatIndex stores it.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

public abstract class RoundTable {

	/**
	 * Runs every 200 ms and takes 0.2 off each time, so totalTime is in seconds. The ratios are
	 * computed before the decrement. With totalTime 10 and remainingTime 4, the width is
	 * 37.2 and frame is (6 * 3) / 10 = 1.
	 */
	public final class ProgressTimerTask extends TimerTask {
		@Override
		public final void run() {
			timerBar.width = ((remainingTime / totalTime) * 93);
			timerBar.updateBounds();
			int fr = (int) (((totalTime - remainingTime) * 3) / totalTime);
			Grid timerFrames = timerBar.getGrid();
			// Frames are addressed row-major: with 3 columns, frame 4 is column 1, row 1. A frame
			// at or past frameCount leaves the current one in place.
			if (fr < timerFrames.frameCount) {
				int columns = timerFrames.columns;
				timerFrames.setFrame(fr % columns, fr / columns);
			}
			rootNode.updateBounds();
			remainingTime -= 0.2f;
			if (remainingTime <= 0) {
				// stopTimer sets remainingTime to 0, so the check below still fires the warning on
				// this tick if it has not fired yet.
				stopTimer();
			}
			// warned is reset only by startTimer, so the callback fires once per countdown, and on
			// the first tick if totalTime is 5 or less.
			if (!warned && remainingTime <= 5) {
				warned = true;
				if (callback != null) {
					callback.onAction();
				}
			}
		}
	}

	public String playerName = null;
	public boolean isSelf = false;
	public int state;
	public int seatIndex = 0;
	public int totalScore;
	public int level;

	public Camera chipSprite = null, rootNode = null, boardNode = null,
	        timerBar = null, highlight = null;

	public Camera[] chips = new Camera[5];

	public Stage scene = null;

	public TextButton readyLabel = null, countLabel = null, titleLabel = null;

	protected boolean warned;

	protected float totalTime;
	protected float remainingTime;
	protected ProgressTimerTask timerTask;

	protected Grid soundVolume;
	public ActionCallback callback;
	public float anchorX;
	public float anchorY;

	public RoundTable(String name, int seatIndex) {
		super();
		isSelf = name.equalsIgnoreCase(GameSocketClient.getInstance()
		        .getCurrentSessionInfo().getUsername());
		playerName = name;
		if (!isSelf) {
			this.seatIndex = seatIndex;
		} else {
			// For the local player, addMoney gets the passed value minus the current balance, and
			// this.seatIndex stays 0.
			int cm = seatIndex
			        - GameSocketClient.getInstance().getCurrentSessionInfo()
			                .getBalance();
			GameSocketClient.getInstance().getCurrentSessionInfo()
			        .addMoney(cm);
		}
	}

	public final void addScore(int addScore) {
		// The local player's change goes to the session balance and anyone else's to seatIndex,
		// and the label shows whichever applies. totalScore collects every change either way.
		if (isSelf) {
			GameSocketClient.getInstance().getCurrentSessionInfo()
			        .addMoney(addScore);
		} else {
			this.seatIndex = this.seatIndex + addScore;
		}
		if (countLabel != null) {
			countLabel.setText(GameUtils.formatCompactNumber(isSelf ? GameSocketClient
			        .getInstance().getCurrentSessionInfo().getBalance()
			        : seatIndex));
			countLabel.x = rootNode.width / 2 - countLabel.width
			        / 2;
			countLabel.y = rootNode.height
			        - countLabel.height - 2;
			countLabel.positionChanged = true;
			countLabel.transformChanged = true;
		}

		totalScore += addScore;
	}

	public void setState(int state) {
		this.state = state;

		// State 2 dims the root and chip sprite to 0.2 in every channel including alpha and hides
		// the highlight. State 1 restores full colour with the highlight hidden, and any other
		// value also shows it. chipSprite is not created in this class, so it must be set before
		// this runs.
		if (state == 2) {
			rootNode.red = rootNode.blue = rootNode.alpha = rootNode.green = 0.2f;
			chipSprite.red = chipSprite.blue = chipSprite.alpha = chipSprite.green = 0.2f;

			highlight.setVisible(false);
		} else if (state == 1) {
			rootNode.red = rootNode.blue = rootNode.alpha = rootNode.green = 1;
			chipSprite.red = chipSprite.blue = chipSprite.alpha = chipSprite.green = 1;

			highlight.setVisible(false);
		} else {
			rootNode.red = rootNode.blue = rootNode.alpha = rootNode.green = 1;
			chipSprite.red = chipSprite.blue = chipSprite.alpha = chipSprite.green = 1;
			highlight.setVisible(true);
		}

		// Board frame 0 is used for state 2 and frame 1 for every other state; hideMessage and
		// createSprites repeat this choice.
		if (this.state != 2) {
			Grid frames = boardNode.getGrid();
			if (1 < frames.frameCount) {
				int columns = frames.columns;
				frames.setFrame(1 % columns, 1 / columns);
			}
		} else {
			Grid frames = boardNode.getGrid();
			if (frames.frameCount > 0) {
				int columns = frames.columns;
				frames.setFrame(0 % columns, 0 / columns);
			}
		}
	}

	public final void setLevel(int newLevel) {
		this.level = newLevel;
		// Level picks the chip frame and the visible chip count: level 13 gives frame 2 with chips
		// 0 to 3 shown, and level 47 caps the frame at 8 with 3 chips.
		int a = Math.min(newLevel / 5, 8);
		int b = newLevel % 5 + 1;
		for (int index = 0; index < chips.length; index++) {
			Grid frames = chips[index].getGrid();
			if (a < frames.frameCount) {
				int columns = frames.columns;
				frames.setFrame(a % columns, a / columns);
			}

			if (index < b) {
				chips[index].setVisible(true);
			} else {
				chips[index].setVisible(false);
			}

		}
	}

	public final void showMessage(String msg) {
		titleLabel.setText(msg);
		// x = 50 centres the title on the board node, which createSprites makes 100 wide; frame 2
		// marks that a message is shown.
		titleLabel.x = 50 - titleLabel.width / 2;
		titleLabel.y = -2;
		titleLabel.setVisible(true);

		Grid frames = boardNode.getGrid();
		if (2 < frames.frameCount) {
			int columns = frames.columns;
			frames.setFrame(2 % columns, 2 / columns);
		}
	}

	public final void hideMessage() {
		titleLabel.setVisible(false);

		if (state != 2) {
			Grid frames = boardNode.getGrid();
			if (1 < frames.frameCount) {
				int columns = frames.columns;
				frames.setFrame(1 % columns, 1 / columns);
			}
		} else {
			Grid frames = boardNode.getGrid();
			if (frames.frameCount > 0) {
				int columns = frames.columns;
				frames.setFrame(0 % columns, 0 / columns);
			}
		}
	}

	public final void createSprites() {
		rootNode = CardViewFactory.createBackground();
		boardNode = new Camera(0, -10, GameEngine.playerFrameRegion());
		boardNode.width = 100;
		boardNode.height = 100;
		boardNode.updateBounds();

		titleLabel = new TextButton(0, 600, GameEngine.font18Bold, "", 10);
		titleLabel.red = 1;
		titleLabel.green = titleLabel.blue = 0;

		if (state != 2) {
			Grid frames = boardNode.getGrid();
			if (1 < frames.frameCount) {
				int columns = frames.columns;
				frames.setFrame(1 % columns, 1 / columns);
			}
		} else {
			Grid frames = boardNode.getGrid();
			if (frames.frameCount > 0) {
				int columns = frames.columns;
				frames.setFrame(0 % columns, 0 / columns);
			}
		}

		boardNode.addActor(titleLabel);

		rootNode.addActor(boardNode);

		// Chips stack downward from 30 below the root's height, each one chip height lower than
		// the last.
		for (int i = 0; i < 5; i++) {
			chips[i] = new Camera(0, 500, GameEngine.ranksStripRegion());
			rootNode.addActor(chips[i]);
			chips[i].x = 7;
			chips[i].y = rootNode.height
			        - i * chips[i].height - 30;
			chips[i].positionChanged = true;
			chips[i].transformChanged = true;
		}

		highlight = new Camera(0, 0, GameEngine.tableOwnerRegion());
		highlight.setZOrder(100);
		rootNode.addActor(highlight);
		highlight.x = -8;
		highlight.y = -15;
	}

	public final void createTimerBar() {
		soundVolume = GameEngine.playerTimeRegion();
		timerBar = new Camera(2, 0, soundVolume);
		timerBar.height = 24;
		timerBar.updateBounds();
		Grid frames = timerBar.getGrid();
		if (frames.frameCount > 0) {
			int columns = frames.columns;
			frames.setFrame(0 % columns, 0 / columns);
		}
		// Width 0 keeps the bar empty until ProgressTimerTask sets it; the bar joins the tree only
		// in layoutSprites.
		timerBar.width = 0;
		timerBar.updateBounds();
	}

	public final boolean layoutSprites() {
		// Each node is added only when it exists and has no parent, so a repeat call adds nothing
		// twice; the root is centred on anchorX and anchorY first.
		if (scene == null)
			return false;
		if (rootNode != null && rootNode.parent == null) {
			rootNode.x = anchorX - rootNode.width / 2;
			rootNode.y = anchorY - rootNode.height
			        / 2;
			scene.addActor(rootNode);
		}
		if (timerBar != null && timerBar.parent == null) {
			rootNode.addActor(timerBar);
		}
		if (chipSprite != null && chipSprite.parent == null) {
			chipSprite.x = rootNode.width / 2
			        - chipSprite.width / 2;
			chipSprite.y = rootNode.height / 2
			        - chipSprite.height / 2;
			rootNode.addActor(chipSprite);
		}
		return true;
	}

	public final boolean showReadyLabel() {
		// countLabel must be set whenever readyLabel is; true comes back only on the call that
		// adds them.
		if (readyLabel != null && readyLabel.parent == null) {
			readyLabel.x = rootNode.width / 2
			        - readyLabel.width / 2;
			readyLabel.y = 2;
			readyLabel.setZOrder(100);

			countLabel.x = rootNode.width / 2
			        - countLabel.width / 2;
			countLabel.y = rootNode.height
			        - countLabel.height - 2;
			countLabel.positionChanged = true;
			countLabel.transformChanged = true;

			rootNode.addActor(readyLabel);
			rootNode.addActor(countLabel);

			return true;
		}
		return false;
	}

	public final void centerRoot() {
		rootNode.x = anchorX - rootNode.width / 2;
		rootNode.y = anchorY - rootNode.height / 2;
	}

	public boolean startRound() {
		if (scene == null)
			return false;
		// The result is delivered later through the scene's task queue, and false means no scene
		// is attached yet.
		scene.taskQueue.postRunnable(new DeliverResultTask(this));
		return true;
	}

	public void attachScene(Stage scene) {
		this.scene = scene;
		layoutSprites();
		showReadyLabel();
	}

	public final synchronized void startTimer(float totalTime) {
		this.totalTime = totalTime;
		this.remainingTime = totalTime;
		warned = false;
		// Cancelling the old task first leaves one countdown per seat. Both timer methods lock the
		// seat, so a tick's stopTimer waits for a running startTimer.
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new ProgressTimerTask();
		GameEngine.timer.scheduleAtFixedRate(timerTask, (long) 200,
		        (long) 200);
	}

	public final synchronized void stopTimer() {
		// Without a running task this does nothing, so the bar is reset to width 0 only when a
		// countdown is active.
		if (timerTask != null) {
			remainingTime = 0;
			timerTask.cancel();
			timerTask = null;
			timerBar.width = 0;
			timerBar.updateBounds();
		}
	}

}
