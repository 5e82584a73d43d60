/*
 * Shows an amount as coin sprites plus a formatted number on a three-piece background, and can fly
 * the coins to a point. setValue splits value / 100 into at most three groups of at most three
 * pips, each group drawn with one grid frame, then lays out the background and text beside
 * mainSprite. animateTo runs a FlyToTargetTask on GameEngine.timer, which moves mainSprite, the
 * parent of every other sprite, in a straight line and hides it on arrival.
 */
package com.telrorix.testdex;

import java.util.TimerTask;

public final class ScoreDisplay {
    /**
     * Offsets of each pip from mainSprite, three per group. The groups sit at x 0, -22 and -6, and
     * within a group y drops by 2 per pip, which stacks the coins. Index 0 is never applied,
     * because pips[0] is mainSprite itself.
     */
    public static final int[] pipOffsetX;
    public static final int[] pipOffsetY;
    public int value;
    public float spacingX;
    public float spacingY;
    public TextButton betCard;
    public boolean animating;
    public FlyToTargetTask animTask;
    public Camera mainSprite;
    protected Camera[] pips;
    protected Camera labelSprite;
    protected Camera underlineSprite;
    protected Camera shadowSprite;

    static {
        int[] xs = new int[9];
        xs[0] = 0;
        xs[1] = 0;
        xs[2] = 0;
        xs[3] = -22;
        xs[4] = -22;
        xs[5] = -22;
        xs[6] = -6;
        xs[7] = -6;
        xs[8] = -6;
        pipOffsetX = xs;
        int[] ys = new int[9];
        ys[0] = 0;
        ys[1] = -2;
        ys[2] = -4;
        ys[3] = 7;
        ys[4] = 5;
        ys[5] = 3;
        ys[6] = 23;
        ys[7] = 21;
        ys[8] = 19;
        pipOffsetY = ys;
    }

    public ScoreDisplay() {
        super();
        this.pips = new Camera[9];
        this.animating = false;
        this.animTask = null;
        this.mainSprite = new Camera(0, -100, GameEngine.coinRegion());
        this.labelSprite = new Camera(0, 0, GameEngine.potLeftRegion());
        this.underlineSprite = new Camera(0, 0, GameEngine.potRightRegion());
        this.shadowSprite = new Camera(0, 0, GameEngine.potCenterRegion());
        this.betCard = new TextButton(0, 0, GameEngine.font18Bold, "", 15);
        this.mainSprite.addActor(this.labelSprite);
        this.mainSprite.addActor(this.shadowSprite);
        this.mainSprite.addActor(this.underlineSprite);
        this.mainSprite.addActor(this.betCard);
        // The first group's first coin is therefore the sprite that carries all the others.
        this.pips[0] = this.mainSprite;
        this.mainSprite.width = 24f;
        this.mainSprite.height = 24f;
        this.mainSprite.updateBounds();
        int i;
        for(i = 1; i < 9; ++i) {
            this.pips[i] = new Camera(0, 0, GameEngine.coinRegion());
            this.pips[i].x = ((float)ScoreDisplay.pipOffsetX[i]);
            this.pips[i].y = ((float)ScoreDisplay.pipOffsetY[i]);
            this.pips[i].dirty = true;
            this.pips[i].boundsDirty = true;
            this.pips[i].width = 24f;
            this.pips[i].height = 24f;
            this.pips[i].updateBounds();
            this.mainSprite.addActor(this.pips[i]);
        }

        this.layoutPips();
    }

