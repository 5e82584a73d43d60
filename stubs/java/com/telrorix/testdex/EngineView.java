// Stand-in for the 2D engine the game tables draw with: the view that paints the engine's scene,
// scaled to fit with the shape of the options' view size, and turns touches into scene touches.
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public final class EngineView extends View {
    private final Engine engine;

    public EngineView(Context context, Engine engine) {
        super(context);
        this.engine = engine;
        engine.view = this;
    }

    /** Scene units per pixel and the offset of the scene's top left corner in the view. */
    private float[] fit() {
        Viewport viewport = engine.config.viewport;
        ViewSize shape = engine.config.viewSize;
        float drawWidth = getWidth(), drawHeight = getHeight();
        if (drawWidth / drawHeight > shape.width / shape.height) {
            drawWidth = drawHeight * shape.width / shape.height;
        } else {
            drawHeight = drawWidth * shape.height / shape.width;
        }
        return new float[] {drawWidth / viewport.width, drawHeight / viewport.height,
                (getWidth() - drawWidth) / 2f, (getHeight() - drawHeight) / 2f};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        Stage scene = engine.scene;
        if (scene == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float[] fit = fit();
        canvas.save();
        canvas.translate(fit[2], fit[3]);
        canvas.scale(fit[0], fit[1]);
        canvas.clipRect(0, 0, engine.config.viewport.width, engine.config.viewport.height);
        scene.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float[] fit = fit();
        GameEvent touch = new GameEvent(event.getActionMasked(),
                (event.getX() - fit[2]) / fit[0], (event.getY() - fit[3]) / fit[1]);
        engine.onTouch(touch);
        invalidate();
        return true;
    }
}
