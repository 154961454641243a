/*
 * Lets the user drag the floating icon by moving its window, and saves the final position when the
 * finger lifts.
 */
package db.rocket.service;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

class IconTouchListener implements View.OnTouchListener{
	
	final SetupHandler setupHandler;
	int downX;
	int downY;
	
	IconTouchListener(SetupHandler setupHandler){
		this.setupHandler = setupHandler;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            int moveX = (int) event.getRawX();
        	int moveY = (int) event.getRawY();     	
        	// Offsets are taken from the last event, not the first: down at (100, 200) then a move
        	// to (130, 190) shifts the window by +30 and -10.
        	int offsetX = moveX - downX;
        	int offsetY = moveY - downY;
        	setupHandler.service.layoutParams.x += offsetX;
        	setupHandler.service.layoutParams.y += offsetY;
        	setupHandler.service.windowManager.updateViewLayout(setupHandler.service.iconView, setupHandler.service.layoutParams);//类似 invalidate       	  	
        	downX = (int) event.getRawX();
        	downY = (int) event.getRawY();        	
            break;
        case MotionEvent.ACTION_UP:
            // 创建偏好设置编辑器
            SharedPreferences.Editor editor = setupHandler.service.prefs.edit();
            // 写入数据
            editor.putInt("left", setupHandler.service.layoutParams.x);
            // These keys are read back by SetupHandler as the icon's starting x and y.
            editor.putInt("top", setupHandler.service.layoutParams.y);
            // 提交 数据
            editor.commit();
            break;
		}

		// Returning false leaves the event unconsumed, so the click listener on the same image
		// still sees taps.
		return false;
	}
	
}
