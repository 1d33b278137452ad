/*
 * Activity view with two flows: requestData pairs with getDataSuccess for UserAccount data, and
 * checkUpdateApp pairs with checkUpdateSuccess for UpdateData.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.UpdateData;
import com.obnenia.zhaoyun.model.response.UserAccount;

public interface IMainActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(UserAccount userAccount);
    void checkUpdateSuccess(UpdateData updateData);
    void checkUpdateApp();
}
