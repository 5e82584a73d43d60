/*
 * Singleton tracker that holds an application context, a Dispatcher and a Store, and runs periodic
 * dispatch by posting a "what 1" message tagged with instanceLock to a main-looper Handler.
 * initialize must come first, because getStore throws without a context. On its first call
 * getStore builds the store and the handler, posts the first tick and registers the connectivity
 * receiver. A dispatch or setDispatchPeriod call made too early is remembered in dispatchPending
 * or dispatchPeriod. setState cancels the pending tick while paused or disconnected and reposts it
 * when both clear, and ConnectivityListener and DispatchCallback feed back into it.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public final class AnalyticsTracker extends BaseTracker {
	private static AnalyticsTracker instance;
	private Context appContext;
	private ConnectivityReceiver connectivityReceiver;
	/**
	 * Used as the message obj, so removeMessages(1, instanceLock) only touches this tracker's
	 * ticks, and DispatchCallback ignores any message carrying another obj.
	 */
	static final Object instanceLock;
	private volatile Dispatcher dispatcher;
	Handler dispatchHandler;
	/**
	 * Starts true, so the first initialize that stores a dispatcher runs one dispatch straight
	 * away.
	 */
	private boolean dispatchPending;
	private boolean pendingInit;
	private String pendingClientId;
	private PauseListener listener;

	boolean connected;

	private boolean receiverEnabled;

	private Store store;

	boolean paused;
	 /**
	  * In seconds and multiplied by 1000 when posting, so the default 1800 gives a 1,800,000 ms
	  * delay; 0 or less turns off scheduling.
	  */
	 int dispatchPeriod;

	private AnalyticsTracker() {
		dispatchPeriod = 1800;
		dispatchPending = true;
		connected = true;
		receiverEnabled = true;
		listener = new ConnectivityListener(this);
		paused = false;
	}

	static {
		instanceLock = new Object();
	}

	public static AnalyticsTracker getInstance() {

		if (instance == null) {
			instance = new AnalyticsTracker();
		}
		return instance;
	}

	/**
	 * Only the first call does anything, because appContext is set on entry; a dispatcher is kept
	 * only if none is stored yet.
	 */
	final synchronized void initialize(Context context, Dispatcher dispatcher) {
		if (appContext != null) {
			return;
		}
		appContext = context.getApplicationContext();
		if (this.dispatcher == null) {
			this.dispatcher = dispatcher;
			if (dispatchPending) {
				dispatch();
				dispatchPending = false;
			}
			// pendingInit ends false on both branches; with a dispatcher it records the event and
			// forces local dispatch.
			if (pendingInit) {
				if (dispatcher == null) {
					if (LogManager.current == null) {
						LogManager.current = LogManagerFactory.create();
					}
					Logger logger;
					if (LogManager.current != null) {
						logger = LogManager.current.logger;
					} else {
						logger = null;
					}
					if (logger != null) {
						logger.warn();
					}
					pendingInit = true;
				} else {
					Diagnostics.getInstance().record(Diagnostics.Event.SET_FORCE_LOCAL_DISPATCH);
					dispatcher.dispatchLocal();
				}
				pendingInit = false;
			}
		}
	}

	/**
	 * Requires initialize to have set appContext. A client id queued in pendingClientId before the
	 * store existed is applied once, then cleared.
	 */
	final synchronized Store getStore() {
		if (store == null) {
			if (appContext == null) {
				throw new IllegalStateException("Cant get a store unless we have a context");
			}
			store = new DefaultStore(listener, appContext);
			if (pendingClientId != null) {
				store.getSettings().setClientId(pendingClientId);
				pendingClientId = null;
			}
		}
		// The handler is created only once, and the first tick is posted one full period after
		// that.
		if (dispatchHandler == null) {
			dispatchHandler = new Handler(appContext.getMainLooper(), new DispatchCallback(this));
			if (dispatchPeriod > 0) {
				dispatchHandler.sendMessageDelayed(dispatchHandler.obtainMessage(1, instanceLock), dispatchPeriod
						* 1000);
			}
		}
		// The receiver is registered at most once, and only while receiverEnabled is true.
		if ((connectivityReceiver == null) && (receiverEnabled)) {
			connectivityReceiver = new ConnectivityReceiver(this);
			ConnectivityReceiver receiver = connectivityReceiver;
			Context context = appContext;
			// Listen for connectivity changes and for radio power-up broadcasts aimed at this package
			IntentFilter connectivityFilter = new IntentFilter();
			connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			context.registerReceiver(receiver, connectivityFilter);
			IntentFilter radioFilter = new IntentFilter();
			radioFilter.addAction("com.google.analytics.RADIO_POWERED");
			radioFilter.addCategory(context.getPackageName());
			context.registerReceiver(receiver, radioFilter);
		}
		return store;
	}

	@Override
	@Deprecated
	public final synchronized void dispatch() {
		if (dispatcher == null) {
			if (LogManager.current == null) {
				LogManager.current = LogManagerFactory.create();
			}
			Logger logger;
			if (LogManager.current != null) {
				logger = LogManager.current.logger;
			} else {
				logger = null;
			}
			if (logger != null) {
				logger.warn();
			}
			dispatchPending = true;
		} else {
			Diagnostics.getInstance().record(Diagnostics.Event.DISPATCH);
			dispatcher.dispatch();
		}
	}

	@Override
	@Deprecated
	public final synchronized void setDispatchPeriod(int seconds) {
		if (dispatchHandler == null) {
			if (LogManager.current == null) {
				LogManager.current = LogManagerFactory.create();
			}
			Logger logger;
			if (LogManager.current != null) {
				logger = LogManager.current.logger;
			} else {
				logger = null;
			}
			if (logger != null) {
				logger.warn();
			}
			dispatchPeriod = seconds;
		} else {
			Diagnostics.getInstance().record(Diagnostics.Event.SET_DISPATCH_PERIOD);
			if ((!paused) && (connected) && (dispatchPeriod > 0)) {
				dispatchHandler.removeMessages(1, instanceLock);
			}
			dispatchPeriod = seconds;
			if ((seconds > 0) && (!paused) && (connected)) {
				dispatchHandler.sendMessageDelayed(dispatchHandler.obtainMessage(1, instanceLock), seconds * 1000);
			}
		}
	}

	/**
	 * Acts only when a flag actually changes. Whenever dispatchPeriod is positive, dispatchHandler
	 * must already exist through getStore.
	 */
	final synchronized void setState(boolean newPaused, boolean newConnected) {
		if ((paused != newPaused) || (connected != newConnected)) {
			if (((newPaused) || (!newConnected)) && (dispatchPeriod > 0)) {
				dispatchHandler.removeMessages(1, instanceLock);
			}
			// Resuming posts a full new period rather than the time that was left.
			if ((!newPaused) && (newConnected) && (dispatchPeriod > 0)) {
				dispatchHandler.sendMessageDelayed(dispatchHandler.obtainMessage(1, instanceLock), dispatchPeriod * 1000);
			}
			if (LogManager.current == null) {
				LogManager.current = LogManagerFactory.create();
			}
			Logger logger;
			if (LogManager.current != null) {
				logger = LogManager.current.logger;
			} else {
				logger = null;
			}
			if (logger != null) {
				logger.warn();
			}

			paused = newPaused;
			connected = newConnected;
		}
	}

	@Override
	 final synchronized void setConnected(boolean isConnected) {
		setState(paused, isConnected);
	}

	@Override
	 final synchronized void dispatchNow() {
		if ((!paused) && (connected) && (dispatchPeriod > 0)) {
			dispatchHandler.removeMessages(1, instanceLock);
			dispatchHandler.sendMessage(dispatchHandler.obtainMessage(1, instanceLock));
		}
	}
}
