/*
 * Builds both overlay views when it handles a message: it inflates the rocket layout and the
 * floating icon, stores their parts in RocketService fields, prepares shared window LayoutParams
 * from saved preferences, attaches the icon and wires the touch and click listeners. None of the
 * service's views exist until this runs.
 */
package db.rocket.service;

import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import db.rocket.R;

class SetupHandler extends Handler{
	final RocketService service;
	SetupHandler(RocketService service){
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// 加载火箭布局 		
		service.rocketView = View.inflate(service.getApplicationContext(), R.layout.show_rocket, null);		
		service.rocketImage = (ImageView) service.rocketView.findViewById(R.id.iv);
		// 结束时选择业务的布局
		service.smsLayout = (LinearLayout) service.rocketView.findViewById(R.id.show_sms);
		service.phoneLayout = (LinearLayout) service.rocketView.findViewById(R.id.show_phone);
		service.appLayout = (LinearLayout) service.rocketView.findViewById(R.id.show_app);
		
		// The three option areas map to performAction 3, 2 and 1 for SMS, phone and app.
		service.smsLayout.setOnClickListener(new SmsClickListener(this));
		service.phoneLayout.setOnClickListener(new PhoneClickListener(this));
		service.appLayout.setOnClickListener(new AppClickListener(this));
		
		// 获取动画
		service.rocketAnimation = (AnimationDrawable) service.rocketImage.getBackground();
		
		// 获取底座和冲火图层
		service.baseImage = (ImageView) service.rocketView.findViewById(R.id.iv_base);
		service.topImage = (ImageView) service.rocketView.findViewById(R.id.iv_top);
	
		service.bottomLayout = (LinearLayout) service.rocketView.findViewById(R.id.start_bottom_ll);	
		
		// 加载火箭图标
		service.iconView = View.inflate(service.getApplicationContext(), R.layout.rocket_icon, null);
		service.iconImage = (ImageView) service.iconView.findViewById(R.id.icon_iv);
		// 取得用户设置的图标id
		int imId = service.prefs.getInt("showIcon", R.drawable.start_icon);
		// showIcon holds a drawable resource id and defaults to start_icon when it was never set.
		service.iconImage.setImageResource(imId);
				
		service.layoutParams = new WindowManager.LayoutParams();
		service.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// The position defaults to x 0, y 10 until IconTouchListener saves a dragged position
		// under left and top.
		service.layoutParams.x = service.prefs.getInt("left", 0);
		service.layoutParams.y = service.prefs.getInt("top", 10);
		service.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		service.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_FOCUSABLE keeps key input going to the app beneath the overlay.
		service.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		service.layoutParams.format = PixelFormat.TRANSLUCENT;
		// TYPE_PRIORITY_PHONE puts the window above normal apps; adding it needs the system alert
		// window permission.
		service.layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;

		// 添加浮标图层
		service.windowManager.addView(service.iconView, service.layoutParams);	
		
		// 火箭拖动监听
		service.rocketImage.setOnTouchListener(new RocketTouchListener(this));
		// 浮标图标单击事件
		service.iconImage.setOnClickListener(new RocketClickListener(this));
		// 浮标图标滑动事件
		service.iconImage.setOnTouchListener(new IconTouchListener(this));
			
		
	}
	
}
