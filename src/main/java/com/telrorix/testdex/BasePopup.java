/*
 * Base for popup windows built from a layout resource. A subclass constructor calls
 * createContentView, which inflates the layout and lets the subclass bind its views in bindViews.
 * It then installs the content and records its measured size. showCentered uses that stored size
 * to place the popup in the middle of the screen, so createContentView must run before the first
 * showCentered call.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {
    public Context context;
    ViewGroup contentView;
    private int height;
    private int layoutResId;
    private int width;

    public BasePopup(BaseGameActivity a, int cntResId) {
        super(a);
        this.context = a;
        this.layoutResId = cntResId;
        setOutsideTouchable(true);
    }

    protected abstract void bindViews();

    protected final void createContentView() {
        this.contentView = (ViewGroup) ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(this.layoutResId, null);
        setWidth(-2);
        setHeight(-2);
        bindViews();
        setContentView(this.contentView);
        this.contentView.measure(-2, -2);
        this.height = this.contentView.getMeasuredHeight();
        // Width is taken from the measurement only while it is still 0, so a second
        // createContentView call remeasures the height but keeps the first width.
        if (this.width == 0) {
            this.width = this.contentView.getMeasuredWidth();
        }
    }

    public final void showCentered(ViewGroup parent) {
        // Each offset is half the screen size minus half the popup size; for example, 1080 in
        // element 0 and a width of 400 give x = 540 - 200 = 340.
        showAtLocation(parent, 0, (GameUtils.getScreenSize(this.context)[0] / 2) - (this.width / 2), (GameUtils.getScreenSize(this.context)[1] / 2) - (this.height / 2));
    }
}
