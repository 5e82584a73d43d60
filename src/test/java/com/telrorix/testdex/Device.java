package com.telrorix.testdex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.BillingService;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import standin.GameServer;

/**
 * The app as a phone runs it, inside a Robolectric test: the stand-in game server on loopback, the server settings
 * pointed at it, the launcher activity started, and each activity the app starts followed. The launcher and the
 * job tests drive it with the launcher's commands.
 */
final class Device {
	final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	final List<String> outside = new ArrayList<>();
	final Application app = RuntimeEnvironment.getApplication();
	final GameServer server;
	/** The way the phone is held: activities that ask for no orientation take it. */
	final int held = app.getResources().getConfiguration().orientation;
	/** Whether another app is in front (an intent no activity of the app handles): back returns to the app. */
	boolean away;
	/** The intent the other app in front was opened with, and its request code, whose result back delivers. */
	ShadowActivity.IntentForResult opened;
	/** The intent and request code each activity of the app was started with, whose result its finish delivers. */
	final java.util.Map<Activity, ShadowActivity.IntentForResult> asked = new java.util.HashMap<>();
	/** The services the app started that have not stopped themselves. */
	final List<ServiceController<? extends Service>> services = new ArrayList<>();

	private Device() throws Exception {
		// Robolectric's media player plays only sources it is told about: every sound and music file plays, a day
		// long, since each loop of a looping source doubles the player's pending events on the main looper
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
		// view animations run as the windows are drawn (drawFrame), not on Robolectric's own clock
		ShadowView.setUseRealViewAnimations(true);
		switchOff();
		server = GameServer.start();
		presetServerSettings(app, "127.0.0.1", server.socketPort(), server.httpPort());
		// the phone's id, which the app reads where it has no IMEI (Robolectric's is empty)
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
				String.format("%016x", new java.util.Random().nextLong()));
		// the store app's part: it answers the billing bind (its stand-in answers unpaid)
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BillingService.class),
				new BillingService().onBind(null));
	}

	/** Starts the manifest's MAIN/LAUNCHER activity, as the home screen does. */
	static Device boot() throws Exception {
		return boot(null);
	}

	/** The same after the store's INSTALL_REFERRER with that referrer, when one is given, as it comes at install. */
	static Device boot(String referrer) throws Exception {
		Device device = new Device();
		if (referrer != null) {
			device.broadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(device.app.getPackageName());
		List<ResolveInfo> found = device.app.getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(device.app, found.get(0).activityInfo.name);
		device.start(main);
		device.pump(300);
		return device;
	}

	/** Runs one launcher command, then lets the app settle. */
	void run(String line) throws Exception {
		command(line);
		pump(100);
	}

	/** Ends the phone's session with its process, so none is resumed on the next test's server. */
	void stop() {
		switchOff();
		server.stop();
		// its windows go with it: none left would be laid out as the next test starts
		for (View w : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
			WindowManagerGlobal.getInstance().removeView(w, true);
		}
	}

	/**
	 * What a process keeps in statics outlives a test here: the timers a screen left (the wait dialog's 8 s
	 * reconnect and its dismiss, GameEngine's timer) and the open session would reach the next test's windows.
	 */
	static void switchOff() {
		ExecutorHolder2.getExecutor().getQueue().clear();
		// the last tournament's matches, and which logos were fetched, which the logo cache then looks for in the
		// preferences that Robolectric empties
		MatchListFragment.matches = new java.util.ArrayList<>();
		try {
			java.lang.reflect.Field fetched = SoccerImageCache.class.getDeclaredField("cachedKeys");
			fetched.setAccessible(true);
			fetched.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		GameEngine.timer.cancel();
		GameEngine.timer = new java.util.Timer();
		GameSocketClient.getInstance().closeSession();
	}

	/** Points the app's servers at this machine: prefs ArcherPrefsFile gameip, gameport and fsip. */
	static void presetServerSettings(Application app, String host, int gamePort, int httpPort) {
		SharedPreferences.Editor prefs = app.getSharedPreferences("ArcherPrefsFile", 0).edit();
		prefs.putString("gameip", host).putString("gameport", String.valueOf(gamePort));
		prefs.putString("fsip", host + ":" + httpPort).commit();
	}

	Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	void command(String line) throws Exception {
		String[] w = line.split("\\s+");
		View root = window();
		switch (w[0]) {
			case "type" -> ((TextView) byId(root, w[1])).setText(w.length > 2 ? line.split("\\s+", 3)[2] : "");
			case "click" -> click(root, line.substring(6).trim());
			case "item" -> item((AdapterView<?>) reachable(w[1]), Integer.parseInt(w[2]));
			case "touch" -> stroke(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			case "drag" -> stroke(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			case "back" -> back();
			case "wait" -> pump(Long.parseLong(w[1]));
			case "screen" -> { }
			case "install" -> install();
			case "push" -> {
				String[] q = line.split("\"");
				broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
						.putExtra("Title", q[1]).putExtra("Message", q[3]));
			}
			case "notification" -> notification(Integer.parseInt(w[1]));
			case "shot" -> shot(w[1]);
			default -> System.out.println("[launcher] unknown command " + w[0]);
		}
	}

	/** Lets time pass for the main looper, its timers and the app's own threads, following activity changes. */
	void pump(long ms) throws InterruptedException {
		for (long done = 0; done < ms && !stack.isEmpty(); done += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			follow();
			drawFrame();
		}
		if (!stack.isEmpty()) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
		}
	}

	void follow() throws InterruptedException {
		serve();
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			start(next);
		}
		closeTask();
		for (boolean resumed = true; !stack.isEmpty() && top().isFinishing();) {
			ShadowActivity finished = shadowOf(top());
			ShadowActivity.IntentForResult request = asked.remove(top());
			close(stack.pop(), resumed);
			resumed = !stack.isEmpty() && !top().isFinishing();
			if (resumed) {
				orient(top());
				stack.peek().restart();
				// the activity that asked for a result gets the finished one's (RESULT_CANCELED unless it set one)
				if (request != null && request.requestCode >= 0) {
					shadowOf(top()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
				}
				stack.peek().resume();
			}
		}
		// An activity may finish on its own thread just before it starts the next one.
		for (int i = 0; i < 10 && stack.isEmpty(); i++) {
			Thread.sleep(50);
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
				start(next);
			}
		}
	}

	/** finishAffinity, as on a phone: the activity that called it and those beneath it in the app's task finish. */
	void closeTask() {
		boolean closing = false;
		for (ActivityController<? extends Activity> a : stack) {
			closing |= Shadow.<PhoneShadows.TaskActivity>extract(a.get()).closesTask;
			if (closing && !a.get().isFinishing()) {
				a.get().finish();
			}
		}
	}

	/** Draws the top activity's windows, as the phone draws a frame, so that view animations run and end. */
	void drawFrame() {
		for (View w : stack.isEmpty() ? List.<View>of() : windows()) {
			Object attached = ReflectionHelpers.getField(w, "mAttachInfo");
			if (attached != null && w.getWidth() > 0 && w.getHeight() > 0) {
				ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
				w.draw(new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888)));
			}
		}
	}

	void start(Intent intent) {
		ComponentName c = intent.getComponent();
		if (c == null) {
			List<ResolveInfo> own = app.getPackageManager().queryIntentActivities(intent, 0);
			if (own.isEmpty()) {
				outside.add(intent.toUri(0));
				opened = forResult(intent);
				// the other app comes to the front; the app's activity waits paused for back
				if (!away && !stack.isEmpty()) {
					stack.peek().pause();
					away = true;
				}
				return;
			}
			c = new ComponentName(app, own.get(0).activityInfo.name);
		}
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			System.out.println("[launcher] started " + c.getClassName() + ", which is not in the build yet");
			return;
		}
		// CLEAR_TOP, as on a phone: the activities over the nearest one of that class close, and it opens anew
		boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
				&& stack.stream().anyMatch(a -> a.get().getClass() == cls);
		// the one beneath stays as it is when the activities over it closed: stopped
		boolean covered = !clear && !stack.isEmpty();
		for (boolean wasTop = true; clear; wasTop = false) {
			ActivityController<? extends Activity> closing = stack.pop();
			close(closing, wasTop);
			clear = closing.get().getClass() != cls;
		}
		ShadowActivity.IntentForResult request = forResult(intent);
		if (covered && !away) {
			stack.peek().pause();
		}
		ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).create();
		// one that asks for the other orientation as it is created is made again in it, as a phone relaunches it
		if (orient(next.get())) {
			next.destroy();
			next = Robolectric.buildActivity(cls, intent).create();
		}
		next.start().postCreate(null).resume().visible().topActivityResumed(true);
		if (covered) {
			stack.peek().stop();
		}
		away = false;
		asked.put(next.get(), request);
		stack.push(next);
		System.out.println("[launcher] started " + c.getClassName());
	}

	/** What the activity asked for the intent with: its request code, -1 where it asked for no result. */
	ShadowActivity.IntentForResult forResult(Intent intent) {
		ShadowActivity.IntentForResult asked = null;
		for (ShadowActivity.IntentForResult r; !stack.isEmpty() && (r = shadowOf(top()).getNextStartedActivityForResult()) != null;) {
			asked = r.intent.filterEquals(intent) ? r : asked;
		}
		return asked;
	}

	/** Runs each service the app started, as Android does; one that stopped itself is destroyed. */
	void serve() {
		services.removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			List<ResolveInfo> own = app.getPackageManager().queryIntentServices(started, 0);
			try {
				Class<? extends Service> cls = Class.forName(started.getComponent() != null ? started.getComponent().getClassName()
						: own.get(0).serviceInfo.name).asSubclass(Service.class);
				services.add(Robolectric.buildService(cls, started).create().startCommand(0, 1));
			} catch (ClassNotFoundException | IndexOutOfBoundsException e) {
				System.out.println("[launcher] no service of the app takes " + started);
			}
		}
	}

	/** A broadcast to the app from outside it (the store, the push service), then its receivers' services run. */
	void broadcast(Intent intent) {
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		serve();
	}

	/** The store installs the app its open page shows (market://details?id=...). */
	void install() {
		Uri page = away && opened != null ? opened.intent.getData() : null;
		if (page == null || !"market".equals(page.getScheme()) || page.getQueryParameter("id") == null) {
			throw new IllegalStateException("no store page is open");
		}
		PackageInfo installed = new PackageInfo();
		installed.packageName = page.getQueryParameter("id");
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = installed.packageName;
		shadowOf(app.getPackageManager()).installPackage(installed);
		System.out.println("[launcher] the store installed " + installed.packageName);
	}

	/** Opens the notification with that id, as a tap in the status bar does: its content intent, then it goes if it asks. */
	void notification(int id) throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(id);
		if (shown == null) {
			throw new IllegalArgumentException("no notification " + id);
		}
		shown.contentIntent.send();
		if ((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
			manager.cancel(id);
		}
	}

	/** Ends an activity taken off the stack: the top one passes through pause and stop, one beneath is stopped. */
	void close(ActivityController<? extends Activity> activity, boolean wasTop) {
		if (wasTop && !away) {
			activity.pause();
		}
		if (wasTop) {
			activity.stop();
			away = false;
		}
		activity.destroy();
	}

	/** The top activity's windows that show, bottom to top: its own, then its dialogs and popups in the order shown. */
	List<View> windows() {
		View decor = top().getWindow().getDecorView();
		List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
		List<View> shown = new ArrayList<>(List.of(decor));
		for (View w : all) {
			Activity owner = owner(w.getContext());
			if (w != decor && w.getVisibility() == View.VISIBLE
					&& (owner == top() || owner == null && all.indexOf(w) > all.indexOf(decor))) {
				shown.add(w);
			}
		}
		return shown;
	}

	static Activity owner(Context c) {
		while (!(c instanceof Activity) && c instanceof ContextWrapper w) {
			c = w.getBaseContext();
		}
		return c instanceof Activity a ? a : null;
	}

	/** What a window shows: its Dialog or PopupWindow, null for the activity's own. */
	static Object holder(View window) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.getWindow().peekDecorView() == window) {
				return d;
			}
		}
		try {
			java.lang.reflect.Field popup = window.getClass().getDeclaredField("this$0");
			popup.setAccessible(true);
			return popup.get(window) instanceof PopupWindow p ? p : null;
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A window that takes every touch, in or out of it: a dialog, a popup that takes the focus. */
	static boolean modal(View window) {
		int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
		return (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
	}

	/** Where a window stands on the screen: placed by its gravity and offsets (a dialog's in the middle), kept on it. */
	Rect frame(View window) {
		View decor = top().getWindow().getDecorView();
		Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
		if (window == decor) {
			return screen;
		}
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) window.getLayoutParams();
		int gravity = p.gravity == 0 ? Gravity.CENTER : p.gravity;
		Rect at = new Rect();
		Gravity.apply(gravity, window.getWidth(), window.getHeight(), screen, p.x, p.y, at);
		if ((p.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
			Gravity.applyDisplay(gravity, screen, at);
		}
		return at;
	}

	/** The topmost dialog that shows, or null. */
	Dialog dialog() {
		List<View> windows = stack.isEmpty() ? List.of() : windows();
		for (int i = windows.size() - 1; i > 0; i--) {
			if (holder(windows.get(i)) instanceof Dialog d) {
				return d;
			}
		}
		return null;
	}

	/** The topmost window: a popup or dialog that shows, else the activity's. */
	View window() {
		List<View> windows = windows();
		return windows.get(windows.size() - 1);
	}

	/** The view with that id in the topmost window that has one. */
	View byId(View root, String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		View v = id == 0 ? null : root.findViewById(id);
		List<View> windows = windows();
		for (int i = windows.size() - 1; v == null && id != 0 && i >= 0; i--) {
			v = windows.get(i).findViewById(id);
		}
		if (v == null) {
			throw new IllegalArgumentException("no view " + name);
		}
		return v;
	}

	/**
	 * The view with that id that shows in the windows from the top down to the first dialog or focused popup, as a
	 * finger reaches it; refused where it doesn't show there or is disabled.
	 */
	View reachable(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		List<View> windows = windows();
		View v = null;
		View hidden = null;
		for (int i = windows.size() - 1; v == null && id != 0 && i >= 0; i--) {
			v = shown(windows.get(i), view -> view.getId() == id);
			hidden = hidden != null ? hidden : windows.get(i).findViewById(id);
			if (i > 0 && modal(windows.get(i))) {
				break;
			}
		}
		if (v == null) {
			throw new IllegalArgumentException(hidden != null ? name + " doesn't show" : "no view " + name + " in the topmost window");
		}
		if (!v.isEnabled()) {
			throw new IllegalArgumentException(name + " is disabled");
		}
		return v;
	}

	/** A finger's tap at the middle of the view: down and up, so its touch listeners see it, and a click follows. */
	static void tap(View v) {
		if (!v.isEnabled()) {
			throw new IllegalArgumentException("\"" + (v instanceof TextView t ? t.getText() : v) + "\" is disabled");
		}
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
	}

	void click(View root, String what) {
		if (!what.startsWith("\"")) {
			tap(reachable(what));
			return;
		}
		String text = what.replace("\"", "");
		// the windows from the top down, to the first that takes every touch
		List<View> windows = windows();
		View v = null;
		int i = windows.size() - 1;
		for (; v == null && i >= 0; i--) {
			v = byText(windows.get(i), text);
			if (v == null && i > 0 && modal(windows.get(i))) {
				break;
			}
		}
		if (v == null && i < 0) {
			Menu menu = shadowOf(top()).getOptionsMenu();
			for (int m = 0; menu != null && m < menu.size(); m++) {
				MenuItem item = menu.getItem(m);
				if (text.contentEquals(item.getTitle())) {
					top().onOptionsItemSelected(item);
					return;
				}
			}
		}
		if (v == null) {
			throw new IllegalArgumentException("nothing shows \"" + text + "\"");
		}
		for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
			// a view that takes the tap itself, as a button in a list row does
			if (row.isClickable()) {
				tap(row);
				return;
			}
			if (row.getParent() instanceof AdapterView<?> list) {
				int n = list.getPositionForView(row);
				list.performItemClick(row, n, list.getItemIdAtPosition(n));
				return;
			}
		}
		// A label that takes no clicks stands for the picture beside it, as on the game menu.
		if (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup cell) {
			View picture = clickable(cell);
			v = picture != null ? picture : v;
		}
		tap(v);
	}

	/** Clicks row or cell N, scrolled to first when the list has not laid it out. */
	void item(AdapterView<?> list, int n) {
		if (list instanceof Spinner) {
			list.setSelection(n);
			return;
		}
		if (list.getChildCount() > 0 && (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition())) {
			list.setSelection(n);
			list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		}
		View row = list.getChildAt(n - list.getFirstVisiblePosition());
		// a cell whose own view takes the tap, where the list has no item listener
		View own = row == null || list.getOnItemClickListener() != null ? null : clickable(row);
		if (own != null) {
			tap(own);
		} else {
			list.performItemClick(row != null ? row : list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
		}
	}

	/**
	 * A finger's stroke from one point of the screen to another (a tap where they meet): down, moves, up, to the
	 * topmost window under the finger or that takes every touch.
	 */
	void stroke(float x1, float y1, float x2, float y2) {
		List<View> windows = windows();
		View target = windows.get(0);
		for (int i = windows.size() - 1; i > 0 && target == windows.get(0); i--) {
			if (frame(windows.get(i)).contains((int) x1, (int) y1) || modal(windows.get(i))) {
				target = windows.get(i);
			}
		}
		Rect at = frame(target);
		long t = SystemClock.uptimeMillis();
		int moves = x1 == x2 && y1 == y2 ? 0 : 10;
		target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 - at.left, y1 - at.top, 0));
		for (int i = 1; i <= moves; i++) {
			target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / moves - at.left, y1 + (y2 - y1) * i / moves - at.top, 0));
		}
		target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * moves + 50, MotionEvent.ACTION_UP, x2 - at.left, y2 - at.top, 0));
	}

	/** The back key: back to the app from another, else to the topmost dialog or focused popup, else the activity. */
	void back() {
		if (away) {
			away = false;
			// the other app sets no result: the activity that asked for one gets RESULT_CANCELED, as it resumes
			if (opened != null && opened.requestCode >= 0) {
				shadowOf(top()).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
			}
			stack.peek().resume();
			return;
		}
		List<View> windows = windows();
		for (int i = windows.size() - 1; i > 0; i--) {
			Object holder = holder(windows.get(i));
			if (holder instanceof Dialog d) {
				d.onBackPressed();
				return;
			}
			if (holder instanceof PopupWindow p && p.isFocusable()) {
				windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				windows.get(i).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				return;
			}
		}
		top().onBackPressed();
	}

	/**
	 * Turns the screen the way an activity asks (its code, else its manifest entry), or as the phone is held; says
	 * whether it turned.
	 */
	boolean orient(Activity activity) {
		int asked = activity.getRequestedOrientation();
		if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			try {
				asked = app.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		int wanted = ActivityInfo.isFixedOrientationPortrait(asked) ? Configuration.ORIENTATION_PORTRAIT
				: ActivityInfo.isFixedOrientationLandscape(asked) ? Configuration.ORIENTATION_LANDSCAPE : held;
		if (wanted == app.getResources().getConfiguration().orientation) {
			return false;
		}
		RuntimeEnvironment.setQualifiers(wanted == Configuration.ORIENTATION_PORTRAIT ? "+port" : "+land");
		return true;
	}

	View byText(View v, String text) {
		return shown(v, view -> view instanceof TextView t && text.contentEquals(t.getText()));
	}

	/** The first view that shows under v (v included) and is the one looked for. */
	View shown(View v, Predicate<View> sought) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (sought.test(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
			View found = shown(g.getChildAt(i), sought);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	View clickable(View v) {
		if (v.hasOnClickListeners()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
			View found = clickable(g.getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	String screen() {
		StringBuilder s = new StringBuilder("== ");
		s.append(stack.isEmpty() ? "(no activity)" : top().getClass().getName()).append('\n');
		List<View> windows = stack.isEmpty() ? List.of() : windows();
		for (View w : windows) {
			Object holder = holder(w);
			if (holder instanceof Dialog d) {
				s.append("-- dialog ").append(d.getClass().getSimpleName());
				CharSequence title = shadowOf(d).getTitle();
				s.append(title != null && title.length() > 0 ? " \"" + title + "\"" : "").append('\n');
			} else if (holder != null) {
				s.append("-- popup ").append(holder.getClass().getSimpleName()).append('\n');
			}
			views(w, s);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			s.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		outside.forEach(i -> s.append("-- outside intent: ").append(i).append('\n'));
		for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
			s.append("-- notification ").append(n.getId()).append(": \"").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
			s.append("\" \"").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).append("\"\n");
		}
		s.append(away ? "-- another app is in front: back returns\n" : "");
		return s.toString();
	}

	void views(View v, StringBuilder s) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = null;
		if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
			name = app.getResources().getResourceEntryName(v.getId());
		}
		String text = v instanceof TextView t && t.getText().length() > 0 ? "\"" + t.getText() + "\"" : null;
		text = v instanceof WebView page && page.getUrl() != null ? page.getUrl() : text;
		if (name != null || text != null) {
			s.append("   ").append(name != null ? name : v.getClass().getSimpleName());
			s.append(text != null ? " " + text : "").append('\n');
		}
		for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
			views(g.getChildAt(i), s);
		}
	}

	void shot(String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[launcher] wrote " + file);
	}

	/** What the screen shows: its windows drawn where they stand, dialogs and popups included. */
	Bitmap picture() {
		View decor = top().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		for (View w : windows()) {
			Rect at = frame(w);
			c.save();
			c.translate(at.left, at.top);
			w.draw(c);
			c.restore();
		}
		return b;
	}

	/** The colour the screen shows just inside the view's top left corner. */
	int shade(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return picture().getPixel(at[0] + 1, at[1] + 1);
	}
}
