package com.Branerex.SmsGuard.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the phone's contacts store, which is outside this program: the legacy "contacts"
 * authority with the people (_id, name, number, type) and phones (_id, person, number, type)
 * tables that ReadAddressBookActivity reads, in an in-memory SQLite database. The Robolectric host
 * registers it with Robolectric.setupContentProvider; it is not part of the app.
 */
public class ContactsStubProvider extends ContentProvider {

	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		database = SQLiteDatabase.create(null);
		database.execSQL("CREATE TABLE people (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, type INTEGER)");
		database.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, person INTEGER, number TEXT, type INTEGER)");
		return true;
	}

	/**
	 * content://contacts/people and content://contacts/phones name their tables.
	 */
	private static String table(Uri uri) {
		String table = uri.getLastPathSegment();
		if (!"people".equals(table) && !"phones".equals(table))
			throw new IllegalArgumentException("Unknown URI " + uri);
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, database.insertOrThrow(table(uri), null, values));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The picker only reads contacts");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The picker only reads contacts");
	}
}
