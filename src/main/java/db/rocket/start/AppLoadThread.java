/*
 * Background thread that queries installed apps through AppLoader, stores the list in
 * activity.apps and then posts message 0 to the activity's handler.
 */
package db.rocket.start;

import db.rocket.query.AppLoader;

class AppLoadThread extends Thread {
	final AppActivity activity;

	AppLoadThread(AppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		AppLoader appLoader = new AppLoader(activity);
		activity.apps = appLoader.loadInstalledApps();
		activity.handler.sendEmptyMessage(0);
	}
}
