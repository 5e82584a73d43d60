/*
 * Shows the static list of matches in a ListView. onCreateView inflates the layout and wires the
 * list and its click handler. onActivityCreated then builds the adapter over the same list object,
 * so later edits appear once refreshAdapter calls notifyDataSetChanged. Refresh starts only if the
 * list already has entries.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public final class MatchListFragment extends Fragment {    	
	public MatchSelectListener listener;
	public MatchListAdapter adapter;
	public ListView matchList;
	public TextView emptyView;
	/**
	 * Static, so every fragment instance and its adapter use this same list.
	 */
	public static List<Match> matches = new ArrayList<Match>();
	
	public interface MatchSelectListener {
		public void onMatchSelected(Match match);
    };
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.match_fragment, container, false);
		
		matchList = (ListView) view.findViewById(R.id.lv_Matchs);
		emptyView = (TextView) view.findViewById(R.id.empty_list_view);
		matchList.setOnItemClickListener(new ItemClickListener(this));
		
		return view;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {		
        super.onActivityCreated(savedInstanceState);
        
        // Depends on onCreateView having already set matchList.
        adapter = new MatchListAdapter(getActivity(), matches);
        matchList.setAdapter(adapter);
                
        if (matches != null && matches.size() > 0)
        	adapter.startRefresh();
    }

	static void refreshAdapter(MatchListFragment fragment) {
		// Does nothing if onActivityCreated has not yet created the adapter.
		if (fragment.adapter != null)
			fragment.adapter.notifyDataSetChanged();
	}
}
