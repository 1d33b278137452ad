/*
 * Loads the bid borrow types for a screen hosted in an activity and passes them to its view.
 * getBorrowType sends the map from G.getCommonMap() through InvestApi and lets an anonymous
 * NetCheckerSubscriber send the list, a failure message or the end of the request back to the
 * view. The stream is tied to the activity's lifecycle.
 */
package com.obnenia.zhaoyun.presenter.impl

import android.content.Context

import com.obnenia.zhaoyun.api.InvestApi
import com.obnenia.zhaoyun.base.BaseActivityPresenter
import com.obnenia.zhaoyun.constant.G
import com.obnenia.zhaoyun.model.response.BorroTypeList
import com.obnenia.zhaoyun.net.HttpResponseFunc
import com.obnenia.zhaoyun.net.NetCheckerSubscriber
import com.obnenia.zhaoyun.net.RxService
import com.obnenia.zhaoyun.net.ServerResponseFunc
import com.obnenia.zhaoyun.presenter.interfaces.IInvestPresenter
import com.obnenia.zhaoyun.ui.interfaces.IInvestActivty
import com.trello.rxlifecycle.ActivityEvent

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class Invest2Presenter : BaseActivityPresenter<IInvestActivty>(), IInvestPresenter{
    override fun getBorrowType(context: Context) {
        val map = G.getCommonMap()
        // The order matters here. Because observeOn comes before map, ServerResponseFunc and the
        // subscriber both run on the main thread. onErrorResumeNext replaces any upstream error,
        // including one thrown inside map, with the Observable that HttpResponseFunc returns.
        // bindUntilEvent(PAUSE) then drops anything that arrives after the activity pauses.
        RxService
                .createApi(InvestApi::class.java)
                .getBidBorrowType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponseFunc(context))
                .onErrorResumeNext(HttpResponseFunc(context))
                .compose(view.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(object : NetCheckerSubscriber<List<BorroTypeList>>(context) {
                    // A null list is never forwarded to getDataSuccess. The view shows a fixed
                    // null-data message instead.
                    override fun onSuccess(response: List<BorroTypeList>?) {
                        if (response != null) {
                            view.getDataSuccess(response)
                        } else {
                            view.showMessage("请求数据为null")
                        }
                    }

                    override fun onFailed(message: String?) {
                        view.showMessage(message)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }
                }
                )
    }

}
