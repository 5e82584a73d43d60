/*
 * Base activity that sends postRunnable tasks through a NetworkRetryHelper whose dialog is a
 * WaitDialog with do-nothing show and dismiss, and ties that helper and the shared Tracker to the
 * lifecycle. Because loader is only assigned in onCreate, postRunnable and showProgress2 need
 * onCreate to have run first.
 */
package com.telrorix.testdex;

import android.os.Bundle;

public abstract class BaseMapActivity extends BaseActivity implements Host {
  public NetworkRetryHelper loader;
  
  @Override
  public final void postRunnable(Runnable task) {
    loader.showWithRetry(task);
  }
  
  public final void showProgress2() {
    loader.dismiss();
  }
  
  private static final class NoOpDialog extends WaitDialog {
    public NoOpDialog(BaseMapActivity activity) {
      super(activity, false);
    }

    @Override
    public final void show() {
      // do nothing
    }

    @Override
    public final void dismiss() {
      // do nothing
    }
  }

  @Override
  protected void onCreate(Bundle b) {
    super.onCreate(b);
    loader = new NetworkRetryHelper(new NoOpDialog(this));
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Tracker.instance is created on demand both here and in onStop, so whichever callback runs
    // first builds it and later calls reuse it.
    if (Tracker.instance == null) {
      Tracker.instance = new Tracker(this);
    }
    Tracker.instance.start(this);
  }

  @Override
  protected void onStop() {
    // cancel(true) also interrupts the timeout task if it is already running; onPause repeats
    // these two steps so a pending timeout is cleared on either callback.
    if (loader.timeoutFuture != null) {
      loader.timeoutFuture.cancel(true);
    }
    loader.dialog.dismiss();
    super.onStop();
    if (Tracker.instance == null) {
      Tracker.instance = new Tracker(this);
    }
    Tracker.instance.stop();
  }

  @Override
  protected void onPause() {
    if (loader.timeoutFuture != null) {
      loader.timeoutFuture.cancel(true);
    }
    loader.dialog.dismiss();
    super.onPause();
  }
}
