/*
 * ArrayAdapter that shows friends, held as JSONObjects, in rows with an avatar, first name and
 * check mark. ImageLoader fetches each avatar from the object's picture.data.url. The check mark
 * shows when the object is in the selected list, which the adapter keeps as passed, so changes the
 * caller makes to it appear on the next redraw.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

import org.json.JSONObject;

public final class FriendInviteAdapter
  extends ArrayAdapter<JSONObject>
{
  private final Context context;
  public List<JSONObject> friends;
  public ImageLoader imageLoader;
  private final List<JSONObject> selected;
  
  public FriendInviteAdapter(FacebookInviteActivity paramFacebookInviteActivity, List paramList1, List paramList2)
  {
    super(paramFacebookInviteActivity, R.layout.facebook_invite_item, paramList1);
    this.context = paramFacebookInviteActivity;
    this.friends = paramList1;
    this.imageLoader = new ImageLoader(paramFacebookInviteActivity.getApplicationContext());
    this.selected = paramList2;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    ViewHolder localViewHolder;
    // Views are inflated and cached in a ViewHolder tag only for new rows; recycled rows reuse the
    // holder.
    if (paramView == null)
    {
      paramView = localLayoutInflater.inflate(R.layout.facebook_invite_item, null);
      localViewHolder = new ViewHolder();
      localViewHolder.avatar = ((ImageView)paramView.findViewById(R.id.img_ItemProfile));
      localViewHolder.nameView = ((TextView)paramView.findViewById(R.id.tv_Name));
      localViewHolder.checkMark = ((ImageView)paramView.findViewById(R.id.chk_check));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)paramView.getTag();
    }
    JSONObject localJSONObject = this.friends.get(paramInt);
    // Each friend must carry a picture object with data, or optJSONObject returns null and the
    // chained call throws.
    JSONObject localPictureData = localJSONObject.optJSONObject("picture").optJSONObject("data");
    this.imageLoader.display(localPictureData.optString("url"), localViewHolder.avatar);
    localViewHolder.nameView.setText(localJSONObject.optString("first_name"));
    // contains relies on JSONObject equality, which is identity, so the same instances must be in
    // both lists.
    if (this.selected.contains(localJSONObject)) {
      localViewHolder.checkMark.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the check mark's space, so names stay aligned across rows.
      localViewHolder.checkMark.setVisibility(View.INVISIBLE);
    }
    return paramView;
  }
  
  final class ViewHolder
  {
    ImageView avatar;
    TextView nameView;
    ImageView checkMark;
  }
}
