/*
 * One presenter call keyed by a borrowNo; it returns nothing, so any result must reach callers
 * another way.
 */
package com.obnenia.zhaoyun.presenter.interfaces

import android.content.Context

interface IHtmlPostPresenter {
    fun getRepayTransfer(context: Context, borrowNo: String)
}
