// Stand-in for LiteOrm's ConflictAlgorithm: what an insert does when the key is taken.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
	Replace(SQLiteDatabase.CONFLICT_REPLACE);

	public final int sqlite;

	ConflictAlgorithm(int sqlite) {
		this.sqlite = sqlite;
	}
}
