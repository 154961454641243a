package db.rocket.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *  对Service 使用了 动态广播的方式, 在屏幕关闭时 停止消息循环
 * 
 */
class ScreenOffReceiver extends BroadcastReceiver{

	final RocketService service;
	ScreenOffReceiver(RocketService service){
		this.service = service;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 在屏幕被关闭时 清除消息循环
		service.running = false;
		service.pendingRunnable = null; // 因为 pendingRunnable 持有 service 的引用, 要及时销毁
		
	}	
}
