/*
 * Reads all rows of an entity class whose given column equals a value, on DbManager's shared
 * LiteOrm, and hands the list to a ListCallback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

class QueryWhereTask implements TaskRunner.Callback<Void, Void, List<? extends Object>> {
    private final Class clazz;
    private final String whereClause;
    private final String[] whereArgs;
    private final DbCallbacks.ListCallback callback;

    QueryWhereTask(Class clazz, String whereClause, String[] whereArgs, DbCallbacks.ListCallback callback) {
        this.clazz = clazz;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
        this.callback = callback;
    }

    @Override
    public List<? extends Object> doInBackground(int usKey, Void... params) throws Exception {
        // "=?" is appended to the column name and whereArgs fill it, so column "name" with args
        // {"a"} matches rows whose name is a.
        return DbManager.database.query(new QueryBuilder(clazz).where(whereClause + "=?", whereArgs));
    }

    @Override
    public void onError(String s) {
        // Only logs; no list reaches the callback from here.
        AppLog.error("DATABASE", "数据库异常");
    }


    @Override
    public void deliverResult(List<? extends Object> result) {
        callback.onResult(result);
    }
}
