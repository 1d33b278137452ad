/*
 * One paged list request where every filter and paging value, even the page number and size, is
 * passed as a String.
 */
package com.obnenia.zhaoyun.presenter.interfaces

import android.content.Context

interface IRepayListPresent {
    fun getRepayList(context: Context, status: String, borrowType: String, pageNumber: String, pageSize: String)
}
