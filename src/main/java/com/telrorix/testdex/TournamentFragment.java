/*
 * Fragment showing a horizontal strip of tournaments and a vertical list of hot matches, each with
 * its own adapter and click listener. The lists are held in public fields that the click listeners
 * read. onResume posts a PacketSendRunnable through the host activity each time the fragment
 * resumes. When the fragment is being removed, onDestroy releases the shared image resources and
 * empties both lists.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import archer.client.widget.HorizontalListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public final class TournamentFragment extends Fragment
{
    /**
     * Must be set before any tournament tap, since TournamentItemClickListener calls it without a
     * null check; it receives null for the position past the last tournament.
     */
    public TournamentSelectListener selectListener;
    public List<NamedValue> tournaments;
    public List<Match> hotMatches;
    /**
     * Receives hot-match taps; while it is null, HotMatchItemClickListener selects nothing.
     */
    public MatchListFragment.MatchSelectListener listener;
    public TeamListAdapter tournamentAdapter;
    private HorizontalListView horizontalList;
    public TextView emptyView;
    public MatchListAdapter hotMatchAdapter;
    public ListView tournamentList;
    public TextView playerNameView;
    private long lastRefreshTime;
    
    public TournamentFragment() {
        this.tournaments = new ArrayList<NamedValue>();
        this.hotMatches = new ArrayList<Match>();
        this.lastRefreshTime = 0L;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.giaidau_fragment, viewGroup, false);
        this.emptyView = (TextView)inflate.findViewById(R.id.empty_list_view);
        this.horizontalList = (HorizontalListView)inflate.findViewById(R.id.lv_giaidau);
        // A new tournament list replaces the old one each time the view is created, while
        // hotMatches is kept and handed to the new match adapter.
        this.tournaments = new ArrayList<NamedValue>();
        // If an adapter remains from an earlier view, the static TeamListAdapter images are
        // released before the new adapter is built.
        if (this.tournamentAdapter != null) {
            TeamListAdapter.releaseImages();
        }
        this.horizontalList.setAdapter(this.tournamentAdapter = new TeamListAdapter(this.getActivity(), this.tournaments));
        this.horizontalList.setOnItemClickListener(new TournamentItemClickListener(this));
        this.tournamentList = (ListView)inflate.findViewById(R.id.lv_HotMatch);
        this.tournamentList.setAdapter(this.hotMatchAdapter = new MatchListAdapter(this.getActivity(), this.hotMatches));
        this.tournamentList.setOnItemClickListener(new HotMatchItemClickListener(this));
        this.playerNameView = (TextView)inflate.findViewById(R.id.tv_player_username);
        return inflate;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        ((BaseActivity)this.getActivity()).postRunnable(new PacketSendRunnable(this));
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when the fragment is being removed, not on other destroys.
        if (this.isRemoving()) {
            if (this.tournamentAdapter != null) {
                TeamListAdapter.releaseImages();
            }
            if (this.hotMatchAdapter != null) {
                final MatchListAdapter adapter = this.hotMatchAdapter;
                // Release the shared image loader and its memory cache
                if (MatchListAdapter.imageLoader != null) {
                    final ImageLoader loader = MatchListAdapter.imageLoader;
                    // Clearing the fetcher also empties its disk cache when it is an
                    // ImageDownloader.
                    if (loader.fetcher != null) {
                        loader.fetcher.clear();
                    }
                    loader.fetcher = null;
                    final LruBitmapCache cache = loader.memoryCache;
                    // A NullPointerException from a missing memory cache is logged, so the rest of
                    // the cleanup still runs.
                    try {
                        cache.cache.clear();
                        cache.currentSize = 0L;
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // The loader is a static field, so nulling it affects every MatchListAdapter, not
                // just this fragment's.
                MatchListAdapter.imageLoader = null;
                adapter.stopRefresh();
            }
            this.tournaments.clear();
            this.hotMatches.clear();
        }
    }
    
    public interface TournamentSelectListener
    {
        void onTournamentSelected(final NamedValue p0);
    }
}
