/*
 * Background service that keeps a floating icon on screen and, when it is tapped, a rocket layout
 * the user drags to the bottom to launch a saved app, call or SMS. Its fields are shared state
 * read and written directly by the handlers and listeners in this package; the views and
 * layoutParams stay null until SetupHandler handles a message. onDestroy detaches the views and
 * broadcasts a restart request.
 */
package db.rocket.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import db.rocket.start.MainActivity;
import db.rocket.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RocketService extends Service{
	
    View iconView;              // rocket_icon.xml 浮标图标
    View rocketView;            //	show_rocket.xml 完整布局
    AnimationDrawable rocketAnimation;    // 火箭图层 animation
    
	/**
	 * For a 1080-pixel wide screen zoneWidth is 360: rocket centers below 360 launch the app,
	 * those between 360 and 720 call, and those above 720 open SMS.
	 */
	int zoneWidth;    		// 屏幕三等分后每块区域的宽度
	/**
	 * A finger lifted below this y, which is 120 pixels above the screen bottom, starts the
	 * launch.
	 */
	int bottomThreshold;			// 拖动到底边的判定位置
    WindowManager windowManager;
    /**
     * One LayoutParams object is shared by iconView and rocketView; only one of them is attached
     * at a time.
     */
    WindowManager.LayoutParams layoutParams;
    ImageView rocketImage;  // 火箭图层
    ImageView baseImage; 	// 底座图层
    ImageView topImage;		// 冲火图层
    ImageView iconImage;
    LinearLayout bottomLayout;  // 底部框
	LinearLayout smsLayout;
	LinearLayout phoneLayout;
	LinearLayout appLayout;
	
    SharedPreferences prefs;    // 偏好设置, 用来存储 浮标图标的屏幕 top 和 left
    
    // 定时器, 用于推动火箭
	Timer slideTimer;
	TimerTask slideTask;
    
    
    
	// 火箭服务标志
	private String tag = "RocketService";
	private boolean initialized = true;
	private int screenWidth;
	
	// 消息循环
    WorkerHandler workerHandler = new WorkerHandler(this);
    /**
     * Handlers created along with the service are bound to its main thread looper, so messages
     * sent from timer or worker threads run there.
     */
    Handler actionHandler = new ReleaseHandler(this);   // 火箭操作句柄,负责启动指定程序
    Handler setupHandler = new SetupHandler(this);   // 火箭设置句柄,负责加载火箭和浮标图层
    TaskWatcher pendingRunnable;
	private BroadcastReceiver screenOnReceiver;
	private BroadcastReceiver screenOffReceiver;
	boolean running;
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		prefs = getSharedPreferences("config", MODE_PRIVATE);	
		
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);	
		
		screenWidth = windowManager.getDefaultDisplay().getWidth();	
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		zoneWidth = screenWidth / 3;
		
		bottomThreshold = screenHeight - 120;
		
		
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		screenOffReceiver = new ScreenOffReceiver(this);
		this.registerReceiver(screenOffReceiver, filter);
		
		IntentFilter startFilter = new IntentFilter();
		startFilter.setPriority(1000);
		startFilter.addAction(Intent.ACTION_SCREEN_ON);		
		screenOnReceiver = new StartReceiver(this);
		this.registerReceiver(screenOnReceiver, startFilter);
		
		running = true;
		  		
		// pendingRunnable must be set before the message below, because WorkerHandler reads it to
		// build the thread.
		pendingRunnable = new TaskWatcher(this);  		
		workerHandler.sendEmptyMessage(0);
		
	}
   
	@Override
	public void onStart(Intent intent, int startId) {

	}
	
	/**
	 * 程序的清理工作
	 */
	@Override
	public void onDestroy() {
		running = false;
		pendingRunnable = null;
		// Each view is removed only if it has a parent, since removeView on an unattached view
		// throws.
		if(iconView != null){
			if(iconView.getParent() != null){
				windowManager.removeView(iconView);
			}
			iconView = null;
		}
		if(rocketView != null){
			if(rocketView.getParent() != null){
				windowManager.removeView(rocketView);
			}
			rocketView = null;
		}		
		
		this.unregisterReceiver(screenOffReceiver);		
		this.unregisterReceiver(screenOnReceiver);
		
		// StartActivityReceiver answers type 4 by starting RocketService again.
		Intent intent = new Intent("db.rocket.start");
		intent.putExtra("type", 4);
		sendBroadcast(intent);
		
		super.onDestroy();
	}
    
	/**
	 * 启动主页面
	 */
	final void launchMainActivity(){
		
		Intent main = new Intent(this, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
		main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(main);
		ToastUtil.showToast(getApplicationContext(), "");
		
	}
	
	
	/**
	 * 
	 * @param action // 用于选择应用, 电话, 或短信
	 */
	void performAction(int action){
		
		// Each case returns to the floating icon, then broadcasts db.rocket.start with the action
		// as type; StartActivityReceiver opens AppActivity for 1 and PhoneActivity for 2 and 3.
		// Other values do nothing.
		switch(action){
			// 内置选择应用按键
			case 1: 
				showIcon();
				Intent appIntent = new Intent("db.rocket.start");
				appIntent.putExtra("type", 1);
				sendBroadcast(appIntent);
				
				break;
			// 内置选择电话按键
			case 2: 
				showIcon();
				// Phone and SMS share PhoneActivity; this static flag is what tells them apart, so
				// it must be set before the broadcast.
				MainActivity.phoneMode = true;
				Intent numIntent = new Intent("db.rocket.start");
				numIntent.putExtra("type", 2);
				sendBroadcast(numIntent);
				
				break;
			// 内置选择短信按键	
			case 3:
				showIcon();
				MainActivity.phoneMode = false;
				Intent smsIntent = new Intent("db.rocket.start");
				smsIntent.putExtra("type", 3);
				sendBroadcast(smsIntent);
				
				break;
				
		}
		
	}
	
	/**
	 *  启动应用, 根据包名 取得该包的第一个 Activity 并启动
	 */
	void launchApp(String packName){
		
		// 打开应用
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo;
		
		try {
			// 拿到应用的所有 Activity
			packageInfo = pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
			Intent intent = new Intent();
			
			ActivityInfo[] infos = packageInfo.activities;
			
			// 取得 第一个 Activity 的名字
			if(infos != null && infos.length > 0){
				// The first activity in the package's declared list is started; a package with
				// none shows a toast instead.
				String actName = infos[0].name;
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClassName(packName, actName);
				startActivity(intent);				
			}else{
				Toast.makeText(getApplicationContext(), "不能运行此程序", Toast.LENGTH_SHORT).show();
			}
			
			
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "不能运行此程序", Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
	/**
	 * 隐藏火箭图层, 显示浮标图层
	 */
	final void showIcon(){
		// Any exception is swallowed; if rocketView is not attached, removeView throws and the
		// icon is not re-added.
		try{
			windowManager.removeView(rocketView);
			windowManager.addView(iconView, layoutParams);
			windowManager.updateViewLayout(iconView, layoutParams);
		}catch (Exception e) {
			
		}
		
	}

	/**
	 *  直接拨打电话
	 */
	final void callNumber(String phone){
		
		// ACTION_CALL dials immediately and needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		this.startActivity(intent);
		
	}
	/**
	 *  启动信息界面
	 */
	final void sendSms(String smsNum){
		
		// Opens the SMS screen, passing the number as the address extra, rather than sending a
		// message.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType("vnd.android-dir/mms-sms");
		intent.putExtra("address", smsNum);
		startActivity(intent);
	
	}

}
