// Stand-in for LiteOrm's DataBaseConfig: database file name, version and upgrade listener.
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.impl.w;

public class DataBaseConfig {
	public final Context context;
	public final String dbName;
	public final int dbVersion;
	public final w.a_2 onUpdateListener;

	public DataBaseConfig(Context context, String dbName, int dbVersion, w.a_2 onUpdateListener) {
		this.context = context.getApplicationContext();
		this.dbName = dbName;
		this.dbVersion = dbVersion;
		this.onUpdateListener = onUpdateListener;
	}
}
