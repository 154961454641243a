/*
 * Stand-in for the system contacts provider (authority com.android.contacts), which Robolectric
 * lacks: a small working replacement backed by SQLite, with the tables raw_contacts (_id,
 * contact_id) and data (raw_contact_id, mimetype, data1). It answers queries on content://
 * com.android.contacts/raw_contacts and /data for real, and takes inserts there. A test or the
 * start registers it with Robolectric.setupContentProvider; the app's manifest does not declare it.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER)");
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Any URI maps to the table named by its last segment, so only raw_contacts and data
		// exist; the system provider serves many more paths.
		return helper.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** A raw contact inserted without a contact_id becomes a contact of its own. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		long id = db.insert(uri.getLastPathSegment(), "_id", values);
		if (uri.getLastPathSegment().equals("raw_contacts") && !values.containsKey("contact_id")) {
			db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[]{id});
		}
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// Always null here; the system provider returns a MIME type.
		return null;
	}
}
