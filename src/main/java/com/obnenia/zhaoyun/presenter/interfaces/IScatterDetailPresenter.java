/*
 * Declares one call fetching scatter detail for a bidId with a context.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IScatterDetailPresenter {
    void getScatterDetail(Context context, String bidId);
}
