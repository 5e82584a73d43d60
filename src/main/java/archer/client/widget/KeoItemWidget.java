package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.Counter;

/**
 * One odds cell: the bet's name, its odds and the Counter behind it (weight = odds, limit = the
 * BetType ordinal).
 */
public class KeoItemWidget extends LinearLayout {
	public TextView label;
	public TextView oddsText;
	public Counter counter = new Counter();

	public KeoItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.keo_item, this, true);
		label = (TextView) findViewById(R.id.tv_nameKeoItem);
		oddsText = (TextView) findViewById(R.id.tv_oddKeoItem);
	}
}
