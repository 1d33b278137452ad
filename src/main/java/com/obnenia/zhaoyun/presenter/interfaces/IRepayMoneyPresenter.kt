/*
 * Two presenter calls, each keyed by a string id and returning nothing to the caller.
 */
package com.obnenia.zhaoyun.presenter.interfaces

import android.content.Context

interface IRepayMoneyPresenter {
    fun getRepayMoney(context: Context, id: String)
    fun getFreezeMoney(context: Context, repaymentId: String)
}
