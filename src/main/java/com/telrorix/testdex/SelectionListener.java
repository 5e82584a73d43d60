/*
 * Keeps the host's selectedBets in step with a betting fragment. A deselected bet, if any, is
 * removed and the selected bet is toggled. The ticket list is then refreshed, the total odds
 * recomputed and the dialogs dismissed.
 */
package com.telrorix.testdex;

final class SelectionListener implements BettingFragment.SelectionListener {
	final HostActivity hostActivity;

	SelectionListener(HostActivity host) {
		this.hostActivity = host;
	}

	@Override
	public final void onSelectionChanged(BetSelection selected, BetSelection deselected) {
		if(deselected != null) {
			hostActivity.selectedBets.remove(deselected);
		}
		// Choosing a bet that is already selected removes it instead of adding it twice.
		if(hostActivity.selectedBets.contains(selected)) {
			hostActivity.selectedBets.remove(selected);
		} else hostActivity.selectedBets.add(selected);

		hostActivity.ticketAdapter.notifyDataSetChanged();
		// The slip's odds product, then the win money from it.
		HostActivity.updateTotalOdds(hostActivity);
		hostActivity.dismissDialogs();			
	}
}
