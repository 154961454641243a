/*
 * Sends a tap on the rocket layout's app option to performAction(1), which opens AppActivity.
 */
package db.rocket.service;

import android.view.View;

class AppClickListener implements View.OnClickListener{

	final SetupHandler setupHandler;
	
	AppClickListener(SetupHandler setupHandler){
		this.setupHandler = setupHandler;
	}
	@Override
	public void onClick(View v) {
		
		setupHandler.service.performAction(1); // 触发内置按键1, 应用程序
	}
	
}
