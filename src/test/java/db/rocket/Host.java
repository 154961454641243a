/*
 * Fakes the device around the app for Robolectric tests. installHome registers a home-screen
 * activity with the shadow package manager, and bringToFront sets the running-task list so that
 * one package looks to be in front. Both only change shadow state, so code that reads the home
 * package or the front task sees whatever the latest call set. waitFor then gives background
 * threads real time and runs on the main looper what they posted.
 */
package db.rocket;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the start and the tests: a home-screen app, the task in front, and time for
 * the service's watcher thread to post to the main looper.
 */
public class Host {
	public static final String HOME = "com.android.launcher";

	public static void installHome() {
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = HOME;
		launcher.activityInfo.name = HOME + ".Launcher";
		// Resolving a MAIN/HOME intent now yields this launcher, so code that asks which package
		// is the home screen gets HOME.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(home, launcher);
	}

	public static void bringToFront(String packageName) {
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.topActivity = new ComponentName(packageName, packageName + ".Front");
		Context app = RuntimeEnvironment.getApplication();
		// Replaces the whole task list with this one task, so the given package is the only and
		// topmost one; each call overrides the previous one.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
	}

	/** Runs the main looper until the condition holds, for at most five seconds; fails if it never does. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 rounds of a 5 ms idle and a 5 ms sleep. idleFor advances the looper's
		// clock, and sleep lets other threads actually run.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(5);
		}
		// Checked once more after the last round so that a condition that never holds fails here
		// rather than returning quietly.
		assertTrue(condition.getAsBoolean());
	}
}
