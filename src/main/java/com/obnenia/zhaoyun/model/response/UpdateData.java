/*
 * Holds only the version code of an available update; being a primitive int, an unset value reads
 * as 0.
 */
package com.obnenia.zhaoyun.model.response;

/**
 * 版本更新信息
 */
public class UpdateData {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
