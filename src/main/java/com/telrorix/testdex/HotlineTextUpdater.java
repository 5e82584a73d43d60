/*
 * Shows the support phone number underlined: the HTML string is parsed by Html.fromHtml and set on
 * the login activity's hotline text view.
 */
package com.telrorix.testdex;

import android.text.Html;

import talmelin.gamehd.DangnhapActivity;

public final class HotlineTextUpdater
 implements Runnable
{
  final DangnhapActivity activity;
  
  public HotlineTextUpdater(DangnhapActivity act)
  {
    this.activity = act;
  }
  
  @Override
  public final void run()
  {
    String text = "Hotline:<u>" + AppConstants.supportPhone + "</u>";
    DangnhapActivity.getHotlineText(this.activity).setText(Html.fromHtml(text));
  }
}
