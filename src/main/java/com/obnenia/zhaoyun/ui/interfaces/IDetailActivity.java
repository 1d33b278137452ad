/*
 * Extends the base activity view with a data request and a callback that receives an InvestDetail
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.InvestDetail;

public interface IDetailActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(InvestDetail homeData);
}
