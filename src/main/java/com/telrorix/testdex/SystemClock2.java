/*
 * Clock that gives the current wall-clock time in milliseconds since the Unix epoch.
 */
package com.telrorix.testdex;

final class SystemClock2 implements Clock {
  final Tracker tracker;

  SystemClock2(Tracker tracker) {
    this.tracker = tracker;
  }
  
  @Override
  public final long now() {
    return System.currentTimeMillis();
  }
}
