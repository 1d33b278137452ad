/*
 * Activity view pairing requestCode with getCodeSuccess, which gets a string, and requestData with
 * getDataSuccess, which gets LoginData.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.LoginData;

public interface IRegisterActivity extends IBaseActivityView {
    void requestData();
    void requestCode();
    void getCodeSuccess(String data);
    void getDataSuccess(LoginData loginData);
}
