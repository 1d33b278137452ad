/*
 * Declares one recharge call taking a context plus order number, code, mobile, balance and cardNo.
 */
package com.obnenia.zhaoyun.presenter.interfaces;

import android.content.Context;

public interface IBankRechargePresenter {
    void getRecharge(Context context, String orderNum, String code, String mobile, String balance, String cardNo);
}
