/*
 * Reports whether external storage is currently mounted by comparing Environment's state string
 * with MEDIA_MOUNTED.
 */
package com.telnelio.pro.utils;

import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
