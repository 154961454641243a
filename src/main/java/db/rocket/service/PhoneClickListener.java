/*
 * Sends a tap on the rocket layout's phone option to performAction(2), which opens PhoneActivity
 * in phone mode.
 */
package db.rocket.service;

import android.view.View;

class PhoneClickListener implements View.OnClickListener{

	final SetupHandler setupHandler;
	
	PhoneClickListener(SetupHandler setupHandler){
		this.setupHandler = setupHandler;
	}

	@Override
	public void onClick(View v) {
		
		setupHandler.service.performAction(2);  // 触发内置按键2, 应用电话
	}
	
}
