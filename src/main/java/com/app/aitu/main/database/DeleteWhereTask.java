/*
 * Deletes the rows of one entity class whose given column equals a value, then reports a boolean
 * to the callback; DbManager.deleteWhere builds and runs it.
 */
package com.app.aitu.main.database;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.TaskRunner;
import com.litesuits.orm.db.assit.WhereBuilder;

class DeleteWhereTask implements TaskRunner.Callback<Void, Integer, Integer> {
    private final Class clazz;
    private final String whereClause;
    private final String[] whereArgs;
    private final DbCallbacks.BoolCallback callback;

    DeleteWhereTask(Class clazz, String whereClause, String[] whereArgs, DbCallbacks.BoolCallback callback) {
        this.clazz = clazz;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(int key, Void... params) throws Exception {
        // The column name gets "=?" appended and whereArgs fill the placeholder, so column "id"
        // with {"5"} deletes the rows whose id is 5.
        return (int) DbManager.database
                .delete(clazz, WhereBuilder.create().where(whereClause + "=?", whereArgs));
    }

    @Override
    public void onError(String s) {
        AppLog.error("DATABASE", "数据库异常");
    }


    @Override
    public void deliverResult(Integer result) {
        // -1 maps to false, any other count to true.
        if (-1 == result) {
            callback.onResult(false);
        } else {
            callback.onResult(true);
        }
    }
}
