/*
 * Deletes the given entity objects on DbManager's shared LiteOrm and turns the returned count into
 * a boolean for the callback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;

import java.util.List;

class DeleteListTask implements TaskRunner.Callback<Void, Integer, Integer> {
    private final List list;
    private final DbCallbacks.BoolCallback callback;

    DeleteListTask(List list, DbCallbacks.BoolCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(int usKey, Void... params) throws Exception {
        return (int) DbManager.database.delete(list);
    }

    @Override
    public void onError(String s) {
        // Only logs; the callback is not called from here.
        AppLog.error("DATABASE", "数据库异常");
    }

    @Override
    public void deliverResult(Integer result) {
        // -1 maps to false; any other count, including zero, maps to true.
        if (-1 == result) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }
}
