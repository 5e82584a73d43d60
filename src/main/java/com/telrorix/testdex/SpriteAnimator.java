package com.telrorix.testdex;

import java.util.TimerTask;

/**
 * Displays a card with number, suit and back image (animates between back and
 * face).
 */
public class SpriteAnimator extends Camera {
    /**
     * Static, so it must be set before cards are built. Mode 1 creates no overlays, but refresh in
     * any other mode uses them.
     */
    public static int frameMode = 0; // 1: whole card taken from the deck image, otherwise number and suit overlays
    public int level;
    public byte row = 1;
    public byte column = 0;
    public int phase = 1;// 0: back, 1: front
    protected Camera topSprite;
    protected Camera bottomSprite;
    public SlideTask slideTask;

    public SpriteAnimator(byte a, byte b, float x, float y) {
        super(x, y, frameMode == 0 ? GameEngine.cardBackRegion() : GameEngine.cardDeckRegion());

        // create number and suit overlays
        if (frameMode != 1) {
            topSprite = new Camera(0, 0, GameEngine.cardNumberRegion());
            bottomSprite = new Camera(0, 0, GameEngine.cardTypeRegion());

            GameEngine.engine.poster.postRunnable(new ReloadTask(this));

            // Overlay positions are offsets on the card: the number at (4, 0) and the suit at (-3,
            // 24).
            topSprite.x = 4.0F;
            topSprite.y = 0.0F;
            topSprite.positionDirty = true;
            topSprite.boundsDirty = true;
            bottomSprite.x = -3.0F;
            bottomSprite.y = 24.0F;
            bottomSprite.positionDirty = true;
            bottomSprite.boundsDirty = true;
        }

        row = a;
        column = b;
        // Called after the overlays exist, because refresh draws on them in overlay mode.
        refresh();
    }

    // set type & value
    public final void setState(byte n, byte t) {
        row = n;
        column = t;
        refresh();
    }

    /** The card tables call setState under this name. */
    public final void setCard(byte n, byte t) {
        setState(n, t);
    }

    public final void flip() {
        phase = 0;
        refresh();
    }

    public final void setPhase(int phase) {
        this.phase = phase;
        refresh();
    }

    /**
     * In mode 1 the flip is instant. Otherwise the frames step every 20 ms, six frames in about
     * 120 ms.
     */
    public final void show() {
        if (frameMode == 1) {
            phase = 1 - phase;
            refresh();
        } else {
            // The task takes the old phase so it runs in the right direction. phase flips at once,
            // so the final refresh shows the new side.
            FrameStepTask task = new FrameStepTask(phase);
            phase = 1 - phase;
            GameEngine.timer.scheduleAtFixedRate(task, 0L, 20L);
        }
    }

    public final void slideTo(float x, float y) {
        // cancel any ongoing animation
        cancelSlide();

        // slideTask is assigned under the same lock as cancelSlide, so a new slide and a
        // timer-side cancel don't interleave.
        synchronized (this) {
            slideTask = new SlideTask(x, y);
            GameEngine.timer.scheduleAtFixedRate(slideTask, 20L, 20L);
        }
    }

    public final synchronized void cancelSlide() {
        if (slideTask != null) {
            slideTask.cancel();
            slideTask = null;
        }
    }

    // set the frame to pick
    protected final synchronized void refresh() {
        int i;
        if (frameMode == 1) {
            if (phase == 0) {
                // In deck mode the back sits at column 2, row 4.
                getGrid().setFrame(2, 4);
            } else {
                // frame picked by value and suit
                i = row - 1;
                byte k = column;
                getGrid().setFrame(i, k);
            }
            return;
        }

        int row;
        int col;
        if (phase == 0) {
            // show the back
            Grid grid = getGrid();
            // A frame index becomes column index % columns and row index / columns. For example,
            // index 5 with 4 columns gives (1, 1).
            i = 0;
            col = 0;
            if (i < grid.frameCount) {
                row = grid.columns;
                col = i / row;
                i %= row;
                grid.setFrame(i, col);
            }
            topSprite.setVisible(false);
            bottomSprite.setVisible(false);
        } else {
            // show the face
            Grid grid = getGrid();
            // The face uses frame 5, the last flip frame, where FrameStepTask also ends.
            i = 5;
            col = 0;
            if (i < grid.frameCount) {
                row = grid.columns;
                col = i / row;
                i = i % row;
                grid.setFrame(i, col);
            }

            byte row2;// suits 1 and 2 use the second row
            if (column == 1 || column == 2) {
                row2 = 1;
            } else {
                row2 = 0;
            }

            if (this.row == 1) {
                topSprite.getGrid().setFrame(12, row2);// map Ace to index 12 of
                // the image
            } else {
                // On the numbers image, 2 is column 0 and 13 is column 11; the ace takes column
                // 12.
                col = this.row - 2;
                topSprite.getGrid().setFrame(col, row2);
            }

            // set bottom image
            Grid gd = bottomSprite.getGrid();
            // The suit value is used directly as the frame index on the suit image.
            col = column;
            if (col < gd.frameCount) {
                row = gd.columns;
                row2 = (byte) (col / row);
                col = col % row;
                gd.setFrame(col, row2);
            }

            topSprite.setVisible(true);
            bottomSprite.setVisible(true);
        }
    }

    /**
     * Slides the sprite to the specified position.
     */
    public final class SlideTask extends TimerTask {
        // source and target
        float targetX;
        float targetY;
        float offsetX;
        float offsetY;

        // config
        private float totalTime = 0.3f;// seconds the slide will take
        private float timeLeft = totalTime;

        public SlideTask(float destX, float destY) {
            targetX = destX;
            targetY = destY;
            // The offset is taken from the position at construction, so the slide starts where the
            // sprite is now.
            offsetX = targetX - x;
            offsetY = targetY - y;
        }

        @Override
        public final void run() {
            // advance time
            timeLeft -= 0.02F;
            if (timeLeft < 0) {
                timeLeft = 0;
            }

            // change position; once no time is left, the sprite is at the target
            float newX = targetX - offsetX * timeLeft / totalTime;
            float newY = targetY - offsetY * timeLeft / totalTime;
            SpriteAnimator.this.x = newX;
            SpriteAnimator.this.y = newY;
            SpriteAnimator.this.positionDirty = true;
            SpriteAnimator.this.boundsDirty = true;

            if (timeLeft <= 0) {
                // ends this slide only, as slideTo may have started a newer one meanwhile
                cancel();
                synchronized (SpriteAnimator.this) {
                    if (slideTask == this) {
                        slideTask = null;
                    }
                }
            }
        }
    }

    /**
     * Changes the cards at every step until a target frame is reached.
     */
    public final class FrameStepTask extends TimerTask {
        int frame;
        int step;

        public FrameStepTask(int phase) {
            if (phase == 0) {
                frame = 0;
                step = 1;// forward animation (card flips up)
            } else {
                frame = 5;
                step = -1;// backward animation (card flips down)
            }
        }

        @Override
        public final void run() {
            Grid grid = getGrid();
            if (frame < grid.frameCount) {
                int columns = grid.columns;
                grid.setFrame(frame % columns, frame / columns);
            }

            // continue until we arrive at another state!
            frame += step;
            // Stops once the frame leaves 0..5. refresh then draws the final side from the
            // already-flipped phase.
            if (frame > 5 || frame < 0) {
                cancel();
                refresh();
            }
        }
    }
}
