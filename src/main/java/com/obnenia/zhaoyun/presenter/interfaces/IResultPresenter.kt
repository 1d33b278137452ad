/*
 * One presenter call taking an id and a type, both as strings, and returning nothing.
 */
package com.obnenia.zhaoyun.presenter.interfaces

import android.content.Context

interface IResultPresenter {
    fun getResult(context: Context, id: String, type: String)
}
