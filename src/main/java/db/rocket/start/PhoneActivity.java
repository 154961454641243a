/*
 * Lists contacts for choosing the rocket's dial or SMS target, with the title picked from
 * MainActivity.phoneMode. PhoneLoadThread loads contacts off the main thread and messages handler.
 * PhoneListHandler then hides loadingLayout and binds a ContactAdapter, and PhoneItemClickListener
 * saves the pick.
 */
package db.rocket.start;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import db.rocket.R;
import db.rocket.adapter.ContactAdapter;

import java.util.List;

public class PhoneActivity extends Activity {
	Handler handler = new PhoneListHandler(this);
	ListView listView;
	List contacts;
	LinearLayout loadingLayout;
	ContactAdapter adapter;
    private TextView titleView;
	/**
	 * run a thread to load the contacts asynchronously
	 */
	private void loadContacts() {
		// adapter is null until PhoneListHandler binds the list, so loading starts only while no
		// list has been bound.
		if (adapter == null) {
			new PhoneLoadThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_show);
		listView = (ListView) findViewById(R.id.ls_show);
		titleView=(TextView) findViewById(R.id.ls_title_tv);
		if(MainActivity.phoneMode){
			titleView.setText("请选择电话联系人");
		}else{
			titleView.setText("请选择短信联系人");
		}
		loadingLayout = (LinearLayout) findViewById(R.id.ls_load);

		// Assigned before the listener is built, since its constructor calls config.edit().
		config = getSharedPreferences("config", Context.MODE_PRIVATE);
		loadContacts();
		listView.setOnItemClickListener(new PhoneItemClickListener(this));

	}

	SharedPreferences config;


}
