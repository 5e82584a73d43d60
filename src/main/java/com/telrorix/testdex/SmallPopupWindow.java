package com.telrorix.testdex;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinelor.gamefun.choibaionline.R;

/**
 * Emoticon bubble anchored at a seat: the expression image at the given emoticon index, shown for
 * the timed popup's duration. LargePopupWindow is the same bubble with a bigger image.
 */
public class SmallPopupWindow extends TimedPopup
{
	private ViewGroup contentView;
	private final int expression;
	private final int sizeDp;

	public SmallPopupWindow(BaseGameActivity activity, int expression, int x, int y)
	{
		this(activity, expression, x, y, 40);
	}

	protected SmallPopupWindow(BaseGameActivity activity, int expression, int x, int y, int sizeDp)
	{
		super(activity, x, y);
		this.expression = expression;
		this.sizeDp = sizeDp;
		onShow();
	}

	@Override
	protected final void onShow()
	{
		this.contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.popup_layout, null);
		setWidth(-2);
		setHeight(-2);
		setBackgroundDrawable(new ColorDrawable(0));
		ImageView image = (ImageView) this.contentView.findViewById(R.id.img_smiley);
		int size = (int) (this.sizeDp * this.context.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		// EmoticonTable holds the 26 expression drawables in index order.
		image.setImageResource(new EmoticonTable(null).iconIds[this.expression]);
		setContentView(this.contentView);
		computeAlignment();
		// Same measuring as ChatPopupWindow: showIn reads popupWidth as the bubble's height.
		this.contentView.measure(-2, -2);
		this.popupWidth = this.contentView.getMeasuredHeight();
		this.popupHeight = this.contentView.getMeasuredWidth();
	}
}
