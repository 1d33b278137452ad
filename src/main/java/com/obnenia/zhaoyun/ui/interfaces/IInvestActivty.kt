/*
 * View contract extending IBaseActivityView with a no-argument requestData and a getDataSuccess
 * that receives a List of BorroTypeList.
 */
package com.obnenia.zhaoyun.ui.interfaces

import com.obnenia.zhaoyun.base.IBaseActivityView
import com.obnenia.zhaoyun.model.response.BorroTypeList

interface IInvestActivty:IBaseActivityView{
    fun requestData()
    fun getDataSuccess(response:List<BorroTypeList>)
}
