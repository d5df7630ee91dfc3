/*
 * Deletes every stored row of one entity class on DbManager's shared LiteOrm and reports a boolean
 * to the callback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;

class DeleteAllTask implements TaskRunner.Callback<Void, Integer, Integer> {
    private final Class clazz;
    private final DbCallbacks.BoolCallback callback;

    DeleteAllTask(Class clazz, DbCallbacks.BoolCallback callback) {
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(int key, Void... params) throws Exception {
        return (int) DbManager.database.deleteAll(clazz);
    }

    @Override
    public void onError(String s) {
        AppLog.error("DATABASE", "数据库异常");
    }


    @Override
    public void deliverResult(Integer result) {
        // -1 reports false and any other count true, so deleting zero rows still counts as
        // success; onError only logs and never calls the callback.
        if (-1 == result) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }

}
