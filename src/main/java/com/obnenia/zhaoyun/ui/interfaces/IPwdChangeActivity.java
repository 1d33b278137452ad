/*
 * Activity view with three requests and three callbacks: requestCode answers through
 * getCodeSuccess, checkCode through getCheckSuccess with CheckCode, and requestData through
 * getDataSuccess.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.CheckCode;

public interface IPwdChangeActivity extends IBaseActivityView {
    void requestData();
    void requestCode();
    void checkCode();
    void getDataSuccess(String loginData);
    void getCheckSuccess(CheckCode checkCode);
    void getCodeSuccess(String data);
}
