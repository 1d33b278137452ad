/*
 * Declares one call sending feedback content as a string with a context.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IFeedbackPresenter {
    void getFeedback(Context context, String content);
}
