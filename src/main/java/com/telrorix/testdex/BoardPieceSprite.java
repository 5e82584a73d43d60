package com.telrorix.testdex;

import java.util.TimerTask;

/**
 * Piece sprite with a shadow child. Its position comes from the row and column tables, and slides
 * run on GameEngine.timer.
 */
public final class BoardPieceSprite extends Camera {

	/**
	 * The width of the board piece.
	 */
	public static float pieceWidth = 50.0f;
	/**
	 * The height of the board piece.
	 */
	public static float pieceHeight = 50.0f;
	/**
	 * The sprite frame indices of the piece types.
	 */
	public static int[] FRAME_INDICES = new int[] { 4, 3, 2, 0, 6, 1, 5 };
	public byte typeIndex;
	public byte column;
	public byte row;
	/**
	 * The side of the piece, either 0 or 1.
	 */
	public byte side;
	public boolean hidden;
	public int state = 1;
	public boolean flipped = false;

	public SlideTask animationTask;
	public Camera shadow;

	public BoardPieceSprite(final int index) {
		super(0, 0, GameEngine.chanMessageRegion());
		setFace(index);
		width = pieceWidth;
		height = pieceHeight;
		centerOrigin();
		setZOrder(10);
		// The shadow is 20% larger and offset by 10% of the width and 13% of the height. With
		// 50x50 pieces it is 60x60 at (-5, -6.5).
		shadow = new Camera(-(pieceWidth * 0.1f), -(pieceHeight * 0.13f),
				GameEngine.chanTableBadgeRegion());
		shadow.width = pieceWidth * 1.2f;
		shadow.height = pieceHeight * 1.2f;
		shadow.centerOrigin();
		shadow.setVisible(true);
		addActor(shadow);
	}

	/**
	 * Set the piece face from a piece number; numbers from 16 on belong to the
	 * other side and are placed mirrored on the board.
	 */
	public final void setFace(final int piece) {
		// Example: piece 20 uses table index 4 and side 1, and is mirrored to row 8 -
		// columnTable[4] and column 9 - groupTable[4].
		typeIndex = (byte) (DarkChessPiece.levelTable[piece % 16]);
		side = (byte) (piece / 16);
		if (piece < 16) {
			row = DarkChessPiece.columnTable[piece % 16];
			column = DarkChessPiece.groupTable[piece % 16];
		} else {
			row = (byte) (8 - DarkChessPiece.columnTable[piece % 16]);
			column = (byte) (9 - DarkChessPiece.groupTable[piece % 16]);
		}
		hidden = false;
		refreshFrame();
		updatePosition();
	}

	public final void updatePosition() {
		if (hidden) {
			// Hidden pieces are parked off-screen at (-100, -100).
			x = -100.0f;
			y = -100.0f;
			return;
		}
		// row selects the x coordinate and column the y coordinate. Keep this pairing consistent
		// with setFace.
		float tx = ChessBattleScene.columnX(row);
		float ty = ChessBattleScene.rowY(column);
		x = tx - (pieceWidth / 2);
		y = ty - (pieceHeight / 2);
	}

	/**
	 * Slide from current position to the specified one.
	 * 
	 * @param tx
	 *            the x coordinate of the new position.
	 * @param ty
	 *            the y coordinate of the new position.
	 */
	public final void slideTo(final float tx, final float ty) {
		// Cancel first so that only one slide task runs. This block and cancelSlide both lock the
		// sprite.
		cancelSlide();
		synchronized (this) {
			animationTask = new SlideTask(tx - (pieceWidth / 2), ty
					- (pieceHeight / 2));
			// Ticks every 20 ms against a 0.4 s countdown, which is about 20 steps.
			GameEngine.timer.scheduleAtFixedRate(animationTask, 20, 20);
		}
	}

	/**
	 * Refresh board piece image.
	 */
	public final void refreshFrame() {
		// State 0 shows frame 7 in row 0 whatever the type or side. flipped swaps the side row.
		if (state == 0) {
			getGrid().setFrame(7, 0);
			return;
		}
		if (flipped) {
			getGrid().setFrame(FRAME_INDICES[(typeIndex)], (1 - side));
			return;
		}
		getGrid().setFrame(FRAME_INDICES[(typeIndex)], side);
	}

	/**
	 * Shows a changed type, side or state and a changed row or column.
	 */
	public final void updateView() {
		refreshFrame();
		updatePosition();
	}

	public final synchronized void cancelSlide() {
		if (animationTask != null) {
			animationTask.cancel();
			animationTask = null;
		}
	}

	public final class SlideTask extends TimerTask {
		float targetX;
		float targetY;
		float deltaX;
		float deltaY;

		private float duration = 0.4f;
		private float remaining = 0.4f;

		public SlideTask(final float tx, final float ty) {
			targetX = tx;
			targetY = ty;
			// The deltas come from the position at construction, so the slide is linear from
			// there.
			deltaX = tx - x;
			deltaY = ty - y;
		}

		@Override
		public final void run() {
			remaining -= 0.02f;
			if (remaining < 0) {
				remaining = 0;
			}
			// Example: with 0.2 of 0.4 remaining, the piece sits at the target minus half the
			// delta.
			x = targetX - ((deltaX * remaining) / duration);
			y = targetY - ((deltaY * remaining) / duration);
			// Runs on the timer thread; the task cancels itself once it reaches the target.
			if (remaining <= 0) {
				cancel();
				synchronized (BoardPieceSprite.this) {
					if (animationTask == this) {
						animationTask = null;
					}
				}
			}
		}
	}
}
