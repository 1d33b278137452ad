/*
 * Declares one paged call for a scatter-bid list with pageNum, marks and pageSize strings.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IScatterBidPresenter {
    void getScatterBidList(Context context, String pageNum, String marks, String pageSize);
}
