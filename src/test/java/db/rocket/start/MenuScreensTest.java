/*
 * Opens the main screen's menu screens by title and checks what they show: the help texts, the
 * version, and the icon chooser. The chosen icon is saved and then used when the service next adds
 * its icon. openFromMenu builds MainActivity, fills a RoboMenu, selects the item with that title
 * and launches whatever activity was started, using its intent.
 */
package db.rocket.start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import db.rocket.Host;
import db.rocket.R;
import db.rocket.service.RocketService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Picks the main screen's menu item with that title and starts the screen it asks for. */
	private Activity openFromMenu(String title, Class<? extends Activity> screen) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(main);
		// RoboMenu takes the place of the options menu the system would pass, so the items are
		// built without any action bar.
		main.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(title)) {
				// There is no break, so if two items shared a title both would be selected, and
				// only the first started screen would be checked.
				main.onOptionsItemSelected(menu.getItem(i));
			}
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void helpShowsItsThreeTexts() {
		Activity help = openFromMenu("帮助", HelpActivity.class);
		assertTrue(text(help, R.id.help_set).startsWith("设置启动项"));
		assertTrue(text(help, R.id.help_start).contains("将火箭拖入对应的图标上方"));
		assertTrue(text(help, R.id.help_else).contains("桌面图标可以随意拖动"));
	}

	@Test
	public void aboutShowsTheManifestsVersion() {
		Activity about = openFromMenu("关于", AboutActivity.class);
		// The three spaces are part of the expected text; 1.0 is the manifest's version.
		assertEquals("版本   1.0", text(about, R.id.about_version));
	}

	@Test
	public void chosenIconShowsNextTimeTheServiceSetsUp() throws InterruptedException {
		Host.installHome();
		Host.bringToFront(Host.HOME);
		Activity setIcon = openFromMenu("更换悬浮窗", SetIconActivity.class);
		ListView list = (ListView) setIcon.findViewById(R.id.set_icon_ls);
		assertEquals(3, list.getChildCount());
		// Position 1 is the second of the three rows, which must save icon_green.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(R.drawable.icon_green, app.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("showIcon", 0));
		// Choosing an icon finishes the screen and shows a toast with its own layout, so the text
		// is read from my_toast_tv.
		assertTrue(setIcon.isFinishing());
		assertEquals("更换图标成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.my_toast_tv)).getText().toString());

		// The queued service intent comes from the MainActivity built in openFromMenu.
		ServiceController<RocketService> service = Robolectric.buildService(RocketService.class, shadowOf(app).getNextStartedService()).create();
		ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		// This test holds no handle on the service's fields, so the icon is found among the window
		// manager's views by the id icon_iv.
		Host.waitFor(() -> windowManager.getViews().stream().anyMatch(view -> view.getId() == R.id.icon_iv));
		for (View view : windowManager.getViews()) {
			if (view.getId() == R.id.icon_iv) {
				assertEquals(R.drawable.icon_green, shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
			}
		}
		// Destroyed here, since this class has no @After that cleans up the service.
		service.destroy();
	}
}
