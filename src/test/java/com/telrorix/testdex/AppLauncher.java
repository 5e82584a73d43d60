package com.telrorix.testdex;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a phone would, against the stand-in game server (stubs/java/standin) on
 * loopback, and drives it with commands read from standard input, one a line ('#' starts a comment): type ID TEXT,
 * click ID, click "TEXT", item ID N, touch X Y, drag X1 Y1 X2 Y2, back, wait MS, screen, shot FILE.png, install,
 * push "TITLE" "MESSAGE", notification ID (a first line install REFERRER is the app's own install). They act on
 * the topmost window that shows (a popup, a dialog, else the activity). The screen is printed after each command, on
 * a landscape phone of 800x480 (the app's art is landscape), turned for an activity that asks for portrait. Not a
 * test: run it with
 * mvn -q -DskipTests test-compile exec:java -Dexec.mainClass=com.telrorix.testdex.AppLauncher -Dexec.classpathScope=test
 */
public final class AppLauncher {

	public static void main(String[] args) {
		JUnitCore.runClasses(Phone.class).getFailures().forEach(f -> System.out.println("[launcher] " + f.getTrace()));
		System.exit(0);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public static final class Phone {
		@Test
		public void run() throws Exception {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			// a first line "install REFERRER": the store's install of the app, whose referrer comes before its first start
			in.mark(1 << 16);
			String first = String.valueOf(in.readLine()).replaceAll("#.*", "").trim();
			if (!first.startsWith("install ")) {
				in.reset();
			}
			Device device = Device.boot(first.startsWith("install ") ? first.substring(8).trim() : null);
			for (String line; (line = in.readLine()) != null && !device.stack.isEmpty();) {
				line = line.replaceAll("#.*", "").trim();
				if (line.isEmpty()) {
					continue;
				}
				System.out.println("> " + line);
				try {
					device.command(line);
				} catch (Exception e) {
					System.out.println("[launcher] " + line + ": " + e);
				}
				device.pump(100);
				System.out.println(device.screen());
			}
			System.out.println(device.stack.isEmpty() ? "[launcher] the app has closed" : "[launcher] end of input");
			device.stop();
		}
	}
}
