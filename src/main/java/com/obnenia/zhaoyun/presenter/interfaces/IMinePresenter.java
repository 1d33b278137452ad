/*
 * Declares two context-only calls, one for user information and one named getThirdLogin.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IMinePresenter {
    void getUserInfo(Context context);
    void getThirdLogin(Context context);
}
