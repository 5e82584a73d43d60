/*
 * Builds a vertical panel of clickable emoticon images laid out in two horizontal rows.
 * Construction creates the rows, works out pixel sizes from the screen density, then adds 26 image
 * cells, placing them alternately in the first and second row. Each cell gets a
 * SmileyClickListener carrying this widget and the expression id, and the registered
 * OnExpressionListener is exposed through the static getListener so outside code can reach it.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.SmileyClickListener;

import java.util.ArrayList;

public class SmileyWidget extends LinearLayout {
    /**
     * Kept for creating the child views and reading resources and system services after
     * construction.
     */
    private Context context;

    private LinearLayout firstRow;
    private LinearLayout secondRow;

    /**
     * Holds every id added so far; its size decides which row the next image goes into.
     */
    private ArrayList<Integer> expressionIds = new ArrayList<Integer>();
    private float density;
    private int horizontalPadding;
    private int verticalPadding;
    private int cellSize;

    private int innerSpacing;

    private int outerSpacing;

    /**
     * Null until setListener is called.
     */
    private OnExpressionListener listener;

    public SmileyWidget(Context context) {
        super(context);
        this.context = context;
        // Only this constructor sets vertical orientation; the attribute constructor takes
        // orientation from the XML attributes.
        setOrientation(VERTICAL);
        initLayout();
    }

    public SmileyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    /**
     * Called on the constructors to layout the view and create the inner
     * components.
     */
    private void initLayout() {
        setGravity(Gravity.CENTER_VERTICAL);

        int totalWidth = getMeasuredWidth();
        int totalHeight = getMeasuredHeight();

        // Both rows fill the width and wrap their height, so the panel's height follows the cell
        // size.
        firstRow = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        firstRow.setLayoutParams(lp);
        firstRow.setOrientation(HORIZONTAL);
        firstRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(firstRow);

        secondRow = new LinearLayout(context);
        lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        secondRow.setLayoutParams(lp);
        secondRow.setOrientation(HORIZONTAL);
        secondRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(secondRow);

        // Must run before addExpressions, because each cell's size comes from cellSize, which is 0
        // until computeSizes sets it.
        computeSizes();
        addExpressions();
    }

    private void addExpressions() {
        addExpression(1, R.drawable.expression1);
        addExpression(2, R.drawable.expression2);
        addExpression(3, R.drawable.expression3);
        addExpression(4, R.drawable.expression4);
        addExpression(5, R.drawable.expression5);
        addExpression(6, R.drawable.expression6);
        addExpression(7, R.drawable.expression7);
        addExpression(8, R.drawable.expression8);
        addExpression(9, R.drawable.expression9);
        addExpression(10, R.drawable.expression10);
        addExpression(11, R.drawable.expression11);
        addExpression(12, R.drawable.expression12);
        addExpression(13, R.drawable.expression13);
        addExpression(14, R.drawable.expression14);
        addExpression(15, R.drawable.expression15);
        addExpression(16, R.drawable.expression16);
        addExpression(17, R.drawable.expression17);
        addExpression(18, R.drawable.expression18);
        addExpression(19, R.drawable.expression19);
        addExpression(20, R.drawable.expression20);
        addExpression(21, R.drawable.expression21);
        addExpression(22, R.drawable.expression22);
        addExpression(23, R.drawable.expression23);
        addExpression(24, R.drawable.expression24);
        addExpression(25, R.drawable.expression25);
        addExpression(26, R.drawable.expression26);
    }

    /**
     * The id given here is what the click listener carries; the drawable is only the image shown.
     */
    private void addExpression(int expressionId, int resId) {
        expressionIds.add(expressionId);
        LayoutParams lp;
        lp = new LayoutParams(cellSize, cellSize);
        final ImageView expressionView = new ImageView(context);
        expressionView.setLayoutParams(lp);
        // Padding is in raw pixels, not scaled by density like the cell size.
        expressionView.setPadding(5, 5, 5, 3);
        expressionView.setScaleType(ImageView.ScaleType.FIT_XY);
        expressionView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        expressionView.setImageResource(resId);

        // Alternates rows by count: ids 1, 3, 5 and so on go to the first row and 2, 4, 6 to the
        // second, giving 13 cells in each.
        if (expressionIds.size() % 2 == 1)
            firstRow.addView(expressionView);
        else
            secondRow.addView(expressionView);

        expressionView.setOnClickListener(new SmileyClickListener(this, expressionId));
    }

    private void computeSizes() {
        // Get screen dimensions
        WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        //Get density of screen
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Density converts dp values to pixels; at density 2.0 the 6dp spacings become 12 pixels.
        density = metrics.density;

        outerSpacing = (int) (6f * density);
        innerSpacing = (int) (6f * density);
        horizontalPadding = (int) (6f * density);
        verticalPadding = (int) (6f * density);

        // A 70dp square cell, for example 140 by 140 pixels at density 2.0; the cast truncates any
        // fraction.
        cellSize = (int) (70f * density);

    }

    /**
     * Static accessor for the listener of the given widget; it returns null when none has been
     * set.
     */
    public static OnExpressionListener getListener(SmileyWidget expression) {
        return expression.listener;
    }

    public void setListener(OnExpressionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id of the selected expression, from 1 to 26 as added in addExpressions.
     */
    public interface OnExpressionListener {
        public void onExpressionSelected(int expressionId);
    }
}
