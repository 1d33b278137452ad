/*
 * Declares one call fetching a record's detail by projectId for a context.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IDetailPresenter {
    void getRecordDetail(Context context, String projectId);
}
