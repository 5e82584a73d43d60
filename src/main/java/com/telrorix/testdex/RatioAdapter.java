/*
 * Builds one row per label. Each row shows ratioLabels[position] and a fixed prefix followed by
 * foodAmounts[position]. getItem returns the boxed position. foodAmounts needs at least as many
 * entries as ratioLabels.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class RatioAdapter extends BaseAdapter {
   private String[] ratioLabels;
   private float[] foodAmounts;
   private Context context;
   private LayoutInflater inflater;

   public RatioAdapter(LodeTypeActivity activity, String[] ratioLabels, float[] foodAmounts) {
      this.context = activity;
      this.ratioLabels = ratioLabels;
      this.foodAmounts = foodAmounts;
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      // The count comes from the labels alone.
      return this.ratioLabels.length;
   }

   @Override
   public final Object getItem(int position) {
      // The item is the boxed position, not the label.
      Object item = Integer.valueOf(position);
      return item;
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      RatioAdapter.ViewHolder holder = new RatioAdapter.ViewHolder();
      // The holder is filled only on inflation; a recycled row's stored holder replaces it.
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.item_lodetype, (ViewGroup)null);
         holder.ratioView = (TextView)convertView.findViewById(R.id.tv_ratio);
         holder.typeView = (TextView)convertView.findViewById(R.id.tv_lodetype);
         convertView.setTag(holder);
      } else {
         holder = (RatioAdapter.ViewHolder)convertView.getTag();
      }

      holder.ratioView.setText(this.ratioLabels[position]);
      TextView typeView = holder.typeView;
      // The float is appended in Float.toString form, so 0.75f appears as 0.75 and 2f as 2.0.
      StringBuilder typeBuilder = (new StringBuilder("1 ăn ")).append(this.foodAmounts[position]);
      String typeText = typeBuilder.toString();
      typeView.setText(typeText);
      return convertView;
   }

   static final class ViewHolder {
      TextView ratioView;
      TextView typeView;
   }
}
