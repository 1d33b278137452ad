/*
 * Extends the base fragment view with a data request and a callback that receives a HomeData
 * result.
 */
package com.obnenia.zhaoyun.ui.interfaces;

import com.obnenia.zhaoyun.base.IBaseFragmentView;
import com.obnenia.zhaoyun.model.response.HomeData;

public interface IHomeFragment extends IBaseFragmentView {
    void requestData();
    void getDataSuccess(HomeData homeData);
}
