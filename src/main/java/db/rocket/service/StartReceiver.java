/*
 * When a broadcast arrives, flags the owning RocketService as running, stores a new TaskWatcher in
 * its pendingRunnable field, then sends its workerHandler an empty message 0.
 */
package db.rocket.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StartReceiver extends BroadcastReceiver{

	final RocketService service;
	
	StartReceiver( RocketService service){
		super();
		this.service=service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// TaskWatcher.run loops only while running is true, so the flag is set before the watcher
		// is handed over.
		service.running = true;
		service.pendingRunnable = new TaskWatcher(service);
		service.workerHandler.sendEmptyMessage(0);

	}

}
