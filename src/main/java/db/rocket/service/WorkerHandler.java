/*
 * Each message starts a new WorkerThread running service.pendingRunnable; if that is null, the
 * thread runs nothing and ends.
 */
package db.rocket.service;

import android.os.Handler;
import android.os.Message;

/**
 * 消息句柄 Handler
 */
class WorkerHandler extends Handler{
	final RocketService service;
	WorkerHandler(RocketService service){
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		Thread thread = new WorkerThread(this, service.pendingRunnable);
		thread.start();
		
	}   	
}
