/*
 * Builds a popup grid of amount buttons from AppConstants.bonusTiers and reports the chosen amount
 * through OnMoneySelectedListener. The constructor inflates the layout and creates every button at
 * once. Each button gets a ChooseMoneyCellListener holding its row and column, which calls
 * selectListener and then dismisses the popup. After the grid is built, the content is measured
 * and its size is kept in contentWidth and contentHeight.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brinelor.gamefun.choibaionline.R;

/**
 * 选择金额弹框
 * */
public final class ChooseMoneyPopup extends PopupWindow
{
    private ViewGroup contentView;
    public int contentHeight;
    public int contentWidth;
    public OnMoneySelectedListener selectListener;
    private int layoutId;
    public Context context;

    public ChooseMoneyPopup(SpecialGameActivity paramSpecialGameActivity)
    {
        super(paramSpecialGameActivity);
        context = paramSpecialGameActivity;
        layoutId = R.layout.popup_choosemoney;
        createContentView();
    }

    /**
     * 创建内容
     */
    private void createContentView()
    {
        // 加载布局
        Context localContext1 = context;
        Context localContext2 = context;
        this.contentView = ((ViewGroup)((LayoutInflater)localContext1.getSystemService(localContext2.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null));
        setFocusable(true);
        setOutsideTouchable(true);

        // The grid is square because the row count bonusTiers.length is also the column count.
        // Every row must therefore have at least as many entries as there are rows, or reading a
        // cell throws ArrayIndexOutOfBoundsException. An empty array yields no buttons.
        int i = AppConstants.bonusTiers.length;
        // 变为float类型，目的是为了对宽、高等尺寸进行换算
        float f = context.getResources().getDisplayMetrics().density;

        for (int j = 0; j < i; j++)
        {
            LinearLayout localLinearLayout = new LinearLayout(this.context);
            // 0 is horizontal orientation, so a row's buttons sit side by side. -2 is
            // WRAP_CONTENT.
            localLinearLayout.setOrientation(0);
            localLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            for (int k = 0; k < i; k++)
            {
                Button localButton = new Button(this.context);
                // Sizes are in dp, scaled by screen density. At density 2.0 each button is 200 x
                // 80 pixels with 20-pixel margins on every side.
                LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams((int)(100.0F * f), (int)(40.0F * f));
                localLayoutParams.setMargins((int)(10.0F * f), (int)(10.0F * f), (int)(10.0F * f), (int)(10.0F * f));
                localButton.setLayoutParams(localLayoutParams);

                localButton.setText(String.valueOf(AppConstants.bonusTiers[j][k]));
                localButton.setBackgroundResource(R.drawable.btn_dialog_bg);

                localButton.setOnClickListener(new ChooseMoneyCellListener(this,j,k));
                localLinearLayout.addView(localButton);
            }
            this.contentView.addView(localLinearLayout);
        }

        // -2 is WRAP_CONTENT, so the window takes the size of the grid.
        setWidth(-2);
        setHeight(-2);
        setContentView(this.contentView);
        this.contentView.measure(-2, -2);

        contentHeight = this.contentView.getMeasuredHeight();
        if (this.contentWidth == 0) {
            this.contentWidth = this.contentView.getMeasuredWidth();
        }
    }

    /**
     * Receives the amount from the tapped cell and is called just before the popup is dismissed.
     */
    public static abstract interface OnMoneySelectedListener
    {
    	public abstract void onMoneySelected(int paramInt);
    }

}
