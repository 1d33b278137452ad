/*
 * Extends the base activity view with a logout request and a string success callback.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;

public interface ISettingActivity extends IBaseActivityView {
    void requestLogout();
    void getLogoutSuccess(String data);
}
