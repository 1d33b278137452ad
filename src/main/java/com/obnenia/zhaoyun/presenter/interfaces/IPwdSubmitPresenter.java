/*
 * Declares one call submitting a mobile and a password with a context.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IPwdSubmitPresenter {
    void getData(Context context, String mobile, String password);
}
