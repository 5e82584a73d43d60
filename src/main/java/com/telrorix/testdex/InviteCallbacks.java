/*
 * Listener interface that adds eight callback methods to BaseGameListener, taking ints or the game
 * types Card, TicketList and CardHand3 as arguments.
 */
package com.telrorix.testdex;

public interface InviteCallbacks extends BaseGameListener {
	public void onComplete();
	public void onInviteResult(int action, Card pos);
	public void onFriendsPage(int start, TicketList list);
	public void onProgress(int offset);
	public void onFriendLoaded(TicketList position);
	public void onPageChanged(int nextStart);
	public void onCountUpdated(int players);

	public void onRequestResult(CardHand3 packet);
}
