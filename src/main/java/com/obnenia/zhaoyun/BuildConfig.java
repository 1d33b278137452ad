package com.obnenia.zhaoyun;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obnenia.zhaoyun";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qihu360";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.2.4";
  // Field from build type: release
  public static final boolean LOG_DEBUG = false;
}
