/*
 * Declares one call loading home information for a context and an int page number.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IHomePresenter {
    void getHomeInfo(Context context, int pageNum);
}
