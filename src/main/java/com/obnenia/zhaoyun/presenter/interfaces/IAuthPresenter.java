/*
 * Declares one call taking a context plus realName, idCard, bankCard and type strings.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IAuthPresenter {
    void getAuthInfo(Context context, String realName, String idCard, String bankCard, String type);
}
