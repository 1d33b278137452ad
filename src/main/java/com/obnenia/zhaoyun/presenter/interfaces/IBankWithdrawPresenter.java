/*
 * Declares one withdraw call taking a context plus num and max strings.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IBankWithdrawPresenter {
    void getWithdraw(Context context, String num, String max);
}
