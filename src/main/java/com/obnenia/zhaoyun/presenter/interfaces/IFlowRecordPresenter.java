/*
 * Declares one paged call for money flow, with page and rows passed as strings.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IFlowRecordPresenter {
    void getMoneyFlow(Context context, String page, String rows);
}
