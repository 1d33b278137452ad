/*
 * The same two methods as IInvestActivty, but this contract extends IBaseFragmentView instead of
 * IBaseActivityView.
 */
package com.obnenia.zhaoyun.ui.interfaces

import com.obnenia.zhaoyun.base.IBaseFragmentView
import com.obnenia.zhaoyun.model.response.BorroTypeList

interface IInvestFragment:IBaseFragmentView {
    fun requestData()
    fun getDataSuccess(response:List<BorroTypeList>)
}
