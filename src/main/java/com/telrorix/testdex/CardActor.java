package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class CardActor extends RoundTable {
	public abstract void onSelect(int paramInt);

	public void reset() {
		finishSpawn();
	}

	public CardActor(ItemInfo paramRoomInfo) {
		super(paramRoomInfo.getUsername(), paramRoomInfo.getBalance());

		readyLabel = new TextButton(GameEngine.font18Bold,
				GameUtils.abbreviateName(playerName));
		countLabel = new TextButton(0.0F, 0.0F, GameEngine.font18Bold,
				GameUtils.formatCompactNumber(isSelf ? GameSocketClient.getInstance()
						.getCurrentSessionInfo().getBalance() : seatIndex), 20);
		countLabel.scaleX = 1.0F;
		countLabel.scaleY = 1.0F;
		countLabel.rotation = 0.0F;
		createSprites();

		Grid grid = GameEngine.pictureRegion(paramRoomInfo.nameText,
				paramRoomInfo.intB);

		chipSprite = new Camera(0.0F, 0.0F, grid);
		chipSprite.width = 55.0F;
		chipSprite.updateBounds();

		chipSprite.height = 48.0F;
		chipSprite.updateBounds();

		createTimerBar();
		setState(paramRoomInfo.intA);
		setLevel(paramRoomInfo.intC);
		faceUp = paramRoomInfo.flagB;
	}

	/**
	 * Pops a card image out at the origin point. Its growth runs on the shared timer every 20 ms,
	 * and an engine task is queued alongside it.
	 */
	public final void playAnimation(int drawable) {
		// A seat shows one stamp: a second one in a round takes the place of the first.
		detach(rotator);
		rotator = new Camera(0.0F, 0.0F, GameEngine.cardRegion(drawable));

		rotator.setZOrder(150);
		rotator.width = 180.0F;
		rotator.height = 180.0F;
		rotator.updateBounds();

		scene.addActor(rotator);
		Engine engine;
		ReloadRunnable2 mEngine;
		(engine = GameEngine.engine).poster.postRunnable(mEngine = new ReloadRunnable2(this));

		if (moveTask != null) {
			moveTask.cancel();
		}
		MoveTask task = new MoveTask(originX, originY);
		moveTask = task;
		GameEngine.timer.scheduleAtFixedRate(task, 0L, 20L);
	}

	// grows the sprite from nothing to its full size, centred on the target point
	public final class MoveTask extends TimerTask {
		float targetX;
		float targetY;
		float startW;
		float startH;
		float fraction;

		public MoveTask(float paramFloat1, float paramFloat2) {
			targetX = paramFloat1;
			targetY = paramFloat2;
			startW = rotator.width;
			startH = rotator.height;
			fraction = 0.4F;
		}

		@Override
		public final void run() {
			// The fraction falls by 0.02 per 20 ms tick from 0.4, so the growth takes about 20
			// ticks, roughly 400 ms. After the first tick the size is 5% of full.
			fraction = (fraction - 0.02F);
			// The clamp makes the last tick land on exactly full size, even if float drift leaves
			// a small remainder.
			fraction = Math.max(fraction, 0.0F);
			rotator.width = ((0.4F - fraction) * startW / 0.4F);
			rotator.height = ((0.4F - fraction) * startH / 0.4F);
			rotator.updateBounds();
			rotator.x = (targetX - rotator.width / 2.0F);
			rotator.y = (targetY - rotator.height / 2.0F);
			rotator.dirty = true;
			if (fraction <= 0.0F) {
				cancel();
			}
		}
	}

	private void finishSpawn() {
		// Nothing is queued until the actor is on a stage and the pop-out card has a texture.
		if (scene == null)
			return;
		if ((rotator != null)
				&& (rotator.getGrid() != null)) {
			Stage localStage;
			ApplyRunnable localRunnable;
			(localStage = scene).taskQueue
			.postRunnable(localRunnable = new ApplyRunnable(this));
			return;
		}
	}

	@Override
	public boolean startRound() {
		if (!super.startRound()) {
			return false;
		}
		finishSpawn();
		return true;
	}

	// moves the label upward for the first half of its time, then fades it out
	public final class ScaleFadeTask extends TimerTask {
		private float dx;
		private float dy;
		private boolean first;
		TextButton v;
		private float scale;

		public ScaleFadeTask(TextButton paramSteerActor) {
			dx = (0.0F / animSpeed);
			dy = (-2.3999999F / animSpeed);
			v = paramSteerActor;
			scale = animSpeed;
			first = true;
		}

		@Override
		public final void run() {
			// With animSpeed at 2.4, the label rises 1 px per tick (-2.4 / 2.4) while scale stays
			// at 1.2 or above, for about 60 ticks. After that, size, rotation and alpha fall
			// together from 1 to 0.
			if (scale >= animSpeed / 2.0F) {
				Actor actor;
				actor = v;
				actor.x = (v.x + dx);
				actor.y = (v.y + dy);
				actor.dirty = true;
			} else {
				// Clearing busy when the fade starts lets the next queued message begin while this
				// one is still fading.
				if (first) {
					first = false;
					busy = false;
					showNextMessage();
				}
				float f1;
				f1 = scale * 2.0F / animSpeed;
				Actor actor = v;
				actor.scaleX = f1;
				actor.scaleY = f1;
				actor.rotation = f1;
				actor.alpha = f1;
			}
			scale -= 0.02F;
			if (scale <= 0.0F) {
				cancel();
				Stage localStage;
				FadeDone localRunnable;
				(localStage = scene).taskQueue
				.postRunnable(localRunnable = new FadeDone(this));
			}
		}
	}

	boolean busy = false;

	private List<String> pending = new ArrayList<String>();
	public TicketList hand = new TicketList();

	public SpriteList moves = new SpriteList();
	public int selectedIndex = -1;

	/**
	 * Shows at most one message at a time, because busy stays set until the current label starts
	 * to fade.
	 */
	public final synchronized void showNextMessage() {
		if (busy)
			return;
		if (pending.size() == 0)
			return;
		busy = true;
		String msg = pending.remove(0);
		SoundHolder.alertSound.play();
		sprite = new TextButton(targetX, targetY, GameEngine.alertFont, msg, Alignment.CENTER);
		sprite.setZOrder(200);
		scene.addActor(sprite);
		Engine engine;
		HideDone mEngine;
		(engine = GameEngine.engine).poster.postRunnable(mEngine = new HideDone(this));
		ScaleFadeTask task = new ScaleFadeTask(sprite);
		GameEngine.timer.scheduleAtFixedRate(task, 0L, 20L);
	}

	private TextButton sprite;
	public float animSpeed = 2.4F;

	public float originX;
	public float originY;
	public float targetX;
	public float targetY;
	public Camera rotator;
	private MoveTask moveTask;

	public boolean faceUp;

	public int slotCol;
	public int slotRow;

	/**
	 * This only queues the message; nothing appears until showNextMessage runs.
	 */
	public final synchronized void enqueueMessage(String msg) {
		pending.add(msg);
	}

	public void setHand(TicketList hand2) {
		hand = hand2;
		// Every card sprite is placed at the same x and at y 187.
		float centerX = CardViewFactory.cardCenterX;
		for (int i = 0; i < hand.size(); i++) {
			Card stone;
			stone = hand.get(i);

			ToggleSprite snip;
			(snip = new ToggleSprite(stone.row, stone.column, centerX, 187.0F)).flip();
			SeatList localSnips;
			(localSnips = moves).addItem(snip);
			localSnips.add(snip);
		}
	}

	/**
	 * Takes the seat off the table: its timer stops and its sprites, result stamp, pop-out card (a winner's badge) and
	 * cards leave the stage.
	 */
	public void dispose() {
		stopTimer();
		detach(rootNode);
		detach(rotator);
		finishSpawn();
		for (ToggleSprite card : moves) {
			detach(card);
		}
	}

	/** Takes the actor off the stage it is on, if any. */
	static void detach(Actor actor) {
		if (actor != null && actor.parent != null) {
			actor.parent.removeActor(actor);
		}
	}

	/** Lays the seat's cards out again around the centre of their list. */
	public void updateLayout() {
		moves.layoutChildren();
	}

	/** Places the seat's sprites and labels that are not on the stage yet. */
	public void updateLabels() {
		layoutSprites();
		showReadyLabel();
	}

	/** Shows the seat's cards as they stand (TableScene2 once the Báo Sâm answers are in). */
	public void reveal() {
		updateLayout();
	}
}
