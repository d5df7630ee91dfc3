/*
 * Reads every stored row of one entity class on DbManager's shared LiteOrm and passes the list to
 * a ListCallback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;

import java.util.List;

class QueryAllTask implements TaskRunner.Callback<Void, Void, List<? extends Object>> {
    private final Class clazz;
    private final DbCallbacks.ListCallback callback;

    QueryAllTask(Class clazz, DbCallbacks.ListCallback callback) {
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public List<? extends Object> doInBackground(int usKey, Void... params) throws Exception {
        return DbManager.database.query(clazz);
    }

    @Override
    public void onError(String s) {
        // Only logs; the callback gets no list from here, not even an empty one.
        AppLog.error("DATABASE", "数据库异常");
    }


    @Override
    public void deliverResult(List<? extends Object> result) {
        callback.onResult(result);
    }
}
