/*
 * Adapter that turns each PlayerResult into a table_item row. A row shows the compact points
 * value, a status number, a started badge, a table icon and a lock image. The game id is read
 * once, at construction, from the socket client and selects game-specific art. Ids 19 and 20 hide
 * the status, use their own badge and pick from the icon_banco set. Id 17 uses its own badge and
 * the chanIcons grid. Every other id uses tableIcons, with the icon taken from the item's group
 * and the column for the table size.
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

import java.util.ArrayList;

public final class TableItemAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<PlayerResult> items;
    private TableConfig2.TableSize tableType;
    private int gameId;
    /**
     * Rows are the item's group and columns are TABLE2, TABLE4 and TABLE6. A 0 fills each
     * combination that has no drawable, such as group 3 with TABLE2.
     */
    private int tableIcons[][] = {
            {R.drawable.icon_table2_0 , R.drawable.icon_table4_0 , R.drawable.icon_table6_0   },
            {R.drawable.icon_table2_1 , R.drawable.icon_table4_1 , R.drawable.icon_table6_1   },
            {R.drawable.icon_table2_2 , R.drawable.icon_table4_2 , R.drawable.icon_table6_2   },
            {0                        , R.drawable.icon_table4_3 , R.drawable.icon_table6_3   },
            {0                        , R.drawable.icon_table4_4 , R.drawable.icon_table6_4   },
            {0                        , 0                        , R.drawable.icon_table6_5   },
            {0                        , 0                        , R.drawable.icon_table6_6   },
    };
    /**
     * Only the TABLE2 and TABLE4 columns exist here, so for game id 17 the table size must be one
     * of those two.
     */
    private int chanIcons[][] = {
            {R.drawable.chan_table2_0 , R.drawable.chan_table4_0 },
            {R.drawable.chan_table2_1 , R.drawable.chan_table4_1 },
            {R.drawable.chan_table2_2 , R.drawable.chan_table4_2 },
            {0                        , R.drawable.chan_table4_3 },
            {0                        , R.drawable.chan_table4_4 },
    };
    
     /**
      * Stored in the row's tag so that recycled rows skip the findViewById lookups.
      */
     static final class ViewHolder
     {
         ImageView gridImage;
         ImageView lockImage;
         ImageView startedImage;
         TextView betMoney;
         TextView maxPlayers;
     }
 
     public TableItemAdapter(TableListActivity activity, ArrayList<PlayerResult> items, TableConfig2.TableSize tableType)
     {
         this.context = activity;
         this.items = items;
         this.tableType = tableType;
         // Read once, so later changes to the client's first code do not reach this adapter.
         this.gameId = GameSocketClient.getInstance().getFirstCode();
     }
 
     @Override
     public final int getCount()
     {
         return this.items.size();
     }
 
     @Override
     public final Object getItem(final int position)
     {
         return this.items.get(position);
     }
 
     @Override
     public final long getItemId(final int position)
     {
         // The position doubles as the id, so ids shift whenever items are inserted or removed.
         return position;
     }

     @Override
     public final View getView(final int position, View convertView, ViewGroup parent)
     {
         ViewHolder holder;
         
         LayoutInflater inflater = (LayoutInflater) this.context
                         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         if (convertView == null)
         {
             convertView = inflater.inflate(R.layout.table_item, null);
             holder = new ViewHolder();
             holder.maxPlayers = (TextView) convertView.findViewById(R.id.tv_maxNumPlayers);
             holder.betMoney = (TextView) convertView.findViewById(R.id.tv_itemtable_betmoney);
             holder.gridImage = (ImageView) convertView.findViewById(R.id.grid_item_image);
             holder.lockImage = (ImageView) convertView.findViewById(R.id.img_lock_table);
             holder.startedImage = (ImageView) convertView.findViewById(R.id.img_game_started);
             convertView.setTag(holder);
         }
         else
         {
             // A recycled row always carries the holder that was attached when the row was first
             // inflated.
             holder = (ViewHolder) convertView.getTag();
         }

         PlayerResult item = this.items.get(position);
         // For a null item the recycled row is returned as it was, still showing whatever it held
         // before.
         if (item != null)
         {
             // Zero points hides the text but keeps its space, because INVISIBLE is used rather
             // than GONE.
             if (item.points == 0) 
                 holder.betMoney.setVisibility(View.INVISIBLE);
             else
             {
                 holder.betMoney.setVisibility(View.VISIBLE);
                 holder.betMoney.setText(GameUtils.formatCompactNumber(item.points));
             }
             
             // The status is shown only when it is not -1, differs from the table size's value,
             // and the game is neither 19 nor 20. For example, with a size value of 4, status 3
             // shows "3" and status 4 is hidden.
             if (item.status != -1 && item.status != this.tableType.value && gameId != 19 && gameId != 20)
             {
                 holder.maxPlayers.setVisibility(View.VISIBLE);
                 holder.maxPlayers.setText(String.valueOf(item.status));
             }
             else
                 holder.maxPlayers.setVisibility(View.GONE);
             
             // When folded is set, the badge uses the default drawable, a separate one for games
             // 19 and 20, and another for game 17.
             if (item.folded)
             {
                 holder.startedImage.setVisibility(View.VISIBLE);
                 int resId = R.drawable.game_running;
                 if (gameId == 19 || gameId == 20)
                     resId = R.drawable.chess_running;
                 else if (gameId == 17)
                     resId = R.drawable.chan_playingcard;
                 holder.startedImage.setImageResource(resId);
             }
             else
                 holder.startedImage.setVisibility(View.GONE);
             
             int drawRes;
             if (gameId == 19 || gameId == 20) {
                 // Any group outside 0 to 2 falls back to the group-0 icon.
                 switch (item.group) 
                 {
                     case 0:
                         drawRes = R.drawable.icon_banco_0;
                         break;
                     case 1: 
                         drawRes = R.drawable.icon_banco_1;
                         break;
                     case 2: 
                         drawRes = R.drawable.icon_banco_2;
                         break;
                     default: 
                         drawRes = R.drawable.icon_banco_0;
                         break;
                 }
             }
             else
             {
                 int icons[][] = this.tableIcons;
                 int i = 0;
                 // Any other size keeps column 0, the initial value.
                 switch (this.tableType) 
                 {
                     case TABLE2:
                         i = 0;
                         break;
                     case TABLE4:
                         i = 1;
                         break;
                     case TABLE6:
                         i = 2;
                         break;
                 }
                 
                 if (gameId == 17) {
                     icons = this.chanIcons;
                 }
                 
                 // Group selects the row, so it must be 0 to 6 for tableIcons or 0 to 4 for
                 // chanIcons. For example, group 1 with TABLE4 gives icon_table4_1.
                 drawRes = icons[item.group][i];
             }
             
             holder.gridImage.setImageResource(drawRes);
             
             // The winner flag alone decides the lock image. GONE removes the image from the
             // layout instead of leaving a blank space.
             if (item.winner) 
             {
                 holder.lockImage.setVisibility(View.VISIBLE);
             }
             else
             {
                 holder.lockImage.setVisibility(View.GONE);
             }
         }

         return convertView;
     }
 }
