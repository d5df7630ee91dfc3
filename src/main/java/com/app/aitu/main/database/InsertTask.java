/*
 * Inserts one entity on DbManager's shared LiteOrm and tells a boolean callback whether the insert
 * returned -1.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;
import com.litesuits.orm.db.model.ConflictAlgorithm;

class InsertTask implements TaskRunner.Callback<Void, Integer, Integer> {
    private final Object object;
    private final DbCallbacks.BoolCallback callback;


    InsertTask(Object object, DbCallbacks.BoolCallback callback) {
        this.object = object;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(int key, Void... params) throws Exception {
        // ConflictAlgorithm.Replace makes SQLite remove any row clashing on a unique or primary
        // key before inserting, so a repeat overwrites instead of failing.
        return (int) DbManager.database.insert(object, ConflictAlgorithm.Replace);
    }

    @Override
    public void onError(String s) {
        AppLog.error("DATABASE", "数据库异常");
    }

    @Override
    public void deliverResult(Integer result) {
        if (-1 == result) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }
}
