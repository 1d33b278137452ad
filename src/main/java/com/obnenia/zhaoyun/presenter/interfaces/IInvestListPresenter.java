/*
 * Declares one paged call for an invest list by type, pageNum and pageSize strings.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IInvestListPresenter {
    void getInvestList(Context context, String type, String pageNum, String pageSize);
}
