// Stand-in for LiteOrm's SQLite helper (obfuscated w) and its upgrade listener a_2.
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBaseConfig;

public class w extends SQLiteOpenHelper {
	private final DataBaseConfig config;

	public w(DataBaseConfig config) {
		super(config.context, config.dbName, null, config.dbVersion);
		this.config = config;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables are created when an entity class is first used.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (config.onUpdateListener != null) {
			config.onUpdateListener.a(db, oldVersion, newVersion);
		}
	}

	/** Told when the database file has an older version than the config. */
	public interface a_2 {
		void a(SQLiteDatabase db, int oldVersion, int newVersion);
	}
}
