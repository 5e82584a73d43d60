/*
 * Base for six-seat table scenes. It places a shared score panel at panelX, y 260, creates the
 * seat avatars and registers them as table event listeners, and hooks a RoundController to the
 * scene. Solo rooms use seats 0 and 3; other rooms use all six. SlideTimerTask moves each seat's
 * animating panel onto the shared panel, then hides those panels and shows the total there. It
 * runs the one-shot callback when it finishes.
 */
package com.telrorix.testdex;

import android.os.Handler;

import java.util.TimerTask;

public abstract class SixSpriteScene extends TableScreen implements IntListener {
    /**
     * Fixed once when the class loads, at half the screen width minus 50, so a 480 width gives
     * 190; GameEngine.screenWidth must already be set by then.
     */
    public static final int panelX;
    /**
     * One-shot action run by SlideTimerTask when a slide completes, then cleared.
     */
    protected Handler.Callback callback;
    public Handler.Callback handlerCallback = null;
    public RoundController controller;
    public ScoreDisplay panel;

    @Override
    public final CardActor getSeat(final int n) {
        return this.getStageAt(n);
    }

    static {
        panelX = GameEngine.screenWidth / 2 - 50;
    }

    public SixSpriteScene(final BaseGameActivity gameBaseActivity) {
        super(gameBaseActivity);
        this.callback = null;
        // Six-seat scenes use frame mode 0, while SlotSpriteScene sets 1.
        SpriteAnimator.frameMode = 0;
        (this.panel = new ScoreDisplay()).spacingX = SixSpriteScene.panelX;
        this.panel.spacingY = 260.0f;
        this.addActor(this.panel.mainSprite);
        this.controller = new RoundController(this, this);
        this.controller.attachScene(this);
    }

    @Override
    protected final void createSeats() {
        this.seatViews = new Camera[6];
        // Solo rooms fill only slots 0 and 3 (i * 3), and the other slots stay null.
        if (assetLoader == RoomType.SOLO) {
            for (int i = 0; i < 2; ++i) {
                final int n = i * 3;
                this.seatViews[n] = CardViewFactory.createAvatar(this, StageScene.getStageX(n) - 35.0f,
                        StageScene.getStageY(n) - 35.0f);
                this.addActor(this.seatViews[n]);
            }
            return;
        }
        for (int j = 0; j < 6; ++j) {
            this.seatViews[j] = CardViewFactory.createAvatar(this, StageScene.getStageX(j) - 35.0f,
                    StageScene.getStageY(j) - 35.0f);
            this.addActor(this.seatViews[j]);
            this.addListener((Stage.CardTableEvent) this.seatViews[j]);
        }
    }

    @Override
    protected final void onFirstLoad() {
        // Registers the same seats that createSeats filled, so the two solo checks must pick
        // matching slots or the cast meets null.
        if (assetLoader == RoomType.SOLO) {
            for (int i = 0; i < 2; ++i) {
                this.addListener((Stage.CardTableEvent) this.seatViews[i * 3]);
            }
            return;
        }
        for (int j = 0; j < 6; ++j) {
            this.addListener((Stage.CardTableEvent) this.seatViews[j]);
        }
    }

    /**
     * Callers in this class treat a null result as an empty seat.
     */
    public StageScene getStageAt(final int n) {
        return (StageScene) this.tableModel.getSlot(n);
    }

    @Override
    public final void setBalance(final int balance) {
        super.setBalance(balance);
        // The static copy is shared by every RoundController instance.
        RoundController.balance = balance;
    }

    @Override
    public void onValueSelected(final int n) {
    }

    /**
     * Slides the panel of each seat that exists, is not in state 2 and is animating. Each run
     * moves it 0.02 of a 0.6 span toward the shared panel, so about 30 runs; then it hands the
     * value to the shared panel.
     */
    public final class SlideTimerTask extends TimerTask {
        private float fadeTotal;
        private float fadeLeft;
        int value;
        float[] offsetX;
        float[] offsetY;

        public SlideTimerTask(final int value) {
            this.fadeTotal = 0.6f;
            this.value = value;
            this.fadeLeft = 0.6f;
            this.offsetX = new float[6];
            this.offsetY = new float[6];
            // Offsets are taken once here, and a seat that qualifies only later keeps offset 0, so
            // it is drawn right on the shared panel.
            for (int i = 0; i < 6; ++i) {
                if (SixSpriteScene.this.getStageAt(i) != null && SixSpriteScene.this.getStageAt(i).state != 2
                        && SixSpriteScene.this.getStageAt(i).panel.animating) {
                    this.offsetX[i] = SixSpriteScene.panelX
                            - SixSpriteScene.this.getStageAt(i).panel.spacingX;
                    this.offsetY[i] = 260.0f
                            - SixSpriteScene.this.getStageAt(i).panel.spacingY;
                }
            }
        }

        @Override
        public final void run() {
            this.fadeLeft -= 0.02f;
            // The clamp makes the last frame land exactly on the target.
            if (this.fadeLeft < 0.0f) {
                this.fadeLeft = 0.0f;
            }
            for (int i = 0; i < 6; ++i) {
                if (SixSpriteScene.this.getStageAt(i) != null && SixSpriteScene.this.getStageAt(i).state != 2
                        && SixSpriteScene.this.getStageAt(i).panel.animating) {
                    final Actor mainSprite = SixSpriteScene.this.getStageAt(i).panel.mainSprite;
                    // Moves linearly from the start (ratio 1) to the target (ratio 0); an offset
                    // of 100 with fadeLeft 0.3 places the panel 50 short of the target.
                    final float x = SixSpriteScene.panelX - this.offsetX[i] * this.fadeLeft / this.fadeTotal;
                    final float y = 260.0f - this.offsetY[i] * this.fadeLeft / this.fadeTotal;
                    mainSprite.x = x;
                    mainSprite.y = y;
                    mainSprite.positionChanged = true;
                }
            }
            if (this.fadeLeft <= 0.0f) {
                // cancel stops later runs; the rest of this run still completes the hand-off
                // below.
                this.cancel();
                for (int j = 0; j < 6; ++j) {
                    if (SixSpriteScene.this.getStageAt(j) != null && SixSpriteScene.this.getStageAt(j).state != 2
                            && SixSpriteScene.this.getStageAt(j).panel.animating) {
                        final ScoreDisplay panel = SixSpriteScene.this.getStageAt(j).panel;
                        panel.mainSprite.setVisible(false);
                        panel.animating = false;
                        SixSpriteScene.this.getStageAt(j).panel.setValue(0);
                    }
                }
                SixSpriteScene.this.panel.setValue(this.value);
                final ScoreDisplay panel2 = SixSpriteScene.this.panel;
                final Actor mainSprite2 = panel2.mainSprite;
                final float spacingX = panel2.spacingX;
                final float spacingY = panel2.spacingY;
                mainSprite2.x = spacingX;
                mainSprite2.y = spacingY;
                mainSprite2.positionChanged = true;
                panel2.mainSprite.setVisible(true);
                panel2.animating = true;
                if (SixSpriteScene.this.callback != null) {
                    SixSpriteScene.this.callback.handleMessage(null);
                    // Cleared after use, so the callback fires for a single slide only.
                    SixSpriteScene.this.callback = null;
                }
            }
        }
    }
}
