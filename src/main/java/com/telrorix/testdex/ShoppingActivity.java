/*
 * Shop screen with three category tabs, Avatar, Asset and Wand, each filling the grid with that
 * category's catalog items. Tapping an item stores it in selectedItem and posts a task that sends
 * it to the server. The server's answer comes back through the TableCallback methods, which hide
 * the loading indicator and show dialogs or toasts on the UI thread. presenter holds the open item
 * dialog so the next reply can close it first.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

public class ShoppingActivity
        extends BaseActivity
        implements TableCallback, AdapterView.OnItemClickListener,
        View.OnClickListener, View.OnTouchListener {

    private GridView itemGrid;
    private Button avatarButton;
    private Button assetButton;
    private Button wandButton;
    ShopItemDialog presenter;
    GameItem selectedItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping);
        getResources();
        setupHeader("C\u1eeda h\u00e0ng", false);
        itemGrid = (GridView) findViewById(R.id.gv_shopping_item);
        itemGrid.setOnItemClickListener(this);
        avatarButton = (Button) findViewById(R.id.btn_avatar);
        assetButton = (Button) findViewById(R.id.btn_asset);
        wandButton = (Button) findViewById(R.id.btn_wand);
        // Starts with the Avatar tab pressed, matching the avatar items loaded in onFirstResume.
        avatarButton.setPressed(true);
        avatarButton.setOnTouchListener(this);
        assetButton.setOnTouchListener(this);
        wandButton.setOnTouchListener(this);
    }

    @Override
    protected final ServerMessageHandler createTracker() {
        return new ShoppingPacketHandler(this);
    }

    @Override
    protected final void onFirstResume() {
        ArrayList<GameItem> items = ClassCatalog.getInstance().getItemsOfType(ShopItemType.Avatar);
        itemGrid.setAdapter(new PossessionAdapter2(this, items));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so the buttons' own touch handling never clears the
        // pressed state set here; only ACTION_DOWN switches tabs.
        if (event.getAction() != MotionEvent.ACTION_DOWN)
            return true;
        // Touching the tab that is already selected does nothing, so the grid is not reloaded.
        if (v.isPressed())
            return true;
        // All three are cleared before the touched one is marked, so one tab looks pressed at a
        // time.
        avatarButton.setPressed(false);
        assetButton.setPressed(false);
        wandButton.setPressed(false);
        v.setPressed(true);
        switch (v.getId()) {
            case R.id.btn_avatar:
                ArrayList<GameItem> items = ClassCatalog.getInstance().getItemsOfType(ShopItemType.Avatar);
                itemGrid.setAdapter(new PossessionAdapter2(this, items));
                break;

            case R.id.btn_asset:
                items = ClassCatalog.getInstance().getItemsOfType(ShopItemType.Asset);
                itemGrid.setAdapter(new PossessionAdapter2(this, items));
                break;

            case R.id.btn_wand:
                items = ClassCatalog.getInstance().getItemsOfType(ShopItemType.Wand);
                itemGrid.setAdapter(new PossessionAdapter2(this, items));
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                super.onClick(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // selectedItem must be set before posting, because the task reads it when it runs.
        selectedItem = (GameItem) parent.getItemAtPosition(pos);
        postRunnable(new ShowItemDialogTask(this));
    }

    @Override
    public final void onPositionChanged(int page, int row) {
        hideLoading();
        // Any earlier item dialog is dismissed even when no item is selected.
        clearSelection();
        if (selectedItem == null)
            return;
        // page and row are stored into the item's limit and amount before the dialog task runs.
        selectedItem.limit = page;
        selectedItem.amount = row;
        runOnUiThread(new ShowShopItemDialogTask(this));
    }

    @Override
    public final void onAction() {
        hideLoading();
        getResources();
        Toaster.showToast(this, "Bạn đã mua đồ thành công");
    }

    @Override
    public final void onResult(PurchaseResult resultInfo) {
        hideLoading();
        // runOnUiThread runs the result handling on the UI thread whichever thread delivered the
        // callback.
        runOnUiThread(new PurchaseResultRunnable(this, resultInfo));
    }

    /** Closes the previous item's dialog before the next one opens. */
    final void clearSelection() {
        if (presenter != null) {
            presenter.dismiss();
            presenter = null;
        }
    }
}
