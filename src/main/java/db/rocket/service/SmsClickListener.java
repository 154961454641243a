/*
 * Sends a tap on the rocket layout's SMS option to performAction(3), which opens PhoneActivity
 * with phoneMode false.
 */
package db.rocket.service;

import android.view.View;

class SmsClickListener implements View.OnClickListener{
	
	final SetupHandler setupHandler;
	
	SmsClickListener(SetupHandler setupHandler){
		this.setupHandler = setupHandler;
	}

	@Override
	public void onClick(View v) {
		
		setupHandler.service.performAction(3);	// 触发内置按键3, 应用短信
	}
	
}
