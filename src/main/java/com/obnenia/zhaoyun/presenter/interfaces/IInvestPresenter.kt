/*
 * One presenter call needing only a Context; it returns nothing, so any output must arrive
 * elsewhere.
 */
package com.obnenia.zhaoyun.presenter.interfaces

import android.content.Context

interface IInvestPresenter {
    fun getBorrowType(context: Context)
}
