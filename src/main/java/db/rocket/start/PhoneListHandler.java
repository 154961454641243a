/*
 * Handles the loader's completion message on the handler's looper. It hides the loading layout and
 * binds a ContactAdapter over activity.contacts, which makes adapter non-null and stops further
 * loads.
 */
package db.rocket.start;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import db.rocket.adapter.ContactAdapter;

class PhoneListHandler  extends Handler{
	final PhoneActivity activity;
	
	PhoneListHandler(PhoneActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.INVISIBLE);//不再显示loading
		activity.adapter=new ContactAdapter(activity, activity.contacts);
		activity.listView.setAdapter(activity.adapter);
		super.handleMessage(msg);
	}

}
