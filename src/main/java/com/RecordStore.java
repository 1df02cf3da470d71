package com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class RecordStore {

	/**
	 * Reports through the callback whether the SDataSet table exists in leiting.db: "oldUser" if
	 * it does, "oldUserNo" otherwise, also when the database cannot be opened or read.
	 */
	public static void tabIsExist(final HaxeObject callback) {
		try {
			System.out.println("tabcheck000000");

			System.out.println("tabcheck11111");
			DbHelper dbHelper = new DbHelper(
					GameActivity.getInstance(), "leiting.db");

			System.out.println("tabcheck22222");
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			System.out.println("45445454545");
			String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"
					+ "SDataSet".trim() + "' ";
			System.out.println("tabcheck33333");
			Cursor cur = db.rawQuery(sql, null);
			// count(*) always returns one row, so the branch depends only on the count being above
			// zero.
			if (cur.moveToNext() && cur.getInt(0) > 0) {
				System.out.println("22222sfsfsfsfs22222");
				callback.call("oldUser", new Object[] {});
			} else {
				System.out.println("sfsfsfsfsf1111111");
				callback.call("oldUserNo", new Object[] {});
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			callback.call("oldUserNo", new Object[] {});
		}
	}
}
