/*
 * Upgrade listener that DbManager gives to LiteOrm; it receives the old and new schema versions
 * and changes nothing.
 */
package com.app.aitu.main.database;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLiteHelper;

class NoOpUpgradeListener implements SQLiteHelper.OnUpdateListener {
    @Override
    public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        // nothing
    }
}
