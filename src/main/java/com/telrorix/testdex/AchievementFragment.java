/*
 * Builds the achievement tab. The view is inflated from the profile_achievement layout, an
 * empty-state view is attached to the expandable list, and a GameResultAdapter is set over a list
 * that starts empty. isOwnProfile runs before the adapter is built. It decides whether the profile
 * shown belongs to the logged-in user by comparing the session username with the host intent's
 * "PlayerName" extra.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

/** Tab thành tựu: danh sách thành tựu của người chơi */
public class AchievementFragment extends Fragment {

    ExpandableListView achievementList;
    List<GroupInfo> achievements;
    GameResultAdapter adapter;

    /**
     * The host must be a ActivityHost.
     */
    final boolean isOwnProfile() {
        // The host activity is cast to ActivityHost, so any other host throws ClassCastException
        // here.
        ActivityHost host = (ActivityHost) getActivity();
        String sessionName = GameSocketClient.getInstance().getCurrentSessionInfo().getUsername();
        Bundle args = host.getIntent().getExtras();
        // With no extras the viewed name falls back to the session name, so the result is true.
        // The comparison ignores case, so a session name "An" and an extra "an" also count as the
        // own profile.
        String viewingName = (args == null)
                ? GameSocketClient.getInstance().getCurrentSessionInfo().getUsername()
                : args.getString("PlayerName");
        return sessionName.equalsIgnoreCase(viewingName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_achievement, container, false);
        achievementList = (ExpandableListView) view.findViewById(R.id.expandList);
        achievementList.setEmptyView(view.findViewById(R.id.empty_list_view));
        // The adapter gets this same list while it is still empty, so the empty view shows until
        // rows are added.
        achievements = new ArrayList<>();
        adapter = new GameResultAdapter(getActivity(), achievements, isOwnProfile());
        achievementList.setAdapter(adapter);
        return view;
    }
}
