/*
 * Loads the bid borrow types for a fragment and passes them to its view. getBorrowType sends the
 * map from G.getCommonMap() through InvestApi on the IO scheduler. An anonymous
 * NetCheckerSubscriber then sends the list, a failure message or the end of the request back to
 * the view. The stream is tied to the fragment's lifecycle.
 */
package com.obnenia.zhaoyun.presenter.impl

import android.content.Context

import com.obnenia.zhaoyun.api.InvestApi
import com.obnenia.zhaoyun.base.BaseFragmentPresenter
import com.obnenia.zhaoyun.constant.G
import com.obnenia.zhaoyun.model.response.BorroTypeList
import com.obnenia.zhaoyun.net.HttpResponseFunc
import com.obnenia.zhaoyun.net.NetCheckerSubscriber
import com.obnenia.zhaoyun.net.RxService
import com.obnenia.zhaoyun.net.ServerResponseFunc
import com.obnenia.zhaoyun.presenter.interfaces.IInvestPresenter
import com.obnenia.zhaoyun.ui.interfaces.IInvestFragment
import com.trello.rxlifecycle.FragmentEvent

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InvestPresenter : BaseFragmentPresenter<IInvestFragment>(), IInvestPresenter {
    override fun getBorrowType(context: Context) {
        val map = G.getCommonMap()
        // The request runs on the IO scheduler. Because observeOn precedes map, ServerResponseFunc
        // runs on the main thread. onErrorResumeNext then swaps any earlier error for
        // HttpResponseFunc's fallback. compose sits last before subscribe, so a fragment PAUSE
        // cuts off both the normal result and that fallback.
        RxService
                .createApi(InvestApi::class.java)
                .getBidBorrowType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponseFunc(context))
                .onErrorResumeNext(HttpResponseFunc(context))
                .compose(view.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(object : NetCheckerSubscriber<List<BorroTypeList>>(context) {
                    // If the list is null, the view gets a fixed null-data message rather than a
                    // getDataSuccess call.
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
