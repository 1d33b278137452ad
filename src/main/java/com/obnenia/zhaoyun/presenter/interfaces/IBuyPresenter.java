/*
 * Declares one buy call taking a context plus projectId, num, prizeId and password.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IBuyPresenter {
    void getBuy(Context context, String projectId, String num, String prizeId, String password);
}
