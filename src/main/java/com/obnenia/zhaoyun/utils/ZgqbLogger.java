package com.obnenia.zhaoyun.utils;

import android.util.Log;

import com.obnenia.zhaoyun.BuildConfig;
import com.obnenia.zhaoyun.Config;

/**
 * 功能:调试日志，只在 BuildConfig.LOG_DEBUG 或 Config.DEBUG 为 true 时输出
 * 包名：com.obnenia.zhaoyun.utils
 */
public class ZgqbLogger {

    /**
     * 以 Config.TAG 输出一条 debug 日志；release 构建中什么都不做。
     */
    public static void log(String msg) {
        // Either flag alone turns output on; both must be false for this to print nothing.
        if (BuildConfig.LOG_DEBUG || Config.DEBUG) {
            // Log.d rejects a null message, so null is printed as "null".
            Log.d(Config.TAG, String.valueOf(msg));
        }
    }
}
