/*
 * Extends the base activity view with a data request and a string success callback.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;

public interface IFeedbackActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(String homeData);
}
