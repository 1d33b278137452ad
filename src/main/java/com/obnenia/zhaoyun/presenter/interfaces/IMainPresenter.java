/*
 * Declares two context-only calls, one for user information and one for update information.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IMainPresenter {
    void getUserInfo(Context context);
    void getUpdateInfo(Context context);
}
