/*
 * Backs a list view with drop-word log records. It inflates one row layout per new row and reuses
 * recycled rows through a ViewHolder kept in the view's tag.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * DropWordListAdapter — adapter cho nhật ký nhận chữ (-97).
 *
 * Dòng 1: người chơi và chữ nhận được; dòng 2: nguồn (code 1 thắng game, còn lại nạp tiền); thời gian.
 */
public final class DropWordListAdapter extends BaseAdapter {
    private List<DataRecord> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The raw list is stored as given, so every element must be a DataRecord or the cast in
     * getView throws ClassCastException.
     */
    public DropWordListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and do not stay with a record.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its three text views looked up. A recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_log_dropword, null);
            holder = new ViewHolder();
            holder.playerView = (TextView) convertView.findViewById(R.id.tv_dropword_row1);
            holder.sourceView = (TextView) convertView.findViewById(R.id.tv_dropword_row2);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_dropwordtime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataRecord item = items.get(position);
        holder.playerView.setText(context.getString(R.string.player_get_dropword, item.name, item.value));
        // Code 1 picks the win-game text; any other value, including 0 or negative, picks the
        // top-up text.
        holder.sourceView.setText(item.code == 1 ? R.string.thanhtich_dropword_wingame : R.string.thanhtich_dropword_naptien);
        // The timestamp is read as milliseconds since the epoch and formatted in the default time
        // zone, with a new formatter built for each row.
        holder.timeView.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(item.timestamp)));
        return convertView;
    }

    public static final class ViewHolder {
        TextView playerView;
        TextView sourceView;
        TextView timeView;
    }
}
