/*
 * Declares two calls: getCode takes a mobile, and checkCode takes a mobile plus the received code.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IPwdChangePresenter {
    void checkCode(Context context, String mobile, String code);
    void getCode(Context context, String mobile);
}
