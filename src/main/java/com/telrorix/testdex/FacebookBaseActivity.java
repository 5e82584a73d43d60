/*
 * Base activity that ties Facebook login and a loading dialog with retry into the activity
 * lifecycle. onCreate builds the NetworkRetryHelper around a WaitDialog, and onPause, onStop,
 * postRunnable, hideLoading and showProgress2 all use it afterwards. setupLoginButton creates the
 * UiLifecycleHelper, which onResume, onPause, onSaveInstanceState and onDestroy forward to once it
 * exists. onStart and onStop drive a shared static Tracker and create it if it is still null.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brinelor.gamefun.choibaionline.R;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

import java.util.Arrays;

public abstract class FacebookBaseActivity extends FragmentActivity implements Host  {
	/**
	 * Static; cleared when the activity that set it is destroyed, and setupLoginButton detaches the
	 * old callback before rebinding.
	 */
	protected static LoginButton loginButton;
	/**
	 * Set in onCreate; null before that.
	 */
	private NetworkRetryHelper loadingState;
	
	public UiLifecycleHelper uiLifecycleHelper;
	public GraphUser currentUser;
	
	protected void onFacebookLoginReady() {}
	
    public final void setupLoginButton(Bundle savedInstanceState, Session.StatusCallback fbSessionCallback) {
        Settings.setApplicationId(AppConstants.fbAppId);
		uiLifecycleHelper = new UiLifecycleHelper(this, fbSessionCallback);
        uiLifecycleHelper.onCreate(savedInstanceState);
        
        if(loginButton != null) {
            loginButton.setUserInfoChangedCallback(null);
        }
		// The content view must already hold R.id.login_button, or the following calls run on
		// null.
		loginButton = (LoginButton) findViewById(R.id.login_button);
		loginButton.setReadPermissions(Arrays.asList("user_friends"));
    	loginButton.removeCallbacks(null);
    	loginButton.setUserInfoChangedCallback(new UserInfoListener(this));
    	
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(uiLifecycleHelper != null)  uiLifecycleHelper.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(uiLifecycleHelper != null) uiLifecycleHelper.onDestroy();
        // Clearing only when this activity owns the button means that destroying an older activity
        // leaves a newer activity's binding in place.
        if(loginButton != null && loginButton.getContext() == this) {
            loginButton.setUserInfoChangedCallback(null);
            loginButton = null;
        }
     }
	
    @Override
    protected void onResume() {
        super.onResume();

        if(uiLifecycleHelper != null) {
            uiLifecycleHelper.onResume();
            // App activation is logged only after setupLoginButton has run, because it sits inside
            // the null check.
            AppEventsLogger.activateApp(this, AppConstants.fbAppId);
        }
    }
    
    @Override
    protected void onPause() {
        // Same steps as hideLoading; cancel(true) may interrupt the timeout task if it is already
        // running.
        if (loadingState.timeoutFuture != null) {
        	loadingState.timeoutFuture.cancel(true);
        }
        loadingState.dialog.dismiss();
        super.onPause();
        if(uiLifecycleHelper != null) {
        	uiLifecycleHelper.onPause();
        }
    }
    
    @Override
    protected void onStop() {
        if (loadingState.timeoutFuture != null) {
        	loadingState.timeoutFuture.cancel(true);
        }
        loadingState.dialog.dismiss();
    	super.onStop();
    	if (Tracker.instance == null) {
    		Tracker.instance = new Tracker(this);
    	}
        Tracker.instance.stop();
    }

	@Override
	public void postRunnable(Runnable rl) {
		// Host callback: the runnable goes to the helper's showWithRetry.
		loadingState.showWithRetry(rl);
    }

    public void hideLoading()
    {
    	if (loadingState.timeoutFuture != null) {
    		loadingState.timeoutFuture.cancel(true);
    	}
		loadingState.dialog.dismiss();
    }

	public void showProgress2() {
		loadingState.dialog.show();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// Subclasses override useLoadingDialog to change the flag given to WaitDialog; the default
		// is false.
		loadingState = new NetworkRetryHelper(new WaitDialog(this, useLoadingDialog()));
    }
    
    protected boolean useLoadingDialog() {
    	return false;
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// The Tracker is created by whichever activity starts or stops first and is then kept
    	// static.
    	if (Tracker.instance == null) {
    		Tracker.instance = new Tracker(this);
    	}
    	Tracker.instance.start(this);
    }

    /** Called after the Facebook user changes (login or logout), once currentUser is set. */
    protected void onSessionStateChanged() {}
}
