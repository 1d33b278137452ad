/*
 * Five presenter calls, each taking a Context and returning nothing.
 */
package com.obnenia.zhaoyun.presenter.interfaces

import android.content.Context

interface IWeekSalaryPresenter {
    fun getWeekSalaryData(context: Context)
    fun getUserAuth(context: Context)
    fun getCreditMoney(context: Context, idCardNo: String)
    fun getWeekPermission(context: Context)
    /**
     * The amount and the day count arrive as Strings, not numbers.
     */
    fun doBorrow(context: Context, loanMoney: String, loanDays: String)
}
