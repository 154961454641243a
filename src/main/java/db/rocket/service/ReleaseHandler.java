/*
 * Runs one step of the launch animation per message: it raises the rocket image by 20 pixels, and
 * once its top drops below 20 it stops the timer, returns to the floating icon and fires the
 * action chosen by where the rocket stands horizontally. SlideTask posts the messages, so all
 * layout work happens on this handler's thread.
 */
package db.rocket.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import db.rocket.util.ToastUtil;

/**
 * 出口Handler
 */
class ReleaseHandler extends Handler{
	final RocketService service;
	ReleaseHandler(RocketService service){
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		
		service.rocketImage.layout(service.rocketImage.getLeft(), service.rocketImage.getTop() - 20, 
				service.rocketImage.getRight(), service.rocketImage.getBottom() - 20);
		
		if (service.rocketImage.getTop() < 20){
			// iconX is the rocket's horizontal center: left 400 and right 500 give 450, which with
			// zoneWidth 360 falls in the second zone.
			int iconX = (service.rocketImage.getRight() - service.rocketImage.getLeft())/2 
			+ service.rocketImage.getLeft();	
		
			// 取消timer
			if(service.slideTimer != null){
				// Cancelling here stops further SlideTask ticks.
				service.slideTimer.cancel();
				service.slideTimer = null;
			}
			// 设置不可见
			service.baseImage.setVisibility(View.INVISIBLE);
			service.topImage.setVisibility(View.INVISIBLE);
			
			// 隐藏火箭图层
			service.showIcon();
			try{
				Thread.sleep(200);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			
			String appName;
			String packName;
			String phoneName;
			String phoneNum;
			String smsName;
			String smsNum; 
			
			// 位于第一块区域时, 启动应用
			if (iconX < service.zoneWidth){
				
				// Each zone reads its saved target from prefs; when no target is stored,
				// MainActivity opens instead.
				packName = service.prefs.getString("packName", null);
				appName = service.prefs.getString("appName", null);
				if(packName != null){
					service.launchApp(packName);
					ToastUtil.showToast(service.getApplicationContext(), "" + appName);
				}else{
					
					service.launchMainActivity();
				}
			}
			
			// 位于第二块区域时, 通往电话
			if (service.zoneWidth < iconX && iconX < service.zoneWidth * 2){
				
				phoneName = service.prefs.getString("phoneName", null);
				phoneNum = service.prefs.getString("phoneNum", null); 
				if(phoneNum != null){
					service.callNumber(phoneNum);
					ToastUtil.showToast(service.getApplicationContext(), "" + phoneName);
				}else{
					
					service.launchMainActivity();
				}
			}
			// 位于第三块区域时, 通往短信
			if (service.zoneWidth * 2 < iconX){
				
				smsName = service.prefs.getString("smsName", null);
				smsNum = service.prefs.getString("smsNum", null); 
				if(smsNum != null){
					service.sendSms(smsNum);
					ToastUtil.showToast(service.getApplicationContext(), "" + smsNum);
				}else{
					
					service.launchMainActivity();
				}
			
			}
			
		}
		
	}
	
}
