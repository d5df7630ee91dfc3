/*
 * Counts the stored rows of one entity class on DbManager's shared LiteOrm and hands the number to
 * a long callback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;

class CountTask implements TaskRunner.Callback<Void, Integer, Integer> {
    private final Class clazz;
    private final DbCallbacks.LongCallback callback;

    CountTask(Class clazz, DbCallbacks.LongCallback callback) {
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(int key, Void... params) throws Exception {
        // The long count is narrowed to int to fit the Integer result, then widened back when
        // given to the callback.
        return (int) DbManager.database.queryCount(clazz);
    }

    @Override
    public void onError(String s) {
        AppLog.error("DATABASE", "数据库异常");
    }


    @Override
    public void deliverResult(Integer result) {
        callback.onResult(result);
    }

}
