/*
 * Card sprite on the shared card sheet. updateTileIndex turns mode, row and col into a sheet
 * frame. setFlipped switches between half and full horizontal scale while shifting the sprite by
 * radius along its rotation, and onTouch toggles that state on flippable cards. MoveAnimationTask
 * runs on a timer, easing position to a target and rotation to zero, then ends itself through the
 * synchronized cancelMoveTask.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

public final class CardSprite extends Camera {
  	/**
  	 * Static, so it enables or disables touch for every card at once.
  	 */
  	public static boolean touchEnabled = true;
  	public MoveAnimationTask moveTask;
  	public float radius;
  	public byte row = 2;
  	public byte col = 0;
  	public int mode = 1;
  	public boolean flippable = false;
  	public boolean flipped = false;
  	ItemFilter listener = null;

    public CardSprite(byte byteValue, byte byteValue2, float aFloat, float aFloat2) {
        super(aFloat, aFloat2, GameEngine.chanCardDeckRegion());
        row = byteValue;
        col = byteValue2;
        updateTileIndex();
    }

  	// Picks the frame of the card sheet that matches the current mode and card value
  	public final void updateTileIndex() {
		if (mode == 0) {
			Grid set_grid = getGrid();
			int idx = 25;
			if (idx < set_grid.frameCount) {
				int tx = idx % set_grid.columns;
				int ty = idx / set_grid.columns;
				set_grid.setFrame(tx, ty);
			}
			return;
		}
		if (this.row == Card2.TEN) {
			Grid set_grid = getGrid();
			int idx = 0;
			if(set_grid.frameCount > 0) {
				int tx = idx % set_grid.columns;
				int ty = idx / set_grid.columns;
				set_grid.setFrame(tx, ty);
			} 
			return;
		}
		// Example: row 3, col 1 gives 3*3 + 1 - 5 = 5, and the defaults row 2, col 0 give frame 1;
		// an index past frameCount leaves the frame unchanged.
		int idx = row * 3 + col - 5;
		Grid set_grid2 = getGrid();
		if (idx < set_grid2.frameCount) {
			int tx = idx % set_grid2.columns;
			int ty = idx / set_grid2.columns;
			set_grid2.setFrame(tx, ty);
		}
	}

  	public final void setFlipped(boolean flipped) {
		// Repeating the current state is a no-op, so the shift below happens once per real change.
		if (this.flipped == flipped) return;
		if (flipped) {
			scaleX = 0.5f;
			scaleY = 1;
			alpha = 1;
			// The unflip branch moves by the opposite vector, so flipping and then unflipping at
			// the same rotation and radius returns the card to its start.
			float x = (float) (radius * Math.sin(getRotation() / 180.0f * Math.PI));
			float y = (float) (radius * (-Math.cos(getRotation() / 180.0f * Math.PI)));
			float _x = x + this.x;
			float _y = y + this.y;
			this.x = (_x);
			this.y = (_y);
		} else {
			scaleX = 1;
			scaleY = 1;
			alpha = 1;
			float x = (float) (radius * (-Math.sin(getRotation() / 180.0f * Math.PI)));
			float y = (float) (radius * (Math.cos(getRotation() / 180.0f * Math.PI)));
			float _x = x + this.x;
			float _y = y + this.y;
			this.x = (_x);
			this.y = (_y);
		}
		this.flipped = flipped;
		if (listener != null) {
			listener.accept(this, flipped);
		}
  	}

    @Override
    public final boolean onTouch(GameEvent event, float x, float y) {
        if (!touchEnabled) return false;
        // While touch is enabled every event is reported as consumed; only type 1 acts.
        boolean used = true;
        switch (event.getType()) {
            case 1:
                if (flippable)
                    setFlipped(!flipped);
                used = true;
                break;
        }
        return used;
    }

  	public final synchronized void cancelMoveTask() {
		if (moveTask != null) {
			moveTask.cancel();
			moveTask = null;
		}
	}
  
    public final class MoveAnimationTask extends TimerTask {
        float targetX;
        float targetY;
        float startAngle;
        float deltaX;
        float deltaY;
        float deltaAngle;
        private float durationScale = 1;
        private float remaining = 1;
        
        public MoveAnimationTask(float x,float y) {
			targetX = x;
			targetY = y;
			startAngle = 0;
			deltaX = x - CardSprite.this.x;
			deltaY = y - CardSprite.this.y;
			deltaAngle = 0 - getRotation();
		}

        @Override
        public final void run() {
        	// Each run removes 0.02, so the move takes about fifty runs; the clamp stops the last
        	// step from overshooting.
        	remaining -= 0.02f;
        	if(remaining < 0)
        		remaining = 0;
        	// At remaining 1 this is the start point and at 0 the target; rotation runs from its
        	// starting value to 0 because deltaAngle is its negation.
        	CardSprite.this.x = targetX - deltaX * remaining / durationScale;
        	CardSprite.this.y = targetY - deltaY * remaining / durationScale;
        	CardSprite.this.setRotation(startAngle - deltaAngle * remaining / durationScale);
        	if(remaining <= 0) {
        		CardSprite.this.cancelMoveTask();
        	}
        }
    }

}
