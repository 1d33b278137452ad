/*
 * Extends the base activity view with a data request and a callback that receives a RepayInfo
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.RepayInfo;

public interface IHtmlPostActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(RepayInfo loginData);
}
