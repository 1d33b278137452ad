/*
 * Declares two calls: getCode takes a mobile, and getData takes a mobile plus a code.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IRegisterPresenter {
    void getData(Context context, String mobile, String code);
    void getCode(Context context, String mobile);
}
