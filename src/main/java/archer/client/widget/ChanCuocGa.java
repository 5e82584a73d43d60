/*
 * Compound view made of a title and a spinner, set up from CuocGa styleable attributes on an
 * inflated chan_cuocga layout. The title text and a comma-separated list of spinner entries are
 * read from the attributes, and the list is turned into a simple string adapter.
 */
package archer.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public class ChanCuocGa extends RelativeLayout {
	public Spinner spinner;
	private Context context;
	
	public ChanCuocGa(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.chan_cuocga, this, true);
		
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_cuocga_title);
		spinner = (Spinner) v.findViewById(R.id.spin_cuocga);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CuocGaChan);
		
		final int N = a.getIndexCount();
		for (int i = 0; i < N; ++i) {
			int attr = a.getIndex(i);
			// getIndex returns the attribute's position within the styleable array, so 0 and 1
			// follow the order in which the styleable declares them.
			switch (attr) {
				case 0: // title text
					tvTitle.setText(a.getString(attr));
					break;
 				case 1: // comma separated spinner entries
 					populateSpinner(a.getString(attr), spinner);
 					break;
 				default:
 					break;
			}
		}
		// Recycled once all attributes are read; a is not used after this.
		a.recycle();
	}
	private void populateSpinner(String data, Spinner sp) {
		// No trimming: "A, B" gives "A" and " B". An empty string gives a single empty entry.
		String[] arr = data.split(",");
		List<String> list = new ArrayList<String>();
		for (String s: arr) {
			list.add(s);
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,	android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 
		sp.setAdapter(dataAdapter);
	}
	public void setSelectedItem(int j) {
		spinner.setSelection(j);
	}	

}
