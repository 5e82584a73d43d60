/*
 * List adapter for payment options. Each row position maps through itemIds to an index in methods.
 * Rows are recycled through a holder kept in the view's tag. Every row shows the option's title, a
 * description and the same credit-card icon. Option 0's description is treated as a format string
 * and is filled with a bonus value.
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

public final class PaymentMethodAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each entry is used both as the row id and as an index into methods, so every value must be a
     * valid index there.
     */
    private List<Integer> itemIds;
    /**
     * Looked up by the integers in itemIds, not by row position.
     */
    private List<PaymentOption> methods;

    public PaymentMethodAdapter(AddMoneyActivity activity, List itemIds, List methods) {
        context = activity;
        inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.itemIds = itemIds;
        this.methods = methods;
    }

    @Override
    public final int getCount() {
        return itemIds.size();
    }

    @Override
    public final Object getItem(int position) {
        return itemIds.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Returns the stored index itself, so two rows with the same index get the same id.
        return itemIds.get(position).intValue();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PaymentViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.charge_money_item, null);
            holder = new PaymentViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_payment_name);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_payment_description);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_creditcard);
            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convertView.getTag();
        }

        // An entry outside 0 to methods.size() - 1 throws IndexOutOfBoundsException.
        PaymentOption option = methods.get(itemIds.get(position).intValue());
        String title = option.title;
        holder.nameView.setText(title);
        TextView descriptionView = holder.descriptionView;
        String description;
        switch (option.optionId) {
            // For option 0 the description is a format string that needs an integer; a bonus of
            // 100 per invite shows 2000.
            case 0:
                int amount = AppConstants.fbIvfBonus * 20;
                description = String.format(option.description, Integer.valueOf(amount));
                break;
            default:
                // Other options show their description text unchanged, with no formatting applied.
                description = option.description;
                break;
        }

        descriptionView.setText(description);
        // Every row uses the same icon, whatever the option.
        holder.iconView.setImageResource(R.drawable.credit_card);
        return convertView;
    }

    static final class PaymentViewHolder {
        TextView nameView;
        TextView descriptionView;
        ImageView iconView;
    }
}
