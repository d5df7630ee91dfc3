/*
 * Looks up one row of a given entity class by its id on DbManager's shared LiteOrm and passes the
 * object found to an ObjectCallback.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;
import com.app.aitu.main.dao.UserInfoEntity;

class FindByIdTask implements TaskRunner.Callback<Void, Void, Object> {
    private final long id;
    private final Class clazz;
    private final DbCallbacks.ObjectCallback callback;

    FindByIdTask(long id, Class clazz, DbCallbacks.ObjectCallback callback) {
        this.id = id;
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(int usKey, Void... params) throws Exception {
        return DbManager.database.queryById(id, clazz);
    }

    @Override
    public void onError(String s) {
        // Only logs, so the callback receives nothing from here.
        AppLog.error("DATABASE", "数据库异常");
    }

    @Override
    public void deliverResult(Object result) {
        callback.onResult((UserInfoEntity) result);
    }

}
