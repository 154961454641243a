/*
 * Maps the type extra of broadcasts sent by RocketService to an activity or service start: 1 opens
 * AppActivity, 2 and 3 open PhoneActivity, and 4 restarts RocketService.
 */
package db.rocket.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import db.rocket.start.AppActivity;
import db.rocket.start.PhoneActivity;

public class StartActivityReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		System.out.println("我收到广播了");
		// A missing type reads as 0 and matches no case.
		int type = intent.getIntExtra("type", 0);
		switch(type){
		
			case 1:
				Intent appIntent = new Intent(context, AppActivity.class);
				// A receiver context has no activity task, so FLAG_ACTIVITY_NEW_TASK is required.
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(appIntent);
				
				break;
				
			case 2:
				Intent phoneIntent = new Intent(context, PhoneActivity.class);		
				phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(phoneIntent);
				
				break;
				
			case 3:
				Intent smsIntent = new Intent(context, PhoneActivity.class);
				smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(smsIntent);
				
				break;
			case 4:
				
				Intent startService = new Intent(context, RocketService.class);
				context.startService(startService);
				
				break;
				
		}
	}
	
}
