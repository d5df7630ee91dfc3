/*
 * Holds one LiteOrm database for the app and exposes each operation as a static call that wraps a
 * task object in a TaskRunner and executes it, with the result delivered through a DbCallbacks
 * interface. init must run first: it opens the database into the package-shared field that every
 * task reads. Until then every operation returns without starting a task, so its callback is never
 * called.
 */
package com.app.aitu.main.database;

import android.content.Context;

import com.telnelio.pro.utils.TaskRunner;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;

import java.util.List;

/**
 * 数据库管理类，这个类里面实现了数据库操作，并且将操作放在AsyncTask中执行可以直接传入异步回调获取结果
 */
public class DbManager {
    private static Context context;
    private static final String LOG_TAG = "DATABASE";
    public static String dbName;
    /**
     * Package-visible so the task classes can reach it; null until init, which is exactly what
     * isOpen tests.
     */
    static LiteOrm database;
    /**
     * Schema version given to LiteOrm; a change of version only reaches the upgrade listener,
     * which does nothing.
     */
    public static final int DATA_VERSION = 1;
    private static SQLiteHelper.OnUpdateListener upgradeListener = new NoOpUpgradeListener();


    /**
     * Stores the context and name, then opens the database; calling it again replaces the shared
     * instance with a new one for that name.
     */
    public static void init(Context cont, String databaseName) {
        context = cont;
        dbName = databaseName;
        openDatabase(context);
    }

    private static void openDatabase(Context mContext) {
        DataBaseConfig config =
                new DataBaseConfig(mContext, dbName, DATA_VERSION, upgradeListener);
        // The config carries the name, the version and the no-op upgrade listener.
        database = LiteOrm.newSingleInstance(config);
    }

    /**
     * Has effect only after init; before that the flag is dropped, not kept for later.
     */
    public static void setDebug(boolean debuggable) {
        if (isOpen()) {
            database.setDebugged(debuggable);
        }
    }

    private static boolean isOpen() {
        return (database != null);
    }

    public static <T, P> void save(T object, final DbCallbacks.BoolCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Integer, Integer> task =
                    new TaskRunner<>(0, new SaveTask(object, callback));
            task.execute();
        }
    }

    public static <T> void saveAll(List<T> records, final DbCallbacks.BoolCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Integer, Integer> task =
                    new TaskRunner<>(0, new SaveAllTask(records, callback));
            task.execute();
        }
    }

    public static <T> void queryAll(final Class<T> clazz, final DbCallbacks.ListCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Void, List<? extends Object>> task =
                    new TaskRunner(0, new QueryAllTask(clazz, callback));
            task.execute();
        }
    }

    public static <T> void findById(long id, final Class<T> clazz,
                                    final DbCallbacks.ObjectCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Void, Object> task =
                    new TaskRunner<>(0, new FindByIdTask(id, clazz, callback));
            task.execute();
        }
    }

    /**
     * Matches rows whose column equals the value: the task appends "=?", so column "name" with
     * value {"a"} becomes name=? bound to "a".
     */
    public static <T> void queryWhere(final Class<T> clazz,
                                      String columnName, String[] value, final DbCallbacks.ListCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Void, List<? extends Object>> task =
                    new TaskRunner(0, new QueryWhereTask(clazz, columnName, value, callback));
            task.execute();
        }
    }

    /**
     * Same match as queryWhere, limited to length rows after skipping offset matches; offset 20
     * and length 10 give matches 21 to 30.
     */
    public static <T> void queryPage(Class<T> clazz, String columnName, String[] value, int offset, int length, final DbCallbacks.ListCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Void, List<? extends Object>> task =
                    new TaskRunner(0, new QueryPageTask(clazz, columnName, value, offset, length, callback));
            task.execute();
        }
    }

    /**
     * The count travels as an int inside the task before reaching this LongCallback.
     */
    public static <T> void count(Class<T> className, final DbCallbacks.LongCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Integer, Integer> task =
                    new TaskRunner<>(0, new CountTask(className, callback));
            task.execute();
        }
    }

    /**
     * Deletes rows whose column equals the value, with the clause built the same way as in
     * queryWhere.
     */
    public static <T> void deleteWhere(Class<T> clazz, String columnName, String[] value, final DbCallbacks.BoolCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Integer, Integer> task =
                    new TaskRunner<>(0, new DeleteWhereTask(clazz, columnName, value, callback));
            task.execute();
        }
    }

    public static <T> void deleteAll(Class<T> clazz, final DbCallbacks.BoolCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Integer, Integer> task =
                    new TaskRunner<>(0, new DeleteAllTask(clazz, callback));
            task.execute();
        }
    }

    /**
     * Unlike save, the insert task uses ConflictAlgorithm.Replace, so a row clashing on a unique
     * key is replaced.
     */
    public static <T> void insert(T entity, final DbCallbacks.BoolCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Integer, Integer> task =
                    new TaskRunner<>(0, new InsertTask(entity, callback));
            task.execute();
        }
    }

    public static <T> void deleteItems(List<T> entity, final DbCallbacks.BoolCallback callback) {
        if (isOpen()) {
            TaskRunner<Void, Integer, Integer> task =
                    new TaskRunner<>(0, new DeleteListTask(entity, callback));
            task.execute();
        }
    }

    public static void close() {
        if (isOpen()) {
            database.close();
        }
    }

}
