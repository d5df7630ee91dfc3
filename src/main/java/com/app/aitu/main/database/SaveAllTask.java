/*
 * Saves a list of entities in one call on DbManager's shared LiteOrm and reports a boolean to the
 * callback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;

import java.util.List;

class SaveAllTask implements TaskRunner.Callback<Void, Integer, Integer> {
    private final List list;
    private final DbCallbacks.BoolCallback callback;

    SaveAllTask(List list, DbCallbacks.BoolCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(int key, Void... params) throws Exception {
        return (int) DbManager.database.save(list);
    }

    @Override
    public void onError(String s) {
        AppLog.error("DATABASE", "数据库异常");
    }

    @Override
    public void deliverResult(Integer result) {
        // -1 maps to false and any other count to true; onError only logs and leaves the callback
        // uncalled.
        if (-1 == result) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }
}
