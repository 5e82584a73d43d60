/*
 * FacebookDialog callback for the login activity. Its completion and error methods are both empty,
 * so results from the dialog, errors included, are dropped here.
 */
package com.telrorix.testdex;

import android.os.Bundle;

import talmelin.gamehd.DangnhapActivity;

import com.facebook.widget.FacebookDialog;

public final class FacebookCallbackAdapter
  implements FacebookDialog.Callback
{
  final DangnhapActivity activity;
  
  public FacebookCallbackAdapter(DangnhapActivity paramDangnhapActivity)
  {
    activity = paramDangnhapActivity;
  }
  
  @Override
  public final void onComplete(FacebookDialog.PendingCall paramPendingCall, Bundle paramBundle) {}
  
  @Override
  public final void onError(FacebookDialog.PendingCall paramPendingCall, Exception paramException, Bundle paramBundle) {}
}
