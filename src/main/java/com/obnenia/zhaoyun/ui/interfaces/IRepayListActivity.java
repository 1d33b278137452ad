/*
 * Despite its name, extends the base fragment view, with a data request and a RepayData success
 * callback.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseFragmentView;
import com.obnenia.zhaoyun.model.response.RepayData;

public interface IRepayListActivity extends IBaseFragmentView {
    void requestData();
    void getDataSuccess(RepayData repayData);
}
