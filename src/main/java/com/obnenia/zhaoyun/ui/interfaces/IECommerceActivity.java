/*
 * Extends the base activity view with a data request and a callback that receives an ECDetail
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseActivityView;
import com.obnenia.zhaoyun.model.response.ECDetail;

public interface IECommerceActivity extends IBaseActivityView {
    void requestData();
    void getDataSuccess(ECDetail homeData);
}
