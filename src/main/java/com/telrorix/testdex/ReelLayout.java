/*
 * Places four label buttons along one row and keeps a fifth, bonusReel, out of view. The
 * constructor builds the buttons on fixed regions with a label width of 170. reset moves every
 * button to (0, -200). layoutReels resets first, then puts a left group from x = 0 and a right
 * group against the screen's right edge, all at y = 435.
 */
package com.telrorix.testdex;

public final class ReelLayout {
    public LabelButton[] reels = new LabelButton[4];
    public LabelButton bonusReel;
    /** The same four buttons, under the name the game screens use. */
    public final LabelButton[] buttons = reels;

    public ReelLayout() {
        reels[0] = new LabelButton(-200.0F, GameEngine.btnCenterLeftRegion(), GameEngine.font26Bold);
        reels[0].horizontalOffset = -15;
        reels[1] = new LabelButton(-200.0F, GameEngine.btnLeftRegion(), GameEngine.font26Bold);
        reels[2] = new LabelButton(-200.0F, GameEngine.btnRightRegion(), GameEngine.font26Bold);
        reels[3] = new LabelButton(-200.0F, GameEngine.btnCenterRightRegion(), GameEngine.font26Bold);
        reels[3].horizontalOffset = 15;
        bonusReel = new LabelButton(-200.0F, GameEngine.btnCenterRegion(), GameEngine.font26Bold);
        bonusReel.verticalOffset = 1;
        bonusReel.setLabelWidth(170);
        for (int i = 0; i < 4; i++) {
            reels[i].setLabelWidth(170);
        }
    }

    public final void reset() {
        for (int i = 0; i < 4; i++) {
            Actor actor = reels[i];
            actor.x = 0;
            actor.y = -200;
        }
        Actor actor = bonusReel;
        actor.x = 0;
        actor.y = -200;
    }

    public final void layoutReels(int topReels, int bottomReels) {
        reset();

        // Left-side reels are laid out from the left edge
        float dx = 0.0F;
        // Walks down from index topReels - 1, so that button sits at x = 0 and reels[0] closes the
        // left group; if reels[1] is 100 wide and topReels is 2, reels[1] lands at 0 and reels[0]
        // at 100.
        for (int i = topReels - 1; i >= 0; i--) {
            Actor actor = reels[i];
            actor.x = dx;
            actor.y = 435.0F;

            dx += reels[i].width;
        }
        // Right-side reels are laid out from the right edge
        dx = GameEngine.screenWidth;
        // Starts at index 4 - bottomReels, which sits flush with the right edge, and moves
        // leftward. If topReels + bottomReels exceeds 4, shared buttons keep this later placement,
        // and bonusReel is never placed here.
        for (int i = 4 - bottomReels; i < 4; i++) {
            dx -= reels[i].width;
            Actor actor = reels[i];
            actor.x = dx;
            actor.y = 435.0F;
        }
    }

    // The game screens call layoutReels and reset under these names.
    public final void setButtonState(int topReels, int bottomReels) {
        layoutReels(topReels, bottomReels);
    }

    public final void setButtonStates(int topReels, int bottomReels) {
        layoutReels(topReels, bottomReels);
    }

    public final void showButtons(int topReels, int bottomReels) {
        layoutReels(topReels, bottomReels);
    }

    public final void show(int topReels, int bottomReels) {
        layoutReels(topReels, bottomReels);
    }

    public final void setRange(int topReels, int bottomReels) {
        layoutReels(topReels, bottomReels);
    }

    public final void hideButtons() {
        reset();
    }

    public final void hide() {
        reset();
    }
}
