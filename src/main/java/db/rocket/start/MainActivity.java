/*
 * Main settings screen: shows an ad banner, starts RocketService unless the "startService"
 * preference is false, and lists the saved SMS, dial and app targets. Tapping a row opens
 * PhoneActivity or AppActivity, which write their picks to the "config" preferences, and onResume
 * reads them again. It also publishes two statics that other classes read: phoneMode, set before
 * PhoneActivity starts, and homePackages, the launcher package names TaskWatcher matches against.
 */
package db.rocket.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import db.rocket.R;
import db.rocket.service.RocketService;

public class MainActivity extends Activity implements View.OnClickListener {
	private String tag = "MainActivity";
	/**
	 * Set in onClick just before PhoneActivity starts; PhoneActivity and PhoneItemClickListener
	 * read it to pick the title and the preference keys.
	 */
	public static boolean phoneMode;// true:phone;false:sms
	private SharedPreferences prefs;// 保存设置
	private Intent serviceIntent;// 启动service的意图
	/**
	 * Null until getHomePackages returns at the end of onCreate.
	 */
	public static String homePackages;
	private boolean serviceEnabled;// 是否启用服务，第一次默认开启

	private TextView titleView;// 标题栏

	private TextView smsView;
	private TextView phoneView;
	private TextView appView;
	private LinearLayout smsLayout;
	private LinearLayout appLayout;
	private LinearLayout phoneLayout;// 3个点击项

	/**
	 * 初始化服务
	 */
	private void initService() {
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		// A missing key reads as true, so the service starts on first run.
		serviceEnabled = prefs.getBoolean("startService", true);
		if (serviceEnabled) {// 默认启动服务,默认为true
			serviceIntent = new Intent(this, RocketService.class);
			// 启动服务
			startService(serviceIntent);

		}
		// Views and listeners are set up here, so initService has to run after setContentView in
		// onCreate.
		initViews();
		bindListeners();
	}

	/**
	 * 更新主界面显示的标签
	 */
	private void refreshLabels() {
		// Unset keys read as empty strings, so a fresh install shows only the labels' prefixes.
		String appName = prefs.getString("appName", "");
		String phoneName = prefs.getString("phoneName", "");
		String phoneNum = prefs.getString("phoneNum", "");
		String smsName = prefs.getString("smsName", "");
		String smsNum = prefs.getString("smsNum", "");
		smsView.setText("火箭短信：" + smsName + smsNum);
		phoneView.setText("火箭拨号：" + phoneName + phoneNum);

		appView.setText("火箭应用：" + appName);

	}

	private void initViews() {

		titleView = (TextView) findViewById(R.id.title_tv);

		smsLayout = (LinearLayout) findViewById(R.id.sms_select);
		appLayout = (LinearLayout) findViewById(R.id.app_select);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_select);

		smsView = (TextView) findViewById(R.id.set_sms_tv);
		phoneView = (TextView) findViewById(R.id.set_phone_tv);
		appView = (TextView) findViewById(R.id.set_app_tv);

	}

	private void bindListeners() {
		smsLayout.setOnClickListener(this);
		appLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}

	/**
	 * Queries every activity that resolves a MAIN/HOME intent and appends each package name with
	 * no separator; e.g. launchers "com.x" and "com.y" give "com.xcom.y".
	 */
	private String getHomePackages() {
		StringBuffer sb = new StringBuffer();
		PackageManager packageManager = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfoList = packageManager
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : resolveInfoList) {
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			sb.append(activityInfo.packageName);
			System.out.println(activityInfo.packageName);
		}
		return sb.toString();

	}

	@Override
	public void onClick(View view) {
		// phoneMode is set before launching, so PhoneActivity reads the matching value in its
		// onCreate.
		switch (view.getId()) {
		case R.id.sms_select:
			phoneMode = false;
			startActivity(new Intent(this, PhoneActivity.class));
			break;
		case R.id.phone_select:
			phoneMode = true;
			startActivity(new Intent(this, PhoneActivity.class));
			break;
		case R.id.app_select:
			startActivity(new Intent(this, AppActivity.class));
			System.out.println("phome");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

		// The ad SDK is initialised before the layout that holds the banner view is set.
		net.youmi.android.AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		setContentView(R.layout.activity_main);
		
		LinearLayout adviewLayout = (LinearLayout)this.findViewById(R.id.adViewLayout);
        // 实例化广告条
        net.youmi.android.AdView adView = new net.youmi.android.AdView(this);

        // 将广告条加入到布局中
        adviewLayout.addView(adView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// initService needs the layout from setContentView, and it sets up the prefs and views
		// that refreshLabels relies on; onCreate always precedes onResume.
		initService();
		homePackages = getHomePackages();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// All three items share id 0, so onOptionsItemSelected tells them apart by order: 0 help,
		// 1 about, 2 change floating icon.
		menu.add(0, 0, 0, "帮助");
		menu.add(0, 0, 1, "关于");
		menu.add(0, 0, 2, "更换悬浮窗");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getOrder()) {
		case 0:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case 2:
			startActivity(new Intent(this, SetIconActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so the labels reflect choices the picker activities
		// committed before finishing.
		refreshLabels();
		super.onResume();
	}

}
