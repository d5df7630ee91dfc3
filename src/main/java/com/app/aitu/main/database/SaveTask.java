/*
 * Saves one entity on DbManager's shared LiteOrm and turns the returned count into a boolean for
 * the callback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;

class SaveTask implements TaskRunner.Callback<Void, Integer, Integer> {
    private final Object object;
    private final DbCallbacks.BoolCallback callback;

    SaveTask(Object object, DbCallbacks.BoolCallback callback) {
        this.object = object;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(int key, Void... params) throws Exception {
        return (int) DbManager.database.save(object);
    }

    @Override
    public void onError(String s) {
        AppLog.error("DATABASE", "数据库异常");
    }

    @Override
    public void deliverResult(Integer result) {
        // -1 gives false, any other value true; onError only logs and does not call the callback.
        if (-1 == result) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }
}
