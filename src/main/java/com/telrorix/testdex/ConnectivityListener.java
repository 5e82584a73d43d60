/*
 * Passes pause changes on to the tracker's setState without changing the tracker's connected flag.
 */
package com.telrorix.testdex;

final class ConnectivityListener
  implements PauseListener
{
  final AnalyticsTracker owner;

  ConnectivityListener(AnalyticsTracker tracker) {
    owner = tracker;
  }
  
  @Override
  public final void onPausedChanged(boolean paused) {
    AnalyticsTracker tracker = owner;
    boolean connected = tracker.connected;
    tracker.setState(paused, connected);
  }
}
