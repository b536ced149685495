/*
 * Exposes the external storage root path, read once when the class loads, and the app's private
 * files directory with a trailing slash so file names can be appended directly.
 */
package com.tc.tickets.train.utils;

import android.os.Environment;

import com.tc.tickets.train.HanzhanApplication;

/**
 * 文件路径
 */
public class Utils_File {

    /** 外部存储根目录 */
    public static final String SDCard = Environment.getExternalStorageDirectory().getPath();

    /** 应用私有数据目录，以 "/" 结尾 */
    public static String getDataPath() {
        return HanzhanApplication.getInstance().getFilesDir().getPath() + "/";
    }
}
