/*
 * Tapping the floating icon swaps it for the rocket layout, reusing the same window LayoutParams,
 * so only one of the two views is attached at a time.
 */
package db.rocket.service;

import android.view.View;

class RocketClickListener implements View.OnClickListener{
	
	final SetupHandler setupHandler;
	
	RocketClickListener(SetupHandler setupHandler){
		this.setupHandler = setupHandler;
	}

	@Override
	public void onClick(View v) {

		setupHandler.service.windowManager.removeView(setupHandler.service.iconView);//移除浮标图层
		setupHandler.service.windowManager.addView(setupHandler.service.rocketView, setupHandler.service.layoutParams);//添加火箭图层
		setupHandler.service.windowManager.updateViewLayout(setupHandler.service.rocketView, setupHandler.service.layoutParams);
	}		
}
