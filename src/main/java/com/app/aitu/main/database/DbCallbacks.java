package com.app.aitu.main.database;

import java.util.List;

/**
 * Database callback interface.
 *
 */
public class DbCallbacks {
    /**
     * 用于保存、删除等操作的回调
     */
    public interface BoolCallback {
        /**
         * True unless the task result was -1.
         */
        void onResult(boolean result);
    }

    /**
     * LongCallback.
     */
    public interface LongCallback {
        /**
         * Also used for counts, which arrive here widened from an int.
         */
        void onResult(long result);
    }

    /**
     * <p>
     * ListCallback
     * get all list.
     * 用于查询多条记录的回调
     */
    public interface ListCallback {
        <T> void onResult(List<T> list);
    }

    /**
     * <p>
     * ObjectCallback
     * get an object. 用于查询单条记录的回调
     * <p>
     *
     */
    public interface ObjectCallback {

        <T> void onResult(T object);

    }
}
