/*
 * Despite its name, extends the base fragment view, with a data request and an InvestRecord
 * success callback.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseFragmentView;
import com.obnenia.zhaoyun.model.response.InvestRecord;

public interface IRecordActivity extends IBaseFragmentView {
    void requestData();
    void getDataSuccess(InvestRecord homeData);
}
