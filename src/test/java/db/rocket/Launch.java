/*
 * Runs the app's start under Robolectric as a manual check, with no assertions. It fakes the home
 * screen, the contacts provider and the front app. It resolves the launcher activity from the
 * manifest's launch intent, creates the service that activity started, if any, then prints the
 * three setting rows and writes a PNG of the window. NATIVE graphics mode makes drawing produce
 * real pixels for the screenshot.
 */
package db.rocket;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import db.rocket.service.RocketService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part (a home-screen app, the contacts provider, the app in front),
 * starts the launcher activity that the manifest names and the service it asks for, prints the main
 * screen's rows and saves a screenshot to target/main-screen.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Host.installHome();
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");

		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is read from the launch intent rather than named, so a change of launcher
		// activity in the manifest needs no edit here.
		Class<? extends Activity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		// The app's own package is put in front before the service is created, so the service
		// starts with the app in front rather than the home screen.
		Host.bringToFront(app.getPackageName());
		Intent service = shadowOf(app).getNextStartedService();
		// Null when the activity started no service, for example when startService is saved as
		// false; then only the screen is printed and drawn.
		if (service != null) {
			Robolectric.buildService(RocketService.class, service).create();
		}

		for (int id : new int[]{R.id.set_app_tv, R.id.set_phone_tv, R.id.set_sms_tv}) {
			System.out.println(((TextView) activity.findViewById(id)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size; a zero width or height would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative, so the target folder must exist in the working directory, as it
		// does under Maven run from the project root.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("service: " + service + "; screenshot: target/main-screen.png");
	}
}
