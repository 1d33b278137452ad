/*
 * Extends the base fragment view with a data request and a callback that receives an InvestRank
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseFragmentView;
import com.obnenia.zhaoyun.model.response.InvestRank;

public interface IInvestListFragment extends IBaseFragmentView {
    void requestData();
    void getDataSuccess(InvestRank homeData);
}
