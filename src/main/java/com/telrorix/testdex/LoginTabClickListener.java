/*
 * Forwards each click to DangnhapActivity.showLoginTabFor for the activity it was created with.
 */
package com.telrorix.testdex;

import android.view.View;

import talmelin.gamehd.DangnhapActivity;

public final class LoginTabClickListener
 implements View.OnClickListener
{
  final DangnhapActivity activity;
  
  public LoginTabClickListener(DangnhapActivity act)
  {
    this.activity = act;
  }
  
  @Override
  public final void onClick(View v)
  {
	  DangnhapActivity.showLoginTabFor(this.activity);
  }
}
