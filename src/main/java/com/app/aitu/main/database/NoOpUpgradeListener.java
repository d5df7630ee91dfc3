package com.app.aitu.main.database;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.impl.w;

/**
 * Does nothing with the old and new version numbers it is given.
 */
class NoOpUpgradeListener implements w.a_2 {
    @Override
    public void a(SQLiteDatabase db, int oldVersion, int newVersion) {
        // nothing
    }
}
