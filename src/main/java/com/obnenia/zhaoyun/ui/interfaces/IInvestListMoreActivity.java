/*
 * Extends the base activity view with a data request and a callback that receives an InvestRank
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.InvestRank;

public interface IInvestListMoreActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(InvestRank homeData);
}
