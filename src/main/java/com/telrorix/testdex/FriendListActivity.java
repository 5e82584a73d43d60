/*
 * Shows the player's friends and friend-search results in one list view, with listMode deciding
 * which tab is active. onCreate wires the views and gives the tabs their listeners. createTracker
 * returns a Presenter and, in friend mode, posts the load task. Server replies arrive through the
 * GameDataView callbacks: most hide the loading indicator and pass their data to a runnable run on
 * the UI thread. Tapping an entry opens an OptionDialog, whose choices go to a
 * PlayerMenuActionListener that holds the entry and the current mode.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends BaseActivity implements GameDataView, AdapterView.OnItemClickListener {
    ListView listView;
    LinearLayout friendTab;
    LinearLayout searchTab;
    EditText searchInput;
    private Button searchButton;
    LinearLayout searchBox;
    private LinearLayout backButton2;
    TextView emptyText;
    SendMailDialog progressDialog;
    List<FlaggedItem> friends;
    List<FlaggedItem> searchResults;
    /**
     * Holds the query of the last search. SearchTabClickListener compares it, ignoring case, with
     * the current input to decide whether the old searchResults can be shown again.
     */
    String lastSearchName = null;
    /**
     * Starts in friend mode, which matches the pressed background that onCreate gives the friend
     * tab.
     */
    ListMode listMode = ListMode.FriendList;
    /**
     * Each mode has its own adapter. Switching back to the search tab can then reattach
     * searchAdapter instead of rebuilding it.
     */
    FriendAdapter adapter;
    FriendAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.friendlist);
        this.listView = (ListView) this.findViewById(R.id.lv_playerlist);
        View view = this.findViewById(R.id.empty_list_view);
        this.listView.setEmptyView(view);
        this.listView.setOnItemClickListener(this);
        this.backButton2 = (LinearLayout) this.findViewById(R.id.btn_back);
        this.friendTab = (LinearLayout) this.findViewById(R.id.btn_friendlist);
        this.searchTab = (LinearLayout) this.findViewById(R.id.btn_searchfriendlist);
        this.searchBox = (LinearLayout) this.findViewById(R.id.ll_searchbox_container);
        this.searchInput = (EditText) this.findViewById(R.id.edit_friendname);
        this.searchButton = (Button) this.findViewById(R.id.btn_searchfriend);
        // This is the same empty_list_view that was set as the list's empty view above. Keeping it
        // as a TextView lets other code change its text per mode.
        this.emptyText = (TextView) this.findViewById(R.id.empty_list_view);
        this.searchTab.setBackgroundResource(R.drawable.header_center);
        this.friendTab.setBackgroundResource(R.drawable.header_center_pressed);
        this.searchTab.setOnClickListener(new SearchTabClickListener(this));
        this.friendTab.setOnClickListener(new FriendTabClickListener(this));
        this.backButton2.setOnClickListener(new ViewClickListener(this));
        this.searchButton.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    protected final ServerMessageHandler createTracker() {
        Presenter friendListHandler = new Presenter(this);
        if (this.listMode == ListMode.FriendList) {
            FriendListLoadTask sendPacketTask2 = new FriendListLoadTask(this);
            this.postRunnable(sendPacketTask2);
        }
        return friendListHandler;
    }

    @Override
    public final void showPlayers(ArrayList arrayList) {
        // Like the callbacks below, this hides loading before posting the update to the UI
        // thread.
        this.hideLoading();
        FriendListUpdater friendListUpdater = new FriendListUpdater(this, arrayList);
        this.runOnUiThread(friendListUpdater);
    }

    @Override
    public final void showStatus(int n) {
        this.hideLoading();
        Toaster.showMessageByCode(this, n);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        Object object = adapterView.getItemAtPosition(n);
        FlaggedItem friendEntry = (FlaggedItem) object;
        // A null item opens no menu.
        if (friendEntry == null) return;
        boolean bl = friendEntry.hasFlag;
        // bl2 is true only in search mode. It goes to both the dialog and its listener, so the
        // menu options and their actions match the list the entry came from.
        boolean bl2 = false;
        ListMode listMode = this.listMode;
        ListMode listMode2 = ListMode.SearchList;
        if (listMode == listMode2) {
            bl2 = true;
        }
        OptionDialog optionDialog = new OptionDialog(this, bl, bl2);
        optionDialog.show();
        optionDialog.listener = new PlayerMenuActionListener(this, friendEntry, bl2);
    }

    @Override
    public final void onAction() {
        // progressDialog is dismissed without a null check, so it must already be assigned when
        // this callback arrives.
        this.progressDialog.dismiss();
        this.getResources();
        Toaster.showToast(this, "Th\u01b0 \u0111\u00e3 g\u1eedi th\u00e0nh c\u00f4ng");
    }

    @Override
    public final void onResult(String string) {
        this.getResources();
        String string2 = "Ng\u01b0\u1eddi ch\u01a1i %s kh\u00f4ng t\u1ed3n t\u1ea1i.";
        Object[] objectArray = new Object[1];
        objectArray[0] = string;
        // The given name fills the single %s slot of the format string.
        string2 = String.format(string2, objectArray);
        Toaster.showToast(this, string2);
    }

    @Override
    public final void showTitle(String string) {
        this.hideLoading();
        RemoveItemTask removeItemTask = new RemoveItemTask(this, string);
        this.runOnUiThread(removeItemTask);
    }

    @Override
    public final void showNotice(String string) {
        this.hideLoading();
        ResetHighlightTask resetHighlightTask = new ResetHighlightTask(this, string);
        this.runOnUiThread(resetHighlightTask);
    }

    @Override
    public final void setPieceVisible(boolean bl, byte by) {
        // Shows a fixed toast. It then has UpdateItemRunnable store the flag and byte on the
        // search entry that matches the adapter's selected user.
        this.hideLoading();
        this.getResources();
        Toaster.showToast(this, "Kh\u00f4ng th\u1ec3 ch\u01a1i c\u00f9ng");
        UpdateItemRunnable updateItemRunnable = new UpdateItemRunnable(this, bl, by);
        this.runOnUiThread(updateItemRunnable);
    }

    @Override
    public final void showHistory(ArrayList arrayList) {
        this.hideLoading();
        ResultListUpdater resultListUpdater = new ResultListUpdater(this, arrayList);
        this.runOnUiThread(resultListUpdater);
    }

    /**
     * The two list modes. listMode uses them to choose which adapter is shown and whether item
     * menus treat entries as search results.
     */
    static enum ListMode {
        FriendList, SearchList;

        private ListMode() {
        }
    }
}
