/*
 * List adapter that shows chat history entries as one styled line each. The text before the first
 * semicolon becomes a bold yellow sender name and the rest becomes the message. Both parts are
 * HTML-escaped before they are wrapped in markup, so characters such as < in the text show
 * literally.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class ChatLogAdapter extends ArrayAdapter<String> {
   private List<String> messages;
   private LayoutInflater inflater;

   public ChatLogAdapter(Context context, List<String> messages) {
      super(context, R.layout.fasttext_item, messages);
      this.messages = messages;
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // The row layout's root must be a TextView, because the view is cast and setText is
         // called on it directly; recycled rows are reused as they are.
         convertView = (TextView)this.inflater.inflate(R.layout.historychat_item, null);
      }

      // Each entry is "sender;message".
      String entry = this.messages.get(position);
      // Entries are expected to contain a semicolon; without one indexOf gives -1 and substring(0,
      // -1) throws.
      int separator = entry.indexOf(";");
      // For example, "p1;hi <3" splits into sender "p1" and message "hi &lt;3".
      String html = String.format("<b><font color=\"yellow\">%s</b></font>: %s",
            TextUtils.htmlEncode(entry.substring(0, separator)),
            TextUtils.htmlEncode(entry.substring(separator + 1)));
      ((TextView)convertView).setText(Html.fromHtml(html));
      return convertView;
   }
}
