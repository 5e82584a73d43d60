/*
 * List adapter that renders one settings row per position and maps the position to a
 * SettingsFragment.SettingsItem by ordinal. The sound and vibration rows read their flags from
 * shared preferences and pick a matching title and icon. The help, support and password rows show
 * the item's own label with a fixed icon. Rows are inflated once and reused through a ViewHolder
 * stored in the view's tag.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class SettingsListAdapter extends IntegerListAdapter {

    public SettingsListAdapter(FragmentActivity context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = new ViewHolder();

        // A new row is inflated and its views are cached in the holder. A recycled row brings back
        // its own holder through the tag, which replaces the fresh holder made above.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.list_item_layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SharedPreferences settings = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);

        // The position must be below the number of SettingsItem values, or the array lookup
        // throws.
        SettingsFragment.SettingsItem item = SettingsFragment.SettingsItem.values()[index];
        switch (item) {
            case SOUND:
                // A missing key counts as on, so a fresh install gets the title and icon of the
                // enabled state.
                final boolean soundOn = settings.getBoolean("setsound", true);

                holder.title.setText(soundOn ? R.string.config_text_sound_off : R.string.config_text_sound_on);
                holder.icon.setImageResource(soundOn ? R.drawable.help_sound_icon : R.drawable.help_sound_off_icon);
                break;

            case VIBRATOR:
                final boolean vibrationOn = settings.getBoolean("setvibrator", true);

                holder.title.setText(vibrationOn ? R.string.config_text_vibration_off : R.string.config_text_vibration_on);
                holder.icon.setImageResource(vibrationOn ? R.drawable.help_vibration_icon : R.drawable.help_vibration_off_icon);

                break;
            case HELP:
                holder.title.setText(item.label);
                holder.icon.setImageResource(R.drawable.help_help_icon);
                break;

            case SUPPORT:
                holder.title.setText(item.label);
                holder.icon.setImageResource(R.drawable.gmail_icon);
                break;

            case UPDATE_PASSWORD:
                holder.title.setText(item.label);
                holder.icon.setImageResource(R.drawable.icon_change_password);
                break;

            // An unhandled item leaves whatever text and icon a recycled row already had.
            default:
                break;
        }

        return convertView;
    }

    static final class ViewHolder {
        TextView title;
        ImageView icon;
    }

}
