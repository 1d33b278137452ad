/*
 * Holds app-wide constants: a debug flag, a URI logging flag, sysType set to 1, and a log tag.
 */
package com.obnenia.zhaoyun;

/**
 * Config file
 */

public class Config {

    //true为debug模式
    public static final boolean DEBUG = false;

    public static final boolean LOG_URI = true;

    public static final int sysType = 1;

    public static final String TAG = "赵云理财App----->";

}
