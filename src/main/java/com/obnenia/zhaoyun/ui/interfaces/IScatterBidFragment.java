/*
 * Extends the base fragment view with a data request and a callback that receives a ScatterBidList
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseFragmentView;
import com.obnenia.zhaoyun.model.response.ScatterBidList;

public interface IScatterBidFragment extends IBaseFragmentView {
    void requestData();
    void getDataSuccess(ScatterBidList homeData);
}
