/*
 * Extends the base activity view with a data request and a callback that receives a ScatterBid
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.ScatterBid;

public interface IScatterBidActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(ScatterBid homeData);
}
