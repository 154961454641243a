/*
 * Runs on the activity's handler looper when AppLoadThread reports it is done. It ignores the
 * message contents, hides the loading layout and binds a new AppAdapter over activity.apps, which
 * also makes adapter non-null.
 */
package db.rocket.start;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import db.rocket.adapter.AppAdapter;

class AppListHandler  extends Handler{
	final AppActivity activity;
	
	AppListHandler(AppActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.INVISIBLE);//不再显示loading
		activity.adapter=new AppAdapter(activity, activity.apps);
		activity.listView.setAdapter(activity.adapter);
		super.handleMessage(msg);
	}

}
