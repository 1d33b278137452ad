/*
 * Activity view with two request and callback pairs: requestCode answers through getCodeSuccess
 * with a string, and requestData through getDataSuccess with LoginData.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.LoginData;

public interface ILoginActivity extends IBaseActivityView {
    void requestData();
    void requestCode();
    void getCodeSuccess(String data);
    void getDataSuccess(LoginData loginData);
}
