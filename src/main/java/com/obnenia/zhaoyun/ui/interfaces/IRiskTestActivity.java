/*
 * Extends the base activity view with a data request and a callback that receives a RiskData
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.RiskData;

public interface IRiskTestActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(RiskData resultData);
}
