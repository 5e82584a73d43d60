/*
 * Shows the current user's invitable Facebook friends in a grid and sends app requests to them. A
 * session change calls loadFriends, which either fetches a page from /me/invitable_friends through
 * FriendsLoadedCallback, continuing from nextCursor, or clears all list, selection and paging
 * state when no usable session exists. Scrolling near the grid's end calls loadFriends again for
 * the next page. The invite button either fetches friends through InviteFriendsCallback or, once
 * the server has supplied friendIds through showList, posts SendInvitesRunnable. Server invite
 * totals arrive through showStatus, which credits the bonus and shows a summary.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.AppEventsLogger;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class FacebookInviteActivity extends BaseActivity  implements
        BetListCallback {
	
    private final static List<String> readPermissions;
    static {
        readPermissions = Arrays.asList(new String[] { "user_friends"});
    }
    
    TextView emptyView;
	TextView selectedCountView;
    GridView gridView;
	FriendInviteAdapter adapter;
	WaitDialog progressDialog;
	
	private Button inviteButton;
	
	/**
	 * Static, so the loaded friends outlive this activity instance and are read directly by
	 * FriendsLoadedCallback; loadFriends and onDestroy set it to null.
	 */
	static List<JSONObject> allFriends;
    /**
     * Passed as the second number to the selected-count text, independent of the request limit of
     * 84.
     */
    static int pageSize = 50;
    /**
     * Stays null until showList stores the server's id list; btnFbInviteClick uses null to decide
     * whether friends must be fetched first.
     */
    List<String> friendIds = null;
	/**
	 * Read into the result text by ShowInviteResultRunnable, which then resets it to 0.
	 */
	int inviteCount = 0 ;
	/**
	 * Graph paging cursor: empty means the next request fetches the first page, and loadFriends
	 * resets it to empty when the session is not ready.
	 */
	String nextCursor = "";
	Set<String> selectedIds;
	List<JSONObject> selectedFriends = new ArrayList<JSONObject>();
	
    /**
     * Passed to setupLoginButton in onCreate; it only reacts to cancellation and authorization
     * failures.
     */
    private Session.StatusCallback sessionCallback = new FbInviteSessionCallback(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.facebook_invite);
    	
		setupHeader(getString(R.string.freegold_facebook), false);

		// Shown by loadFriends and dismissed by FriendsLoadedCallback; being cancelable lets the
		// user close it while a request is still running.
		progressDialog = new WaitDialog(this, true);
		progressDialog.setMessage("\u0110ang t\u1ea3i\u2026");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		
		inviteButton = (Button) findViewById(R.id.btnFbInviteFriend);
		emptyView = (TextView) findViewById(R.id.empty_list_view);
		selectedCountView = (TextView) findViewById(R.id.txtNumberFriendSelected);
        setupLoginButton(savedInstanceState, sessionCallback);
        
        {
			// Hides the login button while the socket client is reconnecting.
			if (GameSocketClient.getInstance().isReconnecting()) {
				loginButton.setVisibility(View.GONE);
			}
		}

		TextView txtFbInviteFriend = (TextView) findViewById(R.id.txtFbInviteFriend);
		
		// With keepAlive set, the text states the bonus for 20 invites, fbIvfBonus * 20; a bonus
		// of 100, for example, shows 2000.
		if (GameSocketClient.getInstance().keepAlive) {
			txtFbInviteFriend.setText(String.format(
							"M\u1eddi b\u1ea1n ch\u01a1i PlayZone nh\u1eadn ngay %sxu th\u01b0\u1edfng/ 20 l\u1eddi m\u1eddi",
							Integer.valueOf(AppConstants.fbIvfBonus * 20)));
		} else {
			txtFbInviteFriend.setText("M\u1eddi b\u1ea1n ch\u01a1i PlayZone");
		}
		
		// Requests the disabled state. Because updateInviteButton returns early when the state is
		// unchanged, the count text is only set here if the layout left the button enabled.
		updateInviteButton(false);
		
		gridView = (GridView) findViewById(R.id.gvListFaceBookItems);
		// Passes this activity both as enclosing instance and as target, so reaching the list end
		// calls loadFriends.
		gridView.setOnScrollListener(new FriendsScrollListener(this, this));
	}
		
    /**
     * The early return makes repeated calls with the same value do nothing. Disabling also resets
     * the selected-count text to 0 of pageSize.
     */
    void updateInviteButton(boolean enabled) {
    	if (inviteButton.isEnabled() == enabled)
    		return;
    	inviteButton.setEnabled(enabled);
    	if (enabled) {
    		inviteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dialog_bg));
    	} else {
    		selectedCountView.setText(Html.fromHtml(String.format(
    		  getResources().getString(R.string.msg_facebook_invite_text_Number_Selected),
    		  Integer.valueOf(0),
    		  Integer.valueOf(pageSize))));
    		inviteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dialog_inactive));
    	}
    }
    
    @Override
    protected final void onSessionStateChanged() {
    	super.onSessionStateChanged();
    	// Every session change either loads friends, starting from nextCursor, or clears the
    	// screen when the session is no longer usable.
    	loadFriends();
    }
    
	/**
	 * Serves both the initial load and each further page; the loading branch leaves nextCursor as
	 * it is, so requestInvitableFriends continues from it.
	 */
	final void loadFriends() {
    	if (isSessionReady()) {
            progressDialog.show();
            requestInvitableFriends(new FriendsLoadedCallback(this));
    	} else {
    		// Without a usable session, clears selection, adapter and cursor so a later login
    		// starts again from the first page.
    		updateInviteButton(false);
    		selectedCountView.setText("");
    		allFriends = null;
    		selectedFriends.clear();
    	    gridView.setAdapter(null);
    	    selectedIds = null;
    	    adapter = null;
    	    nextCursor = "";
    	}
    }
    
    /**
     * Stores the given friend ids, or clears them when {@code ids} is null.
     */
    boolean saveInvitedIds(String[] ids) {
        SharedPreferences.Editor editor = getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
        if (ids != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                // Every id gets a trailing separator, so ids a and b are stored as "a;b;". The
                // split in loadInvitedIds drops the trailing empty piece and gives back a and b.
                sb.append(ids[i]).append(";");
            }
            editor.putString("facebookInviteFriendIds", sb.toString());
        } else {
            editor.remove("facebookInviteFriendIds");
        }
        // commit writes synchronously and its result is returned, so false means the ids were not
        // stored.
        return editor.commit();
    }
    
    /**
     * Returns null, not an empty set, when the key is missing or holds an empty string, so callers
     * must check for null.
     */
    HashSet<String> loadInvitedIds() {
        SharedPreferences prefs = getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        if (prefs.contains("facebookInviteFriendIds")) {
            String saved = prefs.getString("facebookInviteFriendIds", "");
            if (!"".equals(saved)) {
                String[] ids = saved.split(";");
                return new HashSet<String>(Arrays.asList(ids));
            }
        }
        return null;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle to uiLifecycleHelper so its state is saved along with the activity.
        uiLifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    public void  onPause() {
    	super.onPause();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static list so this page's friends are not kept after the activity is gone;
        // the image cache is cleared and the loader dropped as well.
        allFriends = null;
        if (adapter != null) {
        	if (adapter.imageLoader != null) {
        		adapter.imageLoader.clearCache();
        		adapter.imageLoader = null;
        	}
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs an app activation event through the Facebook SDK each time the screen resumes.
        AppEventsLogger.activateApp(this);
    }
    
    /**
     * Ready means an active, opened Facebook session plus a current user with a non-empty id.
     */
    private boolean isSessionReady() {
    	final Session session = Session.getActiveSession();
    	return session != null && session.isOpened()
				&& currentUser != null
				&& !InputValidator.isEmpty(currentUser.getId());
    }

    /**
     * Without a ready session only a login prompt dialog is shown. While friendIds is still null,
     * friends are fetched and InviteFriendsCallback continues the flow; otherwise invites go out
     * through SendInvitesRunnable.
     */
    public void btnFbInviteClick(View v) {
    	if (!isSessionReady()) {
            runOnUiThread(new ConfirmDialogRunnable(this, "B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp Facebook tr\u01b0\u1edbc."));
            return;
        }
    	
        if (friendIds == null) {
        	if (currentUser != null && !InputValidator.isEmpty(currentUser.getId())) {
        		requestInvitableFriends(new InviteFriendsCallback(this));
        	}
        } else {
        	runOnUiThread(new SendInvitesRunnable(this));
        }
    }
    
    /**
     * optString returns an empty string for a friend without an id, so the list never holds null.
     */
    private static ArrayList toIdList(List<JSONObject> friends) {
        ArrayList ids = new ArrayList();
        for (JSONObject friend : friends) {
        	ids.add(friend.optString("id"));
        }
        return ids;
    }

    /**
     * Opens the Facebook app request dialog for the given friends.
     */
    void showInviteDialog(List friends) {
        Bundle params = new Bundle();
        if (currentUser != null) {
            // Puts the user's name in the message when a current user exists, otherwise a fixed
            // fallback name.
            params.putString("message", String.format("%s m\u1eddi b\u1ea1n ch\u01a1i PlayZone", currentUser.getName()));
        } else {
            params.putString("message", String.format("%s m\u1eddi b\u1ea1n ch\u01a1i PlayZone", "PlayZone"));
        }
        params.putString("title", "M\u1eddi b\u1ea1n ch\u01a1i PlayZone");
        // Recipients go into one comma-separated to parameter; ids 1 and 2, for example, become
        // 1,2.
        params.putString("to", TextUtils.join(",", toIdList(friends)));
        WebDialog dialog = new WebDialog.Builder(this, Session.getActiveSession(), "apprequests", params)
                .setOnCompleteListener(new InviteCompleteListener(this)).build();
        // full screen
        dialog.getWindow().setFlags(1024, 1024);
        dialog.show();
    }
        
	@Override
	protected final ServerMessageHandler createTracker() {
		return new ResultPacketHandler(this);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets uiLifecycleHelper process results coming back from other activities, passing
        // InviteDialogCallback as the callback.
        uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, new InviteDialogCallback(this));
    }
    
    /**
     * Requests the next page of invitable friends.
     * @param callback
     */
    private void requestInvitableFriends(final Callback callback) {
        final Session session = Session.getActiveSession();
        RequestBatch requestBatch = new RequestBatch();
        // GraphResponseCallback receives the response together with the session and the caller's
        // callback.
        GraphResponseCallback responseCallback = new GraphResponseCallback(this, session, callback);
        Request friendRequest = Request.newGraphPathRequest(session, "/me/invitable_friends", responseCallback);
        Bundle params = new Bundle();
        params.putString("fields", "first_name,id,picture,last_name");
        // Asks for up to 84 friends per request.
        params.putInt("limit", 84);
        // An empty cursor fetches the first page; otherwise after asks for the page that follows
        // the last one received.
        if(nextCursor.equalsIgnoreCase("") == false){
        	params.putString("after", nextCursor);
        }
		friendRequest.setParameters(params);
		requestBatch.add(friendRequest);
		// Returns at once; the response reaches GraphResponseCallback later.
		requestBatch.executeAsync();
    }
    
    /**
     * Implemented by FriendsLoadedCallback and InviteFriendsCallback and passed to
     * requestInvitableFriends for the friends request.
     */
    interface Callback {
        public void onComplete();
    }
    
    /**
     * Calls loadMore when the last item comes into view, then waits for the item count to grow
     * before it can fire again. As an inner class, any subclass must be built with an enclosing
     * activity instance.
     */
    public abstract class EndlessScrollListener implements AbsListView.OnScrollListener
    {
        private int previousTotal = 0;
        private boolean loading = true;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            // A shrinking list, such as an adapter reset to 0 items, lowers the baseline. At 0 it
            // also sets loading, so the listener waits for the next rise as if a load were
            // running.
            if (totalItemCount < previousTotal) {
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) { this.loading = true; }
            }
            // A rise in the item count ends the current load; going from 0 to 84 items sets
            // previousTotal to 84 and clears loading.
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
            }

            // With 84 items, 12 visible and the first visible at 72, 84 - 12 <= 72 holds, so the
            // next page is requested and further requests wait until the count rises.
            if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
                loadMore();
                loading = true;
            }
        }

        public abstract void loadMore();
    }

    @Override
	public final void showStatus(int totalSentOnServer) {
    	if (!GameSocketClient.getInstance().keepAlive) {
    		return;
    	}
    	
    	final int bonus = totalSentOnServer * AppConstants.fbIvfBonus;
		GameSocketClient.getInstance().setStatus(bonus);
		
		runOnUiThread(new ShowInviteResultRunnable(this, totalSentOnServer, bonus));
	}

    @Override
	public final void showList(ArrayList userIds) {
		hideLoading();
		friendIds = userIds;
		runOnUiThread(new RefreshFriendsRunnable(this));
    }
    
}
