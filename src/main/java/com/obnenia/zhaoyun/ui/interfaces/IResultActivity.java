/*
 * Extends the base activity view with a data request and a callback that receives a ResultData
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.ResultData;

public interface IResultActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(ResultData resultData);
}
