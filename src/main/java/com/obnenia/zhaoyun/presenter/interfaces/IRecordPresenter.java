/*
 * Declares one paged call for records filtered by type and a start and end time.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IRecordPresenter {
    void getRecord(Context context, int pageNum, String type, String startTime, String endTime);
}
