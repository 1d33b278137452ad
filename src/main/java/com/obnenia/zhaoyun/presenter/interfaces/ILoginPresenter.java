/*
 * Declares three calls: getCode takes a mobile only, getData adds a code, and getPwdData adds a
 * password.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface ILoginPresenter {
    void getData(Context context, String mobile, String code);
    void getCode(Context context, String mobile);
    void getPwdData(Context context, String mobile, String password);
}
