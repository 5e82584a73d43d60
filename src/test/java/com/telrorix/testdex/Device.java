package com.telrorix.testdex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.android.vending.billing.BillingService;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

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

	private Device() throws Exception {
		// Robolectric's media player plays only sources it is told about: every sound and music file plays, a day
		// long, since each loop of a looping source doubles the player's pending events on the main looper
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
		switchOff();
		server = GameServer.start();
		presetServerSettings(app, "127.0.0.1", server.socketPort(), server.httpPort());
		// the store app's part: it answers the billing bind (its stand-in answers unpaid)
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BillingService.class),
				new BillingService().onBind(null));
	}

	/** Starts the manifest's MAIN/LAUNCHER activity, as the home screen does. */
	static Device boot() throws Exception {
		Device device = new Device();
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
			case "item" -> item((AdapterView<?>) byId(root, w[1]), Integer.parseInt(w[2]));
			case "touch" -> stroke(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			case "drag" -> stroke(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			case "back" -> back();
			case "wait" -> pump(Long.parseLong(w[1]));
			case "screen" -> { }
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
		}
		if (!stack.isEmpty()) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
		}
	}

	void follow() throws InterruptedException {
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			start(next);
		}
		while (!stack.isEmpty() && top().isFinishing()) {
			close(stack.pop(), true);
			if (!stack.isEmpty()) {
				orient(top());
				stack.peek().restart().resume();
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

	void start(Intent intent) {
		ComponentName c = intent.getComponent();
		if (c == null) {
			List<ResolveInfo> own = app.getPackageManager().queryIntentActivities(intent, 0);
			if (own.isEmpty()) {
				outside.add(intent.toUri(0));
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
		stack.push(next);
		System.out.println("[launcher] started " + c.getClassName());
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

	void click(View root, String what) {
		if (!what.startsWith("\"")) {
			byId(root, what).performClick();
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
			if (row.getParent() instanceof AdapterView<?> list) {
				int n = list.getPositionForView(row);
				list.performItemClick(row, n, list.getItemIdAtPosition(n));
				return;
			}
			// a tab's label selects its tab, as a tap does; Robolectric's TabHost holds the labels after its layout
			if (row.getParent() instanceof TabWidget || row.getParent() instanceof TabHost) {
				ViewGroup strip = (ViewGroup) row.getParent();
				int tab = 0;
				for (int c = 0; c < strip.indexOfChild(row); c++) {
					tab += strip.getChildAt(c).findViewById(android.R.id.tabs) == null ? 1 : 0;
				}
				View host = strip;
				while (!(host instanceof TabHost)) {
					host = (View) host.getParent();
				}
				((TabHost) host).setCurrentTab(tab);
				return;
			}
		}
		// A label that takes no clicks stands for the picture beside it, as on the game menu.
		if (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup cell) {
			View picture = clickable(cell);
			v = picture != null ? picture : v;
		}
		v.performClick();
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
			own.performClick();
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
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView t && text.contentEquals(t.getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
			View found = byText(g.getChildAt(i), text);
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
		if (name != null || text != null) {
			s.append("   ").append(name != null ? name : v.getClass().getSimpleName());
			s.append(text != null ? " " + text : "").append('\n');
		}
		for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
			views(g.getChildAt(i), s);
		}
	}

	void shot(String file) throws Exception {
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
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[launcher] wrote " + file);
	}
}
