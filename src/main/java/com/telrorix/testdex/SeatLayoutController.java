/*
 * Holds a seat's background sprite and a small cursor sprite. It dims or brightens the background,
 * switches the cursor between its first two frames, and places the cursor around the background's
 * edges. Both sprites come from GameAssets.texture, which is read when the object is constructed.
 */
package com.telrorix.testdex;

public final class SeatLayoutController {
	/**
	 * Z order applied to the cursor each time positionCursor runs.
	 */
	public static int defaultOffset;
	public Camera background;
	public boolean highlighted;
	public Camera cursor;

	static {
	
		defaultOffset = 100;
	}

	public SeatLayoutController() {
		background = new Camera(0.0f, 0.0f, new Grid(GameAssets.texture, 500, 289, 300, 120, 5, 2));
		cursor = new Camera(0.0f, 0.0f, new Grid(GameAssets.texture, 836, 423, 36, 18, 2, 1));
	}

	public final void setHighlighted(final boolean flag) {
		highlighted = flag;
		// Highlighted draws the background at full color; otherwise each channel is halved to 0.5,
		// dimming it.
		if (highlighted) {
			background.red = 1.0f;
			background.green = 1.0f;
			background.blue = 1.0f;
			return;
		}
		background.red = 0.5f;
		background.green = 0.5f;
		background.blue = 0.5f;
	}

	public final void toggleCursorFrame(final boolean flag) {
		if (flag) {
			final Grid grid = cursor.getGrid();
			// The linear frame index is split into column and row. Frame 1 is (1, 0) on a grid
			// with 2 columns, or (0, 1) with 1 column. It is set only when the grid has at least 2
			// frames.
			if (1 < grid.frameCount) {
				grid.setFrame(1 % grid.columns, 1 / grid.columns);
			}
			return;
		}
		final Grid grid2 = cursor.getGrid();
		// Frame 0 is always (0, 0); it is set only when the grid has any frames.
		if (grid2.frameCount > 0) {
			grid2.setFrame(0 % grid2.columns, 0 / grid2.columns);
		}
	}

	// Centers the cursor on one of eight anchor points around the background
	public final void positionCursor(final int n) {
		// The z order is set for every n, even one that matches no case and leaves the cursor
		// untouched.
		this.cursor.setZOrder(SeatLayoutController.defaultOffset);
		final float x = this.background.x;
		final float y = this.background.y;
		final float width = this.background.width;
		final float height = this.background.height;
		final float width2 = this.cursor.width;
		final float height2 = this.cursor.height;
		// Cases 0 to 7 walk around the background: corner (x+w, y+h), then the edge midpoints and
		// corners through (x, y), ending at midpoint (x+w, y+h/2). Half the cursor size is
		// subtracted to center it. For example, a 300x120 background at 0,0 with a 36x18 cursor
		// puts case 1 at 132, 111.
		switch (n) {
		case 0: {
			this.cursor.x = width + x - width2 / 2.0f;
			this.cursor.y = height + y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		case 1: {
			this.cursor.x = width / 2.0f + x - width2 / 2.0f;
			this.cursor.y = height + y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		case 2: {
			this.cursor.x = x - width2 / 2.0f;
			this.cursor.y = height + y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		case 3: {
			this.cursor.x = x - width2 / 2.0f;
			this.cursor.y = height / 2.0f + y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		case 4: {
			this.cursor.x = x - width2 / 2.0f;
			this.cursor.y = y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		case 5: {
			this.cursor.x = width / 2.0f + x - width2 / 2.0f;
			this.cursor.y = y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		case 6: {
			this.cursor.x = width + x - width2 / 2.0f;
			this.cursor.y = y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		case 7: {
			this.cursor.x = width + x - width2 / 2.0f;
			this.cursor.y = height / 2.0f + y - height2 / 2.0f;
			this.cursor.visible = true;
			this.cursor.positionDirty = true;
			break;
		}
		}
	}
}
