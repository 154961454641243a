/*
 * Lists installed apps for choosing the rocket's launch target. AppLoadThread fills apps off the
 * main thread and signals handler. AppListHandler then hides loadingLayout and binds an
 * AppAdapter. AppItemClickListener saves the pick into the config preferences.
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
import db.rocket.adapter.AppAdapter;

import java.util.List;

public class AppActivity extends Activity {
	ListView listView;
	/**
	 * Created during construction, so it is tied to the looper of the thread that builds the
	 * activity, and its messages run there.
	 */
	Handler handler = new AppListHandler(this);
	List apps;
	LinearLayout loadingLayout;
	AppAdapter adapter;
	private TextView titleView;
	/**
	 * run a thread to load the apps asynchronously
	 */
	private void loadApps() {
		// adapter stays null until AppListHandler sets it, so a load starts only while no list has
		// been bound.
		if (adapter == null) {
			new AppLoadThread(this).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_show);
		listView = (ListView) findViewById(R.id.ls_show);
		titleView = (TextView) findViewById(R.id.ls_title_tv);
		titleView.setText("请选择应用");

		loadingLayout = (LinearLayout) findViewById(R.id.ls_load);
		loadApps();
		// config must be assigned before the listener below is created, because its constructor
		// calls config.edit().
		config = getSharedPreferences("config", Context.MODE_PRIVATE);
		listView.setOnItemClickListener(new AppItemClickListener(this));

	}
	
	
	SharedPreferences config;

}
