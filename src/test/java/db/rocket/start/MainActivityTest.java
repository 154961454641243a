/*
 * Checks MainActivity's first screen against the config preferences. Each row must be a fixed
 * label followed by the saved name and number run together, one ad banner must be placed, and the
 * service must be asked for unless startService is saved as false.
 */
package db.rocket.start;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import db.rocket.R;
import db.rocket.service.RocketService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsSavedChoicesAndAsksForTheService() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("appName", "Notes")
				.putString("phoneName", "Li").putString("phoneNum", "10086")
				.putString("smsName", "Wang").putString("smsNum", "10010").commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("火箭应用：Notes", ((TextView) activity.findViewById(R.id.set_app_tv)).getText().toString());
		// Name and number are joined with no separator: Li plus 10086 gives Li10086.
		assertEquals("火箭拨号：Li10086", ((TextView) activity.findViewById(R.id.set_phone_tv)).getText().toString());
		assertEquals("火箭短信：Wang10010", ((TextView) activity.findViewById(R.id.set_sms_tv)).getText().toString());
		// Exactly one child: the banner that MainActivity adds to adViewLayout.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adViewLayout)).getChildCount());
		assertEquals(RocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void leavesTheServiceOffWhenSavedSo() {
		Application app = RuntimeEnvironment.getApplication();
		// Only this key is set. When it is absent, as in the test above, the service is started,
		// so the default is on.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("startService", false).commit();
		Robolectric.buildActivity(MainActivity.class).setup();

		assertNull(shadowOf(app).getNextStartedService());
	}
}
