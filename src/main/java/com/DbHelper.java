/*
 * Opens or creates the named SQLite database at schema version 1 with the default cursor factory;
 * its create and upgrade hooks do nothing, so no tables are made here.
 */
package com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context, String databaseName) {
		super(context, databaseName, null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {

	}

}
