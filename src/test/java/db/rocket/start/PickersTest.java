/*
 * Walks the three pickers end to end. A main-screen row opens the app or contact picker, and the
 * picker fills its list, which is awaited. A tap saves the choice to the config preferences and
 * finishes the picker, and the resumed main screen must show the choice. install fakes packages
 * with a label and flags. addContacts registers the SQLite-backed contacts provider and inserts
 * each contact as a raw contact with a name row and a phone row.
 */
package db.rocket.start;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import db.rocket.Host;
import db.rocket.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("config", Context.MODE_PRIVATE);
	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh main screen that
	 * pickFrom reuses.
	 */
	private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

	/**
	 * Taps the main screen's row, waits for the picker's list, taps the row whose first text is
	 * pick and comes back to the main screen; returns each listed row's texts, joined.
	 */
	private List<String> pickFrom(int row, Class<? extends Activity> picker, String title, String pick) throws InterruptedException {
		main.get().findViewById(row).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		// main is paused before the picker opens and resumed after it finishes, as in a real
		// switch, so that resuming can reread the saved choice.
		main.pause();
		Activity screen = Robolectric.buildActivity(picker, intent).setup().get();
		assertEquals(title, ((TextView) screen.findViewById(R.id.ls_title_tv)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.ls_show);
		// Rows exist only once the list is filled and laid out; waitFor runs the looper until
		// then.
		Host.waitFor(() -> list.getChildCount() > 0);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View item = list.getChildAt(i);
			// App rows and contact rows use different layouts. Only contact rows have a phone
			// TextView, so a null phone marks an app row.
			TextView name = (TextView) item.findViewById(picker == AppActivity.class ? R.id.app_it_tv : R.id.contact_it_name_tv);
			TextView phone = (TextView) item.findViewById(R.id.contact_it_phone_tv);
			rows.add(phone == null ? name.getText().toString() : name.getText() + " " + phone.getText());
			if (name.getText().toString().equals(pick)) {
				// Clicking inside the loop still lets the loop read the remaining rows, so every
				// row is returned even after the pick.
				list.performItemClick(item, i, i);
			}
		}
		assertTrue(screen.isFinishing());
		main.resume();
		return rows;
	}

	private String rowText(int id) {
		return ((TextView) main.get().findViewById(id)).getText().toString();
	}

	private void install(String packageName, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// nonLocalizedLabel is the label the package manager reports, and it is matched against
		// the row text.
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private void addContacts() {
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		ContentResolver resolver = app.getContentResolver();
		String[][] contacts = {{"Li", "10086"}, {"Wang", "10010"}};
		for (String[] contact : contacts) {
			// Each insert creates a raw contact whose id ties its name and phone rows together.
			long id = ContentUris.parseId(resolver.insert(Uri.parse("content://com.android.contacts/raw_contacts"), new ContentValues()));
			// These are the structured-name and phone item types of the contacts contract, and
			// data1 holds the display name or the number.
			String[][] data = {{"vnd.android.cursor.item/name", contact[0]}, {"vnd.android.cursor.item/phone_v2", contact[1]}};
			for (String[] row : data) {
				ContentValues values = new ContentValues();
				values.put("raw_contact_id", id);
				values.put("mimetype", row[0]);
				values.put("data1", row[1]);
				resolver.insert(Uri.parse("content://com.android.contacts/data"), values);
			}
		}
	}

	@Test
	public void appPickerListsUserAppsAndSavesTheTappedOne() throws InterruptedException {
		install("com.example.notes", "Notes", 0);
		// A system app that has been updated must be listed like a user app; a plain system app
		// must not be listed.
		install("com.example.maps", "Maps", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		install("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);

		List<String> rows = pickFrom(R.id.app_select, AppActivity.class, "请选择应用", "Notes");
		assertTrue(rows.contains("Notes"));
		assertTrue(rows.contains("Maps"));
		assertFalse(rows.contains("Settings"));
		assertEquals("com.example.notes", prefs.getString("packName", null));
		assertEquals("火箭应用：Notes", rowText(R.id.set_app_tv));
	}

	@Test
	public void phonePickerListsContactsAndSavesTheTappedOne() throws InterruptedException {
		addContacts();
		List<String> rows = pickFrom(R.id.phone_select, PhoneActivity.class, "请选择电话联系人", "Wang");
		// Rows come back in insertion order, each as the name, a space and the number.
		assertEquals(List.of("Li 10086", "Wang 10010"), rows);
		assertEquals("10010", prefs.getString("phoneNum", null));
		assertEquals("火箭拨号：Wang10010", rowText(R.id.set_phone_tv));
	}

	@Test
	public void smsPickerSavesTheTappedContact() throws InterruptedException {
		addContacts();
		pickFrom(R.id.sms_select, PhoneActivity.class, "请选择短信联系人", "Li");
		assertEquals("10086", prefs.getString("smsNum", null));
		assertEquals("火箭短信：Li10086", rowText(R.id.set_sms_tv));
		// Choosing an SMS contact leaves the dial row showing only its label, so the two choices
		// are saved separately.
		assertEquals("火箭拨号：", rowText(R.id.set_phone_tv));
	}
}
