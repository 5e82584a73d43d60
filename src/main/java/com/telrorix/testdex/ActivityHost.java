/*
 * Builds a player profile screen whose three tabs each show one fragment, and feeds server replies
 * into those fragments. onCreate sets up the TabHost and registers each tab spec with a
 * TabManager, which maps each tab tag to a TabInfo holding the fragment class and, once created,
 * the fragment instance. onResume makes TabManager the tab-change listener and selects the info
 * tab, which creates its fragment and posts its request task. Replies arrive through the
 * RoomCallback methods, which hide the loading indicator and queue update tasks on the UI thread.
 * Those tasks find their fragment in tabManager.tabs by tab tag, so they depend on that tab's
 * fragment having been created.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.HashMap;

// Profile screen with three tabs: info, possessions and achievements.
// The shown player comes from the "PlayerName" extra, or is the signed-in user.
public class ActivityHost extends BaseActivity implements RoomCallback {
    private TabHost tabHost;
    @Override
    public void onClick(View view) {
        onBackPressed();
    }
    /**
     * Package-visible because the update tasks read tabManager.tabs to reach the fragments.
     */
    TabManager tabManager;
    TabHost.TabSpec possessionTabSpec;
    /**
     * Kept so InventoryUpdateTask can find the achievements fragment by this spec's tag.
     */
    TabHost.TabSpec achieveTabSpec;

    /**
     * Returns true when the shown player is the signed-in user, with names compared without case.
     * The shown player is resolved as in onCreate. If extras exist but carry no PlayerName,
     * playerName is null and equalsIgnoreCase returns false.
     */
    public final boolean dismissDialogs()
    {
        String currentName = GameSocketClient.getInstance().getCurrentSessionInfo().getUsername();
        Bundle extras = this.getIntent().getExtras();
        String playerName;
        if (extras == null) {
            playerName = GameSocketClient.getInstance().getCurrentSessionInfo().getUsername();
        }
        else
        {
            playerName = extras.getString("PlayerName");
        }
        if (!(currentName.equalsIgnoreCase(playerName))) {
            return false;
        }
        return true;
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_detail);
        this.tabHost = (TabHost)findViewById(android.R.id.tabhost);
        // A TabHost found by id must have setup() called before any tab is added.
        this.tabHost.setup();
        String playerName;
        Bundle extras;
        if ((extras = this.getIntent().getExtras()) == null) {
            playerName = GameSocketClient.getInstance().getCurrentSessionInfo().getUsername();
        } else {
            playerName = extras.getString("PlayerName");
        }
        // Created before any tab so that each addTab call below can register its fragment class.
        // The player name is stored as its initialTag.
        tabManager = new TabManager(this, this.tabHost, playerName);
        // Tab "Thông tin" -> ProfileInfoFragment
        TabHost.TabSpec infoSpec = this.tabHost.newTabSpec("profileinfo");
        LayoutInflater infoInflater = LayoutInflater.from((Context)this);
        this.getResources();
        // Each tab inflates its own custom_tab view because one view cannot be the indicator of
        // two tabs. The null root leaves it unattached until TabHost places it.
        View infoView = infoInflater.inflate(R.layout.custom_tab, null, false);
        ((TextView)infoView.findViewById(R.id.tabTitleText)).setText("Thông tin");
        // Stored in a field so onRoomJoined can recover the "profileinfo" tag and find the info
        // fragment.
        this.infoTabSpec = infoSpec.setIndicator(infoView);
        this.tabManager.addTab(this.infoTabSpec, ProfileInfoFragment.class);
        // Tab "Tài sản" -> ProfileAssetFragment
        TabHost.TabSpec possessionSpec = this.tabHost.newTabSpec("playerPossession");
        LayoutInflater possessionInflater = LayoutInflater.from((Context)this);
        this.getResources();
        View possessionView = possessionInflater.inflate(R.layout.custom_tab, null, false);
        ((TextView)possessionView.findViewById(R.id.tabTitleText)).setText("Tài sản");
        this.possessionTabSpec = possessionSpec.setIndicator(possessionView);
        this.tabManager.addTab(this.possessionTabSpec, ProfileAssetFragment.class);
        // Tab "Thành tích" -> AchievementFragment
        TabHost.TabSpec achieveSpec = this.tabHost.newTabSpec("profileachieve");
        LayoutInflater achieveInflater = LayoutInflater.from((Context)this);
        this.getResources();
        View achieveView = achieveInflater.inflate(R.layout.custom_tab, null, false);
        ((TextView)achieveView.findViewById(R.id.tabTitleText)).setText("Thành tích");
        this.achieveTabSpec = achieveSpec.setIndicator(achieveView);
        // Tabs appear in the order they are added: info, possessions, achievements.
        this.tabManager.addTab(this.achieveTabSpec, AchievementFragment.class);
    }
    private TabHost.TabSpec infoTabSpec;

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // The listener is set only here, after onCreate has added every tab, so tab selections
        // made while tabs were being added never reach TabManager.
        this.tabManager.tabHost.setOnTabChangedListener(this.tabManager);
        // On the first resume currentTab is null, so the info fragment is created and its request
        // is posted. A later resume with info already current does nothing.
        this.tabManager.onTabChanged("profileinfo");
    }

    @Override // BaseActivity
    protected final ServerMessageHandler createTracker() {
        return new TableInfoPacketHandler(this);
    }

    @Override // RoomCallback
    public final void onRoomJoined(int cash, byte raceCode, String title, byte genderCode, String subtitle, long createdTime, String extraInfo, String footer) {
        // Loading is hidden even when the data below is dropped.
        this.hideLoading();
        // The info fragment exists only after TabManager has first shown the info tab. Until then
        // the reply is discarded.
        ProfileInfoFragment profileFragment = (ProfileInfoFragment)((TabManager.TabInfo)this.tabManager.tabs.get((String)this.infoTabSpec.getTag())).fragment;
        if (profileFragment == null) {
            return;
        }
        // The task writes to views, so it goes through runOnUiThread, which runs it at once when
        // already on the UI thread.
        this.runOnUiThread(new ProfileUpdateTask(this, profileFragment, cash, raceCode, title, genderCode, subtitle, createdTime, extraInfo, footer));
    }

    @Override // RoomCallback
    public final void onListReceived(ArrayList list) {
        this.hideLoading();
        // The achievements list goes to InventoryUpdateTask, which rebuilds the achievements
        // fragment's list.
        this.runOnUiThread(new InventoryUpdateTask(this, list));
    }

    @Override // RoomCallback
    public final void onListUpdated(ArrayList list) {
        this.hideLoading();
        this.runOnUiThread(new AssetListUpdater(this, list));
    }

    /** The profile's messages are string resources, not the server's codes of BaseActivity. */
    @Override // RoomCallback
    public final void showMessageId(int messageId) {
        showMessage(getString(messageId));
    }

    @Override // RoomCallback
    public final void onStart4() {
        // Unlike the other callbacks, this one does not hide the loading indicator before queuing
        // its task.
        this.runOnUiThread(new EmptyStateTask(this));
    }

    /**
     * Swaps one fragment per tab into the realtabcontent container, while TabHost itself shows
     * only the empty views from EmptyTabContentFactory. Tabs must be added through addTab so that
     * they enter the tabs map. Fragments are added under their tab tags, which lets addTab find a
     * fragment the fragment manager already holds.
     */
    public static final class TabManager implements TabHost.OnTabChangeListener {
        private final ActivityHost activity;
        final TabHost tabHost;
        private final int contentId;
        final HashMap<String, TabInfo> tabs = new HashMap<>();
        /**
         * Null until the first onTabChanged. It is compared by reference so that selecting the
         * current tab again is skipped.
         */
        TabInfo currentTab;

        /**
         * arguments is always null, so each fragment is instantiated without arguments. fragment
         * stays null until the tab is first shown, or until addTab finds a fragment with the same
         * tag.
         */
        static final class TabInfo {
            final String tag;
            final Class<?> fragmentClass;
            final Bundle arguments;
            Fragment fragment;
            TabInfo(String tag, Class<?> fragmentClass) {
                super();
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.arguments = null;
            }
        }

        /**
         * Gives TabHost a zero-size placeholder for every tab, because the visible content lives
         * in the fragment container instead.
         */
        static final class EmptyTabContentFactory
                implements TabHost.TabContentFactory {
            private final Context context;

            public EmptyTabContentFactory(ActivityHost activityHost) {
                super();
                this.context = activityHost;
            }

            @Override
            public final View createTabContent(String tag) {
                View dummy = new View(this.context);
                dummy.setMinimumWidth(0);
                dummy.setMinimumHeight(0);
                return dummy;
            }
        }

        String initialTag;

        public TabManager(ActivityHost activityHost, TabHost tabHost, String tag) {
            this.initialTag = tag;

            this.activity = activityHost;
            this.tabHost = tabHost;
            this.contentId = R.id.realtabcontent;
        }

        public final void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass) {
            tabSpec.setContent(new EmptyTabContentFactory(this.activity));
            String tag = tabSpec.getTag();
            TabInfo tabInfo = new TabInfo(tag, fragmentClass);
            // A fragment with this tag may already exist in the fragment manager. It is reused
            // rather than instantiated again.
            tabInfo.fragment = this.activity.getSupportFragmentManager().findFragmentByTag(tag);
            // It is detached so that only the selected tab's fragment stays attached.
            // commitAllowingStateLoss lets this commit go through even after state has been saved.
            if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
                FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.detach(tabInfo.fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            this.tabs.put(tag, tabInfo);
            this.tabHost.addTab(tabSpec);
        }

        @Override
        public final void onTabChanged(String tabTag) {
            TabInfo tabInfo = this.tabs.get(tabTag);
            if (this.currentTab != tabInfo) {
                FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                // The previous fragment is detached, not removed, so its instance stays in tabs
                // and can be reattached later.
                if (this.currentTab != null && this.currentTab.fragment != null) {
                    fragmentTransaction.detach(this.currentTab.fragment);
                }
                // An unknown tag gives null: the old fragment is still detached and currentTab
                // becomes null.
                if (tabInfo != null) {
                    if (tabInfo.fragment == null) {
                        tabInfo.fragment = Fragment.instantiate(this.activity, tabInfo.fragmentClass.getName(), tabInfo.arguments);
                        // Added under the tab tag so that findFragmentByTag in addTab can find it
                        // later.
                        fragmentTransaction.add(this.contentId, tabInfo.fragment, tabInfo.tag);
                    } else {
                        fragmentTransaction.attach(tabInfo.fragment);
                    }
                }
                this.currentTab = tabInfo;
                fragmentTransaction.commitAllowingStateLoss();
                // Runs the transaction now so the new fragment is attached before the posted
                // request task runs.
                this.activity.getSupportFragmentManager().executePendingTransactions();
                // Only the info and achievements tabs post a request when shown; the possessions
                // tab posts nothing.
                if (tabTag.equals("profileinfo")) {
                    this.activity.postRunnable(new SendRequest99Task(this));
                } else if (tabTag.equals("profileachieve")) {
                    this.activity.postRunnable(new SendRequestMinus96Task(this));
                }
            }
        }
    }
}
