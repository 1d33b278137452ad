/*
 * Activity view pairing requestData with getDataSuccess for BorrowInfo, and requestRepayData with
 * getRepaySuccess for an AuthData result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.BorrowInfo;

public interface IRepayMoneyActivity extends IBaseActivityView {
    void requestData();
    void requestRepayData();
    void getDataSuccess(BorrowInfo repayData);
    void getRepaySuccess(AuthData authData);
}
