/*
 * Fragment view pairing requestData with getDataSuccess for UserAccount, and requestThird with
 * getThirdSuccess for an AuthData result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseFragmentView;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.UserAccount;

public interface IMineFragment extends IBaseFragmentView {
    void requestData();
    void getDataSuccess(UserAccount homeData);
    void requestThird();
    void getThirdSuccess(AuthData authData);
}
