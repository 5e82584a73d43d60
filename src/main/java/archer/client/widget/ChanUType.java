/*
 * Compound view showing a labelled checkbox. The label is taken from the first attribute of the
 * ChanLoaiU styleable, and setChecked passes straight through to the checkbox.
 */
package archer.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public class ChanUType extends RelativeLayout {
	public CheckBox checkBox;
	
	public ChanUType(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.chan_u_item, this, true);
		
		TextView nameUType = (TextView) v.findViewById(R.id.tv_nameutype);
		checkBox = (CheckBox) v.findViewById(R.id.chb_chan_utype);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChanLoaiU);
		// Index 0 is the first attribute declared in the styleable; if it is not set, getString
		// returns null.
		nameUType.setText(a.getString(0));
		a.recycle();
	}
	public void setChecked(boolean c) {
		checkBox.setChecked(c);
	}
}
