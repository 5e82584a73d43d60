/*
 * Seat actor that owns a score panel and places itself at one of six fixed columns. onSelect
 * stores the column, runs that column's initStage, then places the panel, origin and seat count
 * from the resulting anchor. Each initStage reads the anchor from getStageX and getStageY,
 * recentres, lays out the sprites, then sets a target offset from the anchor. attachScene adds the
 * panel's sprite to the same stage as the seat.
 */
package com.telrorix.testdex;

public class StageScene extends CardActor {
    public ScoreDisplay panel;

    public StageScene(final ItemInfo roomInfo) {
        super(roomInfo);
        this.moves.itemWidth = 60;
        this.moves.itemHeight = 85;
        this.panel = new ScoreDisplay();
    }

    @Override
    public void attachScene(final Stage stage) {
        super.attachScene(stage);
        stage.addActor(this.panel.mainSprite);
    }

    @Override
    public void onSelect(final int slotCol) {
        this.slotCol = slotCol;
        // Columns outside 0–5 set no new position, but the panel, origin and z base are still
        // applied from the current coordinates.
        switch (this.slotCol) {
            case 0: {
                this.initStage0();
                break;
            }
            case 1: {
                this.initStage1();
                break;
            }
            case 2: {
                this.initStage2();
                break;
            }
            case 3: {
                this.initStage3();
                break;
            }
            case 4: {
                this.initStage4();
                break;
            }
            case 5: {
                this.initStage5();
                break;
            }
        }
        this.layoutPanel(slotCol);
        this.originX = this.anchorX;
        this.originY = this.anchorY + 30.0f;
        this.moves.seatCount = 160;
    }

    /**
     * Places the panel at anchorX − 50 and anchorY + 48, then shifts it right 15 for columns 4 and
     * 5 and left 5 for columns 1 and 2. Example: anchor (60, 160) at column 4 gives (25, 208).
     */
    public final void layoutPanel(final int n) {
        this.panel.spacingX = this.anchorX - 50.0f;
        this.panel.spacingY = this.anchorY + 45.0f + 3.0f;
        switch (n) {
            case 4:
            case 5: {
                final ScoreDisplay panel = this.panel;
                panel.spacingX += 15.0f;
                break;
            }
            case 1:
            case 2: {
                final ScoreDisplay panel2 = this.panel;
                panel2.spacingX += -5.0f;
                break;
            }
        }
    }

    /**
     * The six initStage methods differ only in which column they read and in the target offset:
     * −50 for 0 and 3 (3 also adds 20 to y), −150 for 1 and 2, and 0 for 4 and 5.
     */
    protected void initStage0() {
        this.anchorX = getStageX(0);
        this.anchorY = getStageY(0);
        this.centerRoot();
        this.applyLayout();
        this.targetX = this.anchorX - 50.0f;
        this.targetY = this.anchorY;
    }

    protected void initStage1() {
        this.anchorX = getStageX(1);
        this.anchorY = getStageY(1);
        this.centerRoot();
        this.applyLayout();
        this.targetX = this.anchorX - 150.0f;
        this.targetY = this.anchorY;
    }

    protected void initStage2() {
        this.anchorX = getStageX(2);
        this.anchorY = getStageY(2);
        this.centerRoot();
        this.applyLayout();
        this.targetX = this.anchorX - 150.0f;
        this.targetY = this.anchorY;
    }

    protected void initStage3() {
        this.anchorX = getStageX(3);
        this.anchorY = getStageY(3);
        this.centerRoot();
        this.applyLayout();
        this.targetX = this.anchorX - 50.0f;
        this.targetY = this.anchorY + 20.0f;
    }

    protected void initStage4() {
        this.anchorX = getStageX(4);
        this.anchorY = getStageY(4);
        this.centerRoot();
        this.applyLayout();
        this.targetX = this.anchorX;
        this.targetY = this.anchorY;
    }

    protected void initStage5() {
        this.anchorX = getStageX(5);
        this.anchorY = getStageY(5);
        this.centerRoot();
        this.applyLayout();
        this.targetX = this.anchorX;
        this.targetY = this.anchorY;
    }

    /**
     * Column 1 and 2 sit at screen width − 60, and columns 0 and 3 at half the width, rounded down
     * for odd widths. Columns 4, 5 and any other value use 60; with an 800 width these are 740,
     * 400 and 60.
     */
    public static float getStageX(final int n) {
        switch (n) {
            default: {
                return 60.0f;
            }
            case 1:
            case 2: {
                return GameEngine.screenWidth - 50 - 10;
            }
            case 3:
            case 0: {
                return GameEngine.screenWidth / 2;
            }
            case 4: {
                return 60.0f;
            }
        }
    }

    /**
     * Column 0 is at 380, columns 2 and 4 at 160, and column 3 at 60. Columns 1, 5 and any other
     * value use 320.
     */
    public static float getStageY(final int n) {
        switch (n) {
            default: {
                return 320.0f;
            }
            case 0: {
                return 380.0f;
            }
            case 1: {
                return 320.0f;
            }
            case 2: {
                return 160.0f;
            }
            case 3: {
                return 60.0f;
            }
            case 4: {
                return 160.0f;
            }
        }
    }

    /** Places the seat's sprites at its new anchor once it is on a stage. */
    protected void applyLayout() {
        layoutSprites();
    }
}
