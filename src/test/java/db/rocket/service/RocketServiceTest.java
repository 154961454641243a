/*
 * Drives the floating-icon service through Robolectric. Before each test the main screen is opened
 * at home so that MainActivity asks for the service, and each test then starts it. Tests steer it
 * by changing the front task, touching its icon and rocket views and sending broadcasts, then
 * check the window manager's views, saved preferences and started intents. They read and write
 * package-private fields of the service directly, so renaming those fields breaks this class. The
 * service watches the front task on a WorkerThread, so checks after a change wait with
 * Host.waitFor, and the teardown stops that thread before the next test.
 */
package db.rocket.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import db.rocket.Host;
import db.rocket.R;
import db.rocket.start.AppActivity;
import db.rocket.start.MainActivity;
import db.rocket.start.PhoneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RocketServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is the same preference file the service and screens read, so values put here before
	 * startService are seen when the service sets up.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("config", Context.MODE_PRIVATE);
	private ServiceController<RocketService> controller;
	private RocketService service;

	@Before
	public void openMainScreenAtHome() {
		Host.installHome();
		Robolectric.buildActivity(MainActivity.class).setup();
		// Home must be in front before the service starts, since the tests expect the icon only
		// while the home screen is in front.
		Host.bringToFront(Host.HOME);
	}

	@After
	public void stopWatcherAndTimer() throws InterruptedException {
		// Clearing running ends the watcher loop, and the timer is cancelled so that no slide step
		// runs after the test. Both steps read service, so every test must call startService.
		service.running = false;
		if (service.slideTimer != null) {
			service.slideTimer.cancel();
		}
		joinWatchers();
	}

	private static void joinWatchers() throws InterruptedException {
		// Finds the watcher threads among all live threads. A thread still alive after 3 seconds
		// fails the test instead of leaking into the next one.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof WorkerThread) {
				thread.join(3000);
				assertFalse(thread.isAlive());
			}
		}
	}

	/** Starts the service that MainActivity asked for and waits for its icon on the home screen. */
	private void startService() throws InterruptedException {
		// getNextStartedService takes the intent that MainActivity queued in openMainScreenAtHome
		// off the queue, so this works once per test, after that @Before method.
		controller = Robolectric.buildService(RocketService.class, shadowOf(app).getNextStartedService()).create();
		service = controller.get();
		// Waits because the icon may be added only after create returns, once the looper runs what
		// the watcher posted.
		Host.waitFor(() -> service.iconView != null);
	}

	private boolean shown(View view) {
		// A view counts as shown while the service's own window manager holds it, that is, added
		// and not yet removed.
		ShadowWindowManagerImpl windowManager = Shadow.extract(service.windowManager);
		return windowManager.getViews().contains(view);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; x and y are in the view's own coordinates, and
		// the last argument is the meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Taps the icon, drags the rocket from its centre to (x, y) and releases it there. */
	private void dragRocket(int x, int y) throws InterruptedException {
		service.iconImage.performClick();
		// The rocket's bounds are zero until layout, so its centre is read only once it is laid
		// out.
		Host.waitFor(() -> service.rocketView.isLaidOut());
		float fromX = (service.rocketImage.getLeft() + service.rocketImage.getRight()) / 2f;
		float fromY = (service.rocketImage.getTop() + service.rocketImage.getBottom()) / 2f;
		touch(service.rocketImage, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(service.rocketImage, MotionEvent.ACTION_MOVE, x, y);
		touch(service.rocketImage, MotionEvent.ACTION_UP, x, y);
	}

	/** Drags the rocket to the bottom edge at x and waits for it to reach the top and act. */
	private Intent launchAt(int x) throws InterruptedException {
		// A release 50 px below bottomThreshold counts as reaching the bottom edge; x chooses the
		// zone.
		dragRocket(x, service.bottomThreshold + 50);
		// The base must show as soon as a bottom release starts the slide, before the timer ends.
		assertEquals(View.VISIBLE, service.baseImage.getVisibility());
		// The slide timer is cleared when the rocket arrives; by then the icon must be back and
		// the action's intent queued.
		Host.waitFor(() -> service.slideTimer == null);
		assertTrue(shown(service.iconView));
		Intent started = shadowOf(app).getNextStartedActivity();
		// Cleared so that the next launchAt reads only its own intent; the method returns null
		// when nothing was started.
		shadowOf(app).clearNextStartedActivities();
		return started;
	}

	@Test
	public void iconFollowsTheHomeScreenAndKeepsItsDraggedPlace() throws InterruptedException {
		// The saved left and top values give the icon's first window position.
		prefs.edit().putInt("left", 30).putInt("top", 40).commit();
		startService();
		assertTrue(shown(service.iconView));
		assertEquals(30, service.layoutParams.x);
		assertEquals(40, service.layoutParams.y);
		assertEquals(R.drawable.start_icon, shadowOf(service.iconImage.getDrawable()).getCreatedFromResId());

		// Down at (10,10) and up at (70,80) is a drag of +60,+70, so from 30,40 the saved place
		// becomes 90,110.
		touch(service.iconImage, MotionEvent.ACTION_DOWN, 10, 10);
		touch(service.iconImage, MotionEvent.ACTION_MOVE, 70, 80);
		touch(service.iconImage, MotionEvent.ACTION_UP, 70, 80);
		assertEquals(90, prefs.getInt("left", 0));
		assertEquals(110, prefs.getInt("top", 0));

		View icon = service.iconView;
		// Another app in front must make the watcher remove the icon.
		Host.bringToFront("com.example.other");
		Host.waitFor(() -> service.iconView == null);
		assertFalse(shown(icon));
	}

	@Test
	public void rocketShownWhenLeavingHomeIsRemovedAndTheIconComesBack() throws InterruptedException {
		startService();
		// Clicking the icon swaps it for the rocket. Leaving home must remove the rocket, and
		// coming back home must show the icon again.
		service.iconImage.performClick();
		View rocket = service.rocketView;
		Host.bringToFront("com.example.other");
		Host.waitFor(() -> service.rocketView == null);
		assertFalse(shown(rocket));

		Host.bringToFront(Host.HOME);
		Host.waitFor(() -> service.iconView != null);
		assertTrue(shown(service.iconView));
	}

	@Test
	public void rocketActsByTheThirdItIsReleasedIn() throws InterruptedException {
		// The package gets one activity, so the app zone has a component to launch: NoteList.
		PackageInfo notes = new PackageInfo();
		notes.packageName = "com.example.notes";
		notes.applicationInfo = new ApplicationInfo();
		notes.applicationInfo.packageName = notes.packageName;
		ActivityInfo first = new ActivityInfo();
		first.packageName = notes.packageName;
		first.name = "com.example.notes.NoteList";
		first.applicationInfo = notes.applicationInfo;
		notes.activities = new ActivityInfo[]{first};
		shadowOf(app.getPackageManager()).installPackage(notes);
		prefs.edit().putString("packName", "com.example.notes").putString("appName", "Notes")
				.putString("phoneNum", "10086").putString("smsNum", "10010").commit();
		startService();

		// zoneWidth/2, zoneWidth*3/2 and zoneWidth*5/2 are the centres of the first, second and
		// third zones (app, phone, SMS); with a zoneWidth of 100 they are 50, 150 and 250.
		Intent launched = launchAt(service.zoneWidth / 2);
		assertEquals(new ComponentName("com.example.notes", "com.example.notes.NoteList"), launched.getComponent());
		Intent call = launchAt(service.zoneWidth * 3 / 2);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		Intent sms = launchAt(service.zoneWidth * 5 / 2);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("10010", sms.getStringExtra("address"));
	}

	@Test
	public void rocketFallsBackWhenNothingRunnableIsChosen() throws InterruptedException {
		startService();
		// With no phone number saved, the phone zone opens MainActivity instead of dialling.
		assertEquals(MainActivity.class.getName(), launchAt(service.zoneWidth * 3 / 2).getComponent().getClassName());

		// A saved package that is not installed starts nothing and only shows the toast.
		prefs.edit().putString("packName", "com.example.missing").commit();
		assertNull(launchAt(service.zoneWidth / 2));
		assertTrue(ShadowToast.showedToast("不能运行此程序"));
	}

	@Test
	public void rocketReleasedAboveTheBottomEdgeGivesTheIconBack() throws InterruptedException {
		startService();
		// A release 50 px above the edge starts no slide timer, and the icon replaces the rocket
		// at once, with no wait.
		dragRocket(100, service.bottomThreshold - 50);
		assertNull(service.slideTimer);
		assertFalse(shown(service.rocketView));
		assertTrue(shown(service.iconView));
	}

	@Test
	public void targetsOpenTheirPickersThroughTheStartBroadcast() throws InterruptedException {
		startService();
		View[] targets = {service.appLayout, service.phoneLayout, service.smsLayout};
		Class<?>[] pickers = {AppActivity.class, PhoneActivity.class, PhoneActivity.class};
		// The expected phoneMode after each tap: the app target leaves the starting value
		// unchanged, the phone target sets true and the SMS target sets false.
		boolean[] phoneModes = {MainActivity.phoneMode, true, false};
		for (int i = 0; i < targets.length; i++) {
			service.iconImage.performClick();
			targets[i].performClick();
			assertTrue(shown(service.iconView));
			// The picker is started through a broadcast, so its intent is awaited rather than read
			// at once.
			Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
			assertEquals(pickers[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			assertEquals(phoneModes[i], MainActivity.phoneMode);
		}
	}

	@Test
	public void screenOffStopsTheWatcherAndScreenOnStartsANewOne() throws InterruptedException {
		startService();
		// After screen off the watcher must stop; joinWatchers confirms that its thread has ended.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Host.waitFor(() -> !service.running);
		joinWatchers();

		// The front app changes while no watcher runs, so only a new watcher started by screen on
		// can notice it and remove the icon.
		Host.bringToFront("com.example.other");
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Host.waitFor(() -> service.iconView == null);
	}

	@Test
	public void destroyedServiceRemovesItsIconAndIsStartedAgain() throws InterruptedException {
		startService();
		View icon = service.iconView;
		// Destroying must remove the icon at once and then ask for the service to be started
		// again, which is awaited below.
		controller.destroy();
		assertFalse(shown(icon));
		Host.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		assertEquals(RocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void serviceDestroyedWhileTheRocketIsShownRemovesIt() throws InterruptedException {
		startService();
		service.iconImage.performClick();
		Host.waitFor(() -> service.rocketView.isLaidOut());
		View rocket = service.rocketView;
		// Destroying while the rocket is out must remove the rocket's window too.
		controller.destroy();
		assertFalse(shown(rocket));
	}
}
