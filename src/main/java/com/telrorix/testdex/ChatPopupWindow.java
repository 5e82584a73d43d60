/*
 * Shows a chat message in a speech-bubble popup anchored at a screen point, built on TimedPopup.
 * The constructor stores the message and anchor and then calls onShow. onShow inflates chat_popup,
 * chooses a bubble background from the alignment that computeAlignment produces, sets the text and
 * content view, and then calls onHide to measure the content and fill in the popup size fields.
 */
package com.telrorix.testdex;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ChatPopupWindow extends TimedPopup
{
	private ViewGroup contentView;
	private String message;
	private TextView messageView;

	public ChatPopupWindow(BaseGameActivity paramBaseGameActivity, String paramString, int paramInt1, int paramInt2)
	{
		super(paramBaseGameActivity, paramInt1, paramInt2);
		this.message = paramString;
		this.anchorX = paramInt1;
		this.anchorY = paramInt2;
		// Showing from the constructor means the anchor and message must be assigned before this
		// call.
		onShow();
	}

	// Picks the bubble background that points toward the anchor
	private int getHorizontalMap()
	{
		computeAlignment();
		int i;
		switch (this.horizontal)
		{
		case LEFT:
			i = R.drawable.chat_trai;
			break;
		case RIGHT:
			i = R.drawable.chat_phai;
			break;
		default:
			// A centred horizontal alignment falls back to the vertical alignment, choosing a
			// bottom or top bubble.
			i = this.vertical == TimedPopup.Vertical.BOTTOM ? R.drawable.chat_duoi : R.drawable.chat_tren;
			break;
		}
		return i;
	}

	@Override
	protected final void onHide()
	{
		this.contentView.measure(-2, -2);
		this.popupWidth = this.contentView.getMeasuredHeight();
		// The height is filled in only while it is still zero, so a value set earlier is kept.
		if (this.popupHeight == 0)
			this.popupHeight = this.contentView.getMeasuredWidth();
	}

	@Override
	protected final void onShow()
	{
		this.contentView = ((ViewGroup)((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.chat_popup, null));
		// -2 is LayoutParams.WRAP_CONTENT for both dimensions.
		setWidth(-2);
		setHeight(-2);
		// A transparent background lets the bubble drawable alone define the popup's visible
		// shape.
		setBackgroundDrawable(new ColorDrawable(0));
		LinearLayout localLinearLayout = (LinearLayout)this.contentView.findViewById(R.id.layout_chat_container);
		computeAlignment();
		localLinearLayout.setBackgroundResource(getHorizontalMap());
		this.messageView = ((TextView)this.contentView.findViewById(R.id.tv_chat_popup));
		this.messageView.setText(this.message);
		setContentView(this.contentView);
		onHide();
	}
}
