/*
 * A PopupWindow anchored at a screen point. computeAlignment chooses the side of the anchor it
 * opens on from the display size. showIn places it with NO_GRAVITY and starts a DismissTimer, and
 * dismiss cancels that timer. onShow and onHide are empty hooks for subclasses.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class TimedPopup extends PopupWindow {
    protected Context context;
    protected Horizontal horizontal;
    protected Vertical vertical;
    protected int anchorX;
    protected int anchorY;
    protected int popupHeight;
    protected int popupWidth;
    private final int durationMs = 4000;
    private final int intervalMs = 100;
    
    private CountDownTimer timer;
    
    public TimedPopup(BaseGameActivity g, int x, int y) {
        super(g);
        
        context = g;
        anchorX = x;
        anchorY = y;
        
        setOutsideTouchable(true);
    }
    
    protected void onShow() {
    }
    
    protected final void computeAlignment() {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        
        // Doubling the anchor compares it with the screen middle, with a 5-pixel dead zone; e.g.
        // for width 1080, anchorX 300 gives LEFT, 540 gives CENTER and 800 gives RIGHT.
        if (2 * anchorX + 5 < width) {
            horizontal = Horizontal.LEFT;
        } else if (2 * anchorX - 5 > width) {
            horizontal = Horizontal.RIGHT;
        } else {
            horizontal = Horizontal.CENTER;
        }
        
        if (2 * anchorY < height) {
            vertical = Vertical.TOP;
        } else {
            vertical = Vertical.BOTTOM;
        }
    }

    protected void onHide() {
    }
    
    public void showIn(ViewGroup parent) {
        int x;
        int y;
        
        // computeAlignment must run first, because a null horizontal makes this switch throw
        // NullPointerException.
        switch (horizontal) {
        case LEFT:
            x = anchorX;
            y = anchorY - popupWidth / 2;
            break;
            
        case RIGHT:
            x = anchorX - popupHeight;
            y = anchorY - popupWidth / 2;
            break;
            
        default:
            // In the center case, x is shifted left by half of popupHeight; y is raised by
            // popupWidth when the anchor is in the bottom half and starts at the anchor otherwise.
            if (vertical == Vertical.BOTTOM) {
                x = anchorX - popupHeight / 2;
                y = anchorY - popupWidth;
            } else {
                x = anchorX - popupHeight / 2;
                y = anchorY;
            }
            
            break;
        }
        
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        timer = new DismissTimer(this);
        timer.start();
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        
        // timer is null if the popup was never shown through showIn.
        if (timer != null) {
            timer.cancel();
        }
    }
    
    protected enum Horizontal {
        LEFT, CENTER, RIGHT
    }
    
    protected enum Vertical {
        TOP, BOTTOM
    }
}
