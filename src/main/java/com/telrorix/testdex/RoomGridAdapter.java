/*
 * Builds one grid cell per CellPosition, labelled with a fixed room word and the 1-based position.
 * Each cell has a progress bar whose value is the item's row. The bar's drawable is chosen by
 * thresholds on row: green below 50, yellow from 50 to 79, and red from 80 up. Every call inflates
 * a new cell.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class RoomGridAdapter extends BaseAdapter
{
    private Context context;
    private List<CellPosition> items;
    private LayoutInflater inflater;
    private String roomLabel;
    private RoomType callback;
    
    public RoomGridAdapter(final RoomOwner context, final List<CellPosition> items, final RoomType callback) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.context.getResources();
        this.roomLabel = "Ph\u00f2ng";
    }
    
    public final int getCount() {
        return this.items.size();
    }
    
    public final Object getItem(final int n) {
        return this.items.get(n);
    }
    
    public final long getItemId(final int n) {
        return n;
    }
    
    /**
     * The passed-in view is ignored, and every call inflates a new cell, so nothing carries over
     * from recycled views.
     */
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final CellPosition item = this.items.get(n);
        final View view2 = this.inflater.inflate(R.layout.grid_room_item, (ViewGroup)null);
        final TextView textView = (TextView)view2.findViewById(R.id.tv_roomid);
        final ProgressBar progressBar = (ProgressBar)view2.findViewById(R.id.pb_roompercent);
        final int row = item.row;
        // Bar colour reflects how full the room is
        if (row < 50) {
            progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.progress_bg_green));
        }
        else if (row >= 50 && row < 80) {
            progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.progress_bg_yellow));
        }
        else {
            progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.progress_bg_red));
        }
        // The same row value drives both the colour choice and the bar's progress.
        progressBar.setProgress(row);
        // The label is the fixed word, a space, and n + 1; position 0 therefore shows the word
        // followed by 1.
        textView.setText((CharSequence)(String.valueOf(this.roomLabel) + " " + String.valueOf(n + 1)));
        return view2;
    }
}
