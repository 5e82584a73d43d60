/*
 * Shows a profile's shop items in a grid, under three category tabs. Each tab button carries its
 * ShopItemType as a tag. Pressing a tab that is not already pressed makes it the only pressed one,
 * stores its type in selectedTab and posts a LoadProfileRunnable to request that category for the
 * viewed player. The avatar tab is selected and loaded when the view is created. Tapping a grid
 * item opens an ItemDialog for it, told whether the profile is the user's own and which category
 * is shown.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public class ProfileAssetFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnTouchListener {
    private Button avatarButton;
    private Button assetButton;
    private Button wandButton;
    private ItemDialog dialog;
    ShopItemType selectedTab;
    GridView gridView;
    TextView emptyView;

    /**
     * Compares the logged-in name with the viewed player's name, ignoring case. With no intent
     * extras, the viewed player is the logged-in user, so the result is true. If there are extras
     * but no PlayerName, the comparison is against null and the result is false.
     */
    final boolean isOwnProfile() {
        boolean bl = false;
        ActivityHost profileActivity = (ActivityHost) this.getActivity();
        String string = GameSocketClient.getInstance().getCurrentSessionInfo().getUsername();
        String string2 = null;
        Bundle bundle = profileActivity.getIntent().getExtras();
        if (bundle == null) {
            string2 = GameSocketClient.getInstance().getCurrentSessionInfo().getUsername();
        } else {
            String string3 = bundle.getString("PlayerName");
            string2 = string3;
        }
        if (string.equalsIgnoreCase(string2)) {
            bl = true;
        }
        return bl;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.profile_asset, viewGroup, false);
        this.gridView = (GridView) view.findViewById(R.id.gv_shopping_item);
        TextView textView = (TextView) view.findViewById(R.id.empty_list_view);
        this.gridView.setEmptyView(textView);
        this.gridView.setOnItemClickListener(this);
        this.avatarButton = (Button) view.findViewById(R.id.avatarBtn);
        this.avatarButton.setTag(ShopItemType.Avatar);
        this.avatarButton.setOnTouchListener(this);
        this.assetButton = (Button) view.findViewById(R.id.assetBtn);
        this.assetButton.setTag(ShopItemType.Asset);
        this.assetButton.setOnTouchListener(this);
        this.wandButton = (Button) view.findViewById(R.id.wandBtn);
        this.wandButton.setTag(ShopItemType.Wand);
        this.wandButton.setOnTouchListener(this);
        // The pressed state marks the active tab. onTouch relies on it to ignore touches on the
        // tab already shown.
        this.avatarButton.setPressed(true);
        this.selectedTab = ShopItemType.Avatar;
        Runnable runnable = new LoadProfileRunnable(this);
        // The first load is posted through the Host that holds the view's context. The null check
        // skips posting when there is none.
        Host profileAssetActivity = (Host) view.getContext();
        if (profileAssetActivity != null) {
            profileAssetActivity.postRunnable(runnable);
        }
        this.emptyView = (TextView) view.findViewById(R.id.empty_list_view);
        return view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the tab switches when it is pressed, not when it
        // is released.
        if (motionEvent.getAction() == 0) {
            if (!view.isPressed()) {
                this.avatarButton.setPressed(false);
                this.assetButton.setPressed(false);
                this.wandButton.setPressed(false);
                view.setPressed(true);
                ShopItemType assetCategory = (ShopItemType) view.getTag();
                this.selectedTab = assetCategory;
                LoadProfileRunnable sendProfilePacketRunnable = new LoadProfileRunnable(this);
                Host profileAssetActivity = (Host) view.getContext();
                if (profileAssetActivity != null) {
                    profileAssetActivity.postRunnable(sendProfilePacketRunnable);
                }
            }
        }
        // Returning true consumes every touch. The button's own touch handling then never runs, so
        // it cannot clear the pressed state set above.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        Object obj = adapterView.getItemAtPosition(n);
        TimedMatch shopItem = (TimedMatch) obj;
        FragmentActivity activity = this.getActivity();
        // The dialog gets the item, whether the profile is the user's own and the current
        // category. The item is cast to TimedMatch, so the grid's items must be of that type.
        boolean bl = this.isOwnProfile();
        ShopItemType assetCategory = this.selectedTab;
        ItemDialog itemDialog = new ItemDialog(activity, shopItem, bl, assetCategory);
        this.dialog = itemDialog;
        this.dialog.show();
    }
}
