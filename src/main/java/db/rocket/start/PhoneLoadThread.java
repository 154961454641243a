/*
 * Background thread that fetches contacts via ContactLoader into activity.contacts, then posts
 * message 0 to the activity's handler.
 */
package db.rocket.start;

import db.rocket.query.ContactLoader;

class PhoneLoadThread extends Thread {
	final PhoneActivity activity;

	PhoneLoadThread(PhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contacts = ContactLoader
				.loadContacts(activity);
		activity.handler.sendEmptyMessage(0);
	}
}
