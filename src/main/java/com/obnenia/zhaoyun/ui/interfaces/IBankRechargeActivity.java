/*
 * Extends the base activity view with a data request and a callback that receives an AuthData
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.AuthData;

public interface IBankRechargeActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(AuthData homeData);
}
