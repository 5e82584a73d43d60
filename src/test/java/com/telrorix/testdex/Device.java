package com.telrorix.testdex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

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

	private Device() throws Exception {
		// Robolectric's media player plays only sources it is told about: every sound and music file plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		switchOff();
		server = GameServer.start();
		presetServerSettings(app, "127.0.0.1", server.socketPort(), server.httpPort());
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
		String[] w = line.split("\\s+", 3);
		View root = window();
		switch (w[0]) {
			case "type" -> ((TextView) byId(root, w[1])).setText(w.length > 2 ? w[2] : "");
			case "click" -> click(root, line.substring(6).trim());
			case "item" -> {
				AdapterView<?> list = (AdapterView<?>) byId(root, w[1]);
				int n = Integer.parseInt(w[2]);
				if (list instanceof Spinner) {
					list.setSelection(n);
				} else {
					list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
				}
			}
			case "touch" -> {
				float x = Float.parseFloat(w[1]), y = Float.parseFloat(w[2]);
				long t = SystemClock.uptimeMillis();
				root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
				root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			}
			case "back" -> {
				Dialog d = dialog();
				if (d != null) {
					d.onBackPressed();
				} else {
					top().onBackPressed();
				}
			}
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
			stack.pop().pause().stop().destroy();
			if (!stack.isEmpty()) {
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
		if (!stack.isEmpty()) {
			stack.peek().pause();
		}
		ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
		if (!stack.isEmpty()) {
			stack.peek().stop();
		}
		stack.push(next);
		System.out.println("[launcher] started " + c.getClassName());
	}

	Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	View window() {
		Dialog d = dialog();
		return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	View byId(View root, String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		View v = id == 0 ? null : root.findViewById(id);
		if (v == null && root != top().getWindow().getDecorView()) {
			v = top().findViewById(id);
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
		View v = byText(root, text);
		if (v == null && dialog() == null) {
			Menu menu = shadowOf(top()).getOptionsMenu();
			for (int i = 0; menu != null && i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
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
		}
		// A label that takes no clicks stands for the picture beside it, as on the game menu.
		if (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup cell) {
			View picture = clickable(cell);
			v = picture != null ? picture : v;
		}
		v.performClick();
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
		if (!stack.isEmpty()) {
			views(top().getWindow().getDecorView(), s);
		}
		Dialog d = dialog();
		if (d != null) {
			s.append("-- dialog ").append(d.getClass().getSimpleName());
			CharSequence title = shadowOf(d).getTitle();
			s.append(title != null && title.length() > 0 ? " \"" + title + "\"" : "").append('\n');
			views(d.getWindow().getDecorView(), s);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			s.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		outside.forEach(i -> s.append("-- outside intent: ").append(i).append('\n'));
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
		decor.draw(c);
		Dialog d = dialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[launcher] wrote " + file);
	}
}
