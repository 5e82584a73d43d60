/*
 * List adapter that shows bet tickets as rows with match name, bet group, bet label, odds and a
 * remove button. Row views are recycled through a view holder stored in the view's tag. Each bind
 * attaches a TicketClickListener that passes the row's ticket to the public listener, which must
 * be set before any remove button is pressed.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class BetTicketAdapter extends BaseAdapter {
    private List<BetSelection> tickets;
    private LayoutInflater inflater;
    /**
     * When true, the remove button is hidden but still takes up its space in the row.
     */
    private boolean hideRemoveButton = false;
    /**
     * Called directly by TicketClickListener with no null check, so it must be assigned before any
     * remove button is tapped.
     */
    public OnTicketSelectedListener listener;

    public BetTicketAdapter(Context context, List<BetSelection> tickets, boolean hideRemoveButton) {
        this.tickets = tickets;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.hideRemoveButton = hideRemoveButton;
    }

    @Override
    public final int getCount() {
        return tickets.size();
    }

    @Override
    public final Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, but it is only used when a new row is inflated;
        // recycled rows take the holder from their tag.
        BetTicketAdapter.TicketViewHolder holder = new BetTicketAdapter.TicketViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.betticket_item, null);
            holder.matchName = (TextView) convertView.findViewById(R.id.tv_matchname);
            holder.betType = (TextView) convertView.findViewById(R.id.tv_loaikeo);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_keovalue);
            holder.oddsText = (TextView) convertView.findViewById(R.id.tv_odds);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.img_removeItem);
            convertView.setTag(holder);
        } else {
            holder = (BetTicketAdapter.TicketViewHolder) convertView.getTag();
        }

        BetSelection ticket = tickets.get(position);
        // The counter's limit is used as an ordinal into BetType; a value outside 0 to
        // values().length - 1 throws ArrayIndexOutOfBoundsException.
        BetType type = BetType.values()[ticket.counter.getLimit()];
        holder.matchName.setText(ticket.label);
        holder.betType.setText(type.groupName);
        holder.valueText.setText(type.label);
        holder.oddsText.setText(String.valueOf(ticket.counter.weight));
        // 4 is View.INVISIBLE and 0 is View.VISIBLE.
        holder.removeButton.setVisibility(hideRemoveButton ? 4 : 0);
        // A new listener is attached on every bind, so a recycled row always removes the ticket it
        // currently shows, not the one it showed before.
        holder.removeButton.setOnClickListener(new TicketClickListener(this, ticket));
        return convertView;
    }

    static final class TicketViewHolder {
        TextView matchName;
        TextView betType;
        TextView valueText;
        TextView oddsText;
        ImageView removeButton;
    }

    public interface OnTicketSelectedListener {
        void onTicketSelected(BetSelection ticket);
    }
}
