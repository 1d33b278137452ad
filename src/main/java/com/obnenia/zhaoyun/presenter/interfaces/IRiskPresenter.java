/*
 * Declares one call sending an answer string and a score string with a context.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IRiskPresenter {
    void doRisk(Context context, String answer, String score);
}