    public final void setValue(int newValue) {
        this.value = newValue;
        this.betCard.setText(String.format("%,d", Integer.valueOf(newValue)));
        // The center piece is stretched to the text width, so layoutPips puts the right piece just
        // after the text.
        this.shadowSprite.width = this.betCard.width;
        this.shadowSprite.updateBounds();
        // Example: value 2,700 gives remaining 27. Group 0 gets level 2 and count 1 (16), leaving
        // 11. Group 1 gets level 1 and count 2 (8), leaving 3. Group 2 gets level 0 and count 3.
        // 16 + 8 + 3 = 27.
        int remaining = this.value / 100;
        int group;
        for(group = 0; group < 3; ++group) {
            int base = group * 3;
            int count = remaining;
            int level = 0;
            // level is how many times count divides by 4 before it falls below 4, so count ends at
            // 0 to 3 pips, each worth 4^level.
            while(count >= 4) {
                count /= 4;
                ++level;
            }

            // Levels above 14 are not used, and a frame is set only if the grid has that many
            // frames.
            level = Math.min(level, 14);
            int slot;
            for(slot = 0; slot < 3; ++slot) {
                Grid grid = this.pips[base + slot].getGrid();
                if(level < grid.frameCount) {
                    int columns = grid.columns;
                    // Frame number level becomes grid column level % columns and row level /
                    // columns.
                    grid.setFrame(level % columns, level / columns);
                }

                if(slot < count) {
                    this.pips[base + slot].setVisible(true);
                }
                else {
                    this.pips[base + slot].setVisible(false);
                }
            }

            // Subtracts what this group shows, so the next group works on the remainder.
            remaining -= ((int)(Math.pow(4.0, level) * count));
        }

        this.layoutPips();
    }

    public final void addValue(int amount) {
        this.setValue(this.value + amount);
    }

    private void layoutPips() {
        // The left piece starts 2 past mainSprite's width, the center follows it and the right
        // piece follows the center; the text sits on the center, offset by 1 in y.
        this.labelSprite.x = this.mainSprite.width + 2f;
        this.labelSprite.y = 3f;
        this.labelSprite.dirty = true;
        this.labelSprite.boundsDirty = true;
        this.shadowSprite.x = this.labelSprite.x + this.labelSprite.width;
        this.shadowSprite.y = this.labelSprite.y;
        this.shadowSprite.dirty = true;
        this.shadowSprite.boundsDirty = true;
        this.underlineSprite.x = this.shadowSprite.x + this.shadowSprite.width;
        this.underlineSprite.y = this.shadowSprite.y;
        this.underlineSprite.dirty = true;
        this.underlineSprite.boundsDirty = true;
        this.betCard.x = this.shadowSprite.x;
        this.betCard.y = this.shadowSprite.y + 1f;
        this.betCard.dirty = true;
        this.betCard.boundsDirty = true;
    }

    public final synchronized void animateTo(float x, float y) {
        this.stopAnimation();
        this.animTask = new FlyToTargetTask(x, y);
        // Cancels any earlier flight first, then ticks every 20 ms after a 20 ms delay.
        GameEngine.timer.scheduleAtFixedRate(this.animTask, 20L, 20L);
    }

    public final synchronized void stopAnimation() {
        if(this.animTask != null) {
            this.animTask.cancel();
            this.animTask = null;
            // Arrival also ends here, because the task calls this method, so a finished flight
            // leaves mainSprite hidden.
            this.mainSprite.setVisible(false);
            this.animating = false;
        }
    }

    public final class FlyToTargetTask extends TimerTask {
        private float totalLife;
        private float life;
        float targetX;
        float targetY;
        float deltaX;
        float deltaY;

        public FlyToTargetTask(float x, float y) {
            super();
            this.totalLife = 0.6f;
            this.life = 0.6f;
            this.targetX = x;
            this.targetY = y;
            // The distance is taken from mainSprite's position when the task is created.
            this.deltaX = this.targetX - ScoreDisplay.this.mainSprite.x;
            this.deltaY = this.targetY - ScoreDisplay.this.mainSprite.y;
        }

        @Override
        public final void run() {
            // life falls by 0.02 per 20 ms tick, so a flight lasts about 30 ticks, or 0.6 s. The
            // clamp makes the last tick land exactly on the target.
            this.life -= 0.02f;
            if(this.life < 0f) {
                this.life = 0f;
            }

            Camera sprite = ScoreDisplay.this.mainSprite;
            // Position is the target minus delta × the remaining fraction: at life 0.3 the sprite
            // is halfway, since 0.3 / 0.6 = 0.5.
            sprite.x = this.targetX - this.deltaX * this.life / this.totalLife;
            sprite.y = this.targetY - this.deltaY * this.life / this.totalLife;
            sprite.dirty = true;
            sprite.boundsDirty = true;
            if(this.life <= 0f) {
                ScoreDisplay.this.stopAnimation();
            }
        }
    }

}
