/*
 * Fills a list view with suggested apps, one row per AccountInfo item. Each row shows an icon
 * loaded by ImageLoader, a title, a description, an optional yellow bonus amount and an action
 * button. Rows are recycled through a ViewHolder kept in the view's tag, so getView resets every
 * field on each call. The button depends on the item's loggedIn flag: when it is true, the row
 * gets the HasInstall text, an inactive background and a RemoveItemClickListener for its position;
 * otherwise it gets a MarketLinkClickListener given the item and its token.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.List;

public final class AppSuggestionsAdapter extends BaseAdapter
{
	Context context;
	private LayoutInflater inflater;
	List<AccountInfo> items;
	public ImageLoader imageLoader;

	public AppSuggestionsAdapter(AppSuggestionActivity paramAppSuggestionActivity, List paramList)
	{
		this.context = paramAppSuggestionActivity;
		// The string "layout_inflater" is the standard Context.LAYOUT_INFLATER_SERVICE key.
		this.inflater = ((LayoutInflater)paramAppSuggestionActivity.getSystemService("layout_inflater"));
		this.items = paramList;
		// The loader is built on the application context rather than on the activity passed in.
		this.imageLoader = new ImageLoader(this.context.getApplicationContext());
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt)
	{
		// The position doubles as the id, so ids do not stay stable if the list changes.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		ViewHolder localViewHolder;
		if (paramView == null)
		{
			// With a null parent, the parent does not apply the row root's layout parameters.
			paramView = this.inflater.inflate(R.layout.app_suggessions_item, null);
			localViewHolder = new ViewHolder();
			localViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.img_AppSuggessionsIcon));
			localViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_AppSuggessionsTitle));
			localViewHolder.descriptionView = ((TextView)paramView.findViewById(R.id.tv_AppSuggessionsDescription));
			localViewHolder.invitationView = ((TextView)paramView.findViewById(R.id.tv_AppSuggessionsInvitation));
			localViewHolder.bonusView = ((TextView)paramView.findViewById(R.id.tv_AppSuggessionsBonus));
			localViewHolder.moneyIconView = ((ImageView)paramView.findViewById(R.id.img_AppSuggessionsIconMoney));
			localViewHolder.installButton = ((Button)paramView.findViewById(R.id.btn_AppSuggessionsGetbonus));
			paramView.setTag(localViewHolder);
		}
		else
		{
			// A recycled row reuses its holder, so findViewById runs only once per inflated row.
			localViewHolder = (ViewHolder)paramView.getTag();
		}
		AccountInfo localAccountInfo = (AccountInfo)this.items.get(paramInt);
		this.imageLoader.display(localAccountInfo.sessionId, localViewHolder.iconView);
		localViewHolder.titleView.setText(localAccountInfo.password);
		localViewHolder.descriptionView.setText(localAccountInfo.deviceId);
		// For example, a serverId of 5 gives "+5$ " in yellow once Html.fromHtml parses the font
		// tag.
		String str2 = String.format("<font color=\"yellow\">+%s$ </font>", new Object[] { String.valueOf(localAccountInfo.serverId) });
		localViewHolder.bonusView.setText(Html.fromHtml(str2));
		// Style 2 is Typeface.ITALIC; with a null typeface, the default family is used in italic.
		localViewHolder.invitationView.setTypeface(null, 2);
		// The bonus is shown only when the app rewards installing it
		if ((localAccountInfo.rememberFlag.booleanValue()) && (localAccountInfo.serverId > 0))
		{
			// Both branches set every visibility because a recycled row keeps the previous item's
			// state.
			localViewHolder.bonusView.setVisibility(View.VISIBLE);
			localViewHolder.moneyIconView.setVisibility(View.VISIBLE);
			localViewHolder.invitationView.setText("Cài đặt lĩnh thưởng");
		}
		else
		{
			// INVISIBLE rather than GONE keeps the row's layout the same size whether or not a
			// bonus is shown.
			localViewHolder.bonusView.setVisibility(View.INVISIBLE);
			localViewHolder.moneyIconView.setVisibility(View.INVISIBLE);
			localViewHolder.invitationView.setText("Mời bạn cài đặt để trải nghiệm");
		}
		String str3 = localAccountInfo.token;
		if (localAccountInfo.loggedIn)
		{
			localViewHolder.installButton.setText(R.string.appSuggessions_HasInstall);
			localViewHolder.installButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.btn_dialog_inactive));
			// The listener captures the position at bind time, so it must be rebound whenever the
			// row is reused.
			localViewHolder.installButton.setOnClickListener(new RemoveItemClickListener(this, paramInt));
		}
		else
		{
			localViewHolder.installButton.setText(R.string.appSuggessions_Install);
			localViewHolder.installButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.btn_dialog_bg));
			localViewHolder.installButton.setOnClickListener(new MarketLinkClickListener(this, localAccountInfo, str3));
		}
		return paramView;
	}

	static final class ViewHolder
	{
		ImageView moneyIconView;
		Button installButton;
		ImageView iconView;
		TextView titleView;
		TextView descriptionView;
		TextView invitationView;
		TextView bonusView;
	}
}
