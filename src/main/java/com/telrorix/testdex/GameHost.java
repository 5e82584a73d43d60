/*
 * Declares what a game screen's host must offer: its Activity and Resources, progress and keyboard
 * control, a network check, a title resource, and ways to show errors, messages, toasts and
 * notices.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.res.Resources;

public abstract interface GameHost
{
  public abstract Activity getActivity();
  
  public abstract Resources getResources();
  
  public abstract void dismissProgress();
  
  public abstract void finishActivity();
  
  public abstract void hideKeyboard();
  
  public abstract boolean isNetworkAvailable();
  
  public abstract void setTitleRes(int paramInt);
  
  public abstract void showError(String paramString);
  
  public abstract void showMessage(String paramString);
  
  public abstract void showProgress2();
  
  public abstract void showToast(String paramString);

  public abstract void showNotice(String paramString);
}
