/*
 * Keeps the Application object in a static field when the process starts, so static code can reach
 * a Context, and reads the stored login flag from preferences.
 */
package com.obnenia.zhaoyun;

import android.app.Application;

import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.utils.SPUtils;

/**
 * 应用入口
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 是否已登录：G.login写入"1"，G.logout写入"0"
     */
    public static boolean hasLogin() {
        // Any stored value other than "1", or no value at all (default "0"), counts as logged out.
        return "1".equals(SPUtils.get(instance, G.SP_ISLOGIN, "0"));
    }
}
