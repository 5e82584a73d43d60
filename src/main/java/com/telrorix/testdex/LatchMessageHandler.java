/*
 * Counts down a CountDownLatch once for each message the Handler delivers, releasing any thread
 * that awaits the latch.
 */
package com.telrorix.testdex;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class LatchMessageHandler
  implements Handler.Callback
{
  final PokerGameScreen screen;
  private final CountDownLatch latch;

  LatchMessageHandler(PokerGameScreen screen, CountDownLatch latch)
  {
    this.screen = screen;
    this.latch = latch;
  }

  @Override
  public final boolean handleMessage(Message paramMessage)
  {
    this.latch.countDown();
    // Returning true marks the message handled.
    return true;
  }
}
