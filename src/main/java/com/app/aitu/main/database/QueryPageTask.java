/*
 * Reads one page of the rows of an entity class whose column equals a value, on DbManager's shared
 * LiteOrm, and passes the list to a ListCallback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

class QueryPageTask implements TaskRunner.Callback<Void, Void, List<? extends Object>> {
    private final Class clazz;
    private final String whereClause;
    private final String[] whereArgs;
    private final DbCallbacks.ListCallback callback;
    private final int offset;
    private final int limit;

    QueryPageTask(Class clazz, String whereClause, String[] whereArgs, int offset, int limit,
                  DbCallbacks.ListCallback callback) {
        this.clazz = clazz;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public List<? extends Object> doInBackground(int usKey, Void... params) throws Exception {
        // The clause is the column plus "=?" bound to whereArgs; limit(offset, limit) skips offset
        // matches and keeps at most limit, so offset 0 and limit 20 return the first 20.
        return DbManager.database
                .query(new QueryBuilder(clazz).where(whereClause + "=?", whereArgs).limit(offset, limit));
    }

    @Override
    public void onError(String s) {
        AppLog.error("DATABASE", "数据库异常");
    }


    @Override
    public void deliverResult(List<? extends Object> result) {
        callback.onResult(result);
    }
}
