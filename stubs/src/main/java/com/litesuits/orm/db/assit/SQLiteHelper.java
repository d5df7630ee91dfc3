// Stand-in for LiteOrm's SQLiteHelper and its OnUpdateListener.
package com.litesuits.orm.db.assit;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBaseConfig;

public class SQLiteHelper extends SQLiteOpenHelper {
	private final DataBaseConfig config;

	public SQLiteHelper(DataBaseConfig config) {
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
			config.onUpdateListener.onUpdate(db, oldVersion, newVersion);
		}
	}

	/** Told when the database file has an older version than the config. */
	public interface OnUpdateListener {
		void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
	}
}
