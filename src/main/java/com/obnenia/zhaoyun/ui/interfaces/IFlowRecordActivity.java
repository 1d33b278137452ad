/*
 * Extends the base activity view with a data request and a callback that receives a FlowRecord
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.FlowRecord;

public interface IFlowRecordActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(FlowRecord homeData);
}
