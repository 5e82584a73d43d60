/*
 * Lists NamedValue entries by their text, each with a logo fetched from a URL built from
 * AppConstants.bongdaLogoLink and the entry's value. A single static ImageLoader is shared by all
 * instances. The constructor empties any existing loader's fetcher and memory cache before
 * creating a new one. releaseImages does the same emptying and then sets the loader to null, so
 * getView must not run after releaseImages until a new adapter is built.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class TeamListAdapter extends BaseAdapter {
   /**
    * Shared by every instance and replaced by each constructor call.
    */
   public static ImageLoader imageLoader;
   private Context context;
   private List<NamedValue> items;
   private LayoutInflater inflater;

   public TeamListAdapter(FragmentActivity activity, List items) {
      this.context = activity;
      if(imageLoader != null) {
         ImageLoader loader = imageLoader;
         if(loader.fetcher != null) {
            loader.fetcher.clear();
         }
         loader.fetcher = null;
         LruBitmapCache memoryCache = loader.memoryCache;
         try {
            // The NullPointerException is caught so a loader without a cache map doesn't stop
            // construction.
            memoryCache.cache.clear();
            memoryCache.currentSize = 0L;
         } catch (NullPointerException e) {
            e.printStackTrace();
         }
      }

      imageLoader = new ImageLoader(new SoccerImageCache(activity));
      this.items = items;
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TeamListAdapter.ViewHolder holder;
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.giaidau_item, (ViewGroup)null);
         holder = new TeamListAdapter.ViewHolder();
         holder.nameView = (TextView)convertView.findViewById(R.id.tv_team1Name);
         holder.iconView = (ImageView)convertView.findViewById(R.id.img_icon);
         convertView.setTag(holder);
      } else {
         holder = (TeamListAdapter.ViewHolder)convertView.getTag();
      }

      holder.nameView = (TextView)convertView.findViewById(R.id.tv_team1Name);
      NamedValue entry = this.items.get(position);
      String name = entry.text;
      holder.nameView.setText(name);
      // Example: value 12 gives bongdaLogoLink followed by "/giaidau/12.png".
      String logoUrl = AppConstants.bongdaLogoLink + "/" + "giaidau" + "/" + String.valueOf(entry.value) + ".png";
      imageLoader.display(logoUrl, holder.iconView);
      return convertView;
   }

   /**
    * Requires imageLoader to be non-null; a second call without a new adapter in between throws
    * NullPointerException at loader.fetcher.
    */
   public static void releaseImages() {
      ImageLoader loader = imageLoader;
      if(loader.fetcher != null) {
         loader.fetcher.clear();
      }
      loader.fetcher = null;
      LruBitmapCache memoryCache = loader.memoryCache;
      try {
         memoryCache.cache.clear();
         memoryCache.currentSize = 0L;
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
      imageLoader = null;
   }

   static final class ViewHolder {
      ImageView iconView;
      TextView nameView;
   }
}
