/*
 * Runs the fragment's five requests: a permission check returning a String, plus requests for
 * SalaryAuth, WeekSalaryData, LoanWeekData and CreditMoney. Every method builds the same chain. It
 * creates a WeekSalaryApi through RxService, subscribes on the IO scheduler and observes on the
 * main thread. It then applies ServerResponseFunc, recovers errors with HttpResponseFunc and binds
 * to the fragment's PAUSE event, so no result reaches the view after a pause. Each call creates
 * its own api instance and subscriber, and the presenter's own code holds no fields, so the
 * methods do not depend on being called in any order.
 */
package com.obnenia.zhaoyun.presenter.impl

import android.content.Context

import com.obnenia.zhaoyun.api.WeekSalaryApi
import com.obnenia.zhaoyun.base.BaseFragmentPresenter
import com.obnenia.zhaoyun.constant.G
import com.obnenia.zhaoyun.model.response.CreditMoney
import com.obnenia.zhaoyun.model.response.LoanWeekData
import com.obnenia.zhaoyun.model.response.SalaryAuth
import com.obnenia.zhaoyun.model.response.WeekSalaryData
import com.obnenia.zhaoyun.net.HttpResponseFunc
import com.obnenia.zhaoyun.net.NetCheckerSubscriber
import com.obnenia.zhaoyun.net.RxService
import com.obnenia.zhaoyun.net.ServerResponseFunc
import com.obnenia.zhaoyun.presenter.interfaces.IWeekSalaryPresenter
import com.obnenia.zhaoyun.ui.interfaces.IWeekSalaryFragment
import com.trello.rxlifecycle.FragmentEvent

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WeekSalaryPresenter : BaseFragmentPresenter<IWeekSalaryFragment>(), IWeekSalaryPresenter {

    /**
     * This is the only request here that is sent without the map from G.getCommonMap(). It reads
     * the weekPermission property rather than calling a method with parameters.
     */
    override fun getWeekPermission(context: Context) {
        val api = RxService.createApi(WeekSalaryApi::class.java)
        api.weekPermission
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponseFunc(context))
                .onErrorResumeNext(HttpResponseFunc(context))
                .compose(view.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(object : NetCheckerSubscriber<String>(context) {
                    // Unlike the other methods, this one has no null check, so a null String
                    // reaches getWeekPermissionSuccess as is.
                    override fun onSuccess(response: String?) {
                        view.getWeekPermissionSuccess(response)
                    }

                    // Here the message parameter is declared non-null, so a null message cannot be
                    // passed to showMessage through this override.
                    override fun onFailed(message: String) {
                        view.showMessage(message)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }
                })

    }

    /**
     * Only the common map is sent. After ServerResponseFunc and HttpResponseFunc have run on the
     * main thread, a null SalaryAuth becomes a fixed null-data message instead of reaching
     * getDataSuccess.
     */
    override fun getUserAuth(context: Context) {
        val map = G.getCommonMap()
        val api = RxService.createApi(WeekSalaryApi::class.java)
        api.getUserAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponseFunc(context))
                .onErrorResumeNext(HttpResponseFunc(context))
                .compose(view.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(object : NetCheckerSubscriber<SalaryAuth>(context) {
                    override fun onSuccess(response: SalaryAuth?) {
                        if (response != null) {
                            view.getDataSuccess(response)

                        } else {
                            view.showMessage("请求数据为null")
                        }
                    }

                    override fun onFailed(message: String) {
                        view.showMessage(message)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }
                })

    }

    /**
     * This has the same shape as getUserAuth, but the result is a WeekSalaryData passed to
     * getWeekSalarySuccess. A null result again ends as the fixed message, and onFinish still goes
     * through finishRefresh.
     */
    override fun getWeekSalaryData(context: Context) {
        val map = G.getCommonMap()
        val api = RxService.createApi(WeekSalaryApi::class.java)
        api.getData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponseFunc(context))
                .onErrorResumeNext(HttpResponseFunc(context))
                .compose(view.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(object : NetCheckerSubscriber<WeekSalaryData>(context) {
                    override fun onSuccess(response: WeekSalaryData?) {
                        if (response != null) {
                            view.getWeekSalarySuccess(response)

                        } else {
                            view.showMessage("请求数据为null")
                        }
                    }

                    override fun onFailed(message: String) {
                        view.showMessage(message)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }
                })
    }

    /**
     * loanMoney and loanDays are added to the common map as raw strings. They are not parsed or
     * checked here. For example, doBorrow(ctx, "500", "7") sends loanMoney=500 and loanDays=7
     * alongside whatever entries G.getCommonMap() supplied. If the map already held either key,
     * put overwrites it.
     */
    override fun doBorrow(context: Context, loanMoney: String, loanDays: String) {
        val map = G.getCommonMap()
        map.put("loanMoney", loanMoney)
        map.put("loanDays", loanDays)
        val api = RxService.createApi(WeekSalaryApi::class.java)
        api.doBorrow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponseFunc(context))
                .onErrorResumeNext(HttpResponseFunc(context))
                .compose(view.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(object : NetCheckerSubscriber<LoanWeekData>(context) {
                    // Only a non-null LoanWeekData reaches getLoanSuccess. Because of
                    // bindUntilEvent, a loan response that arrives after the fragment pauses is
                    // dropped before this callback.
                    override fun onSuccess(response: LoanWeekData?) {
                        if (response != null) {
                            view.getLoanSuccess(response)

                        } else {
                            view.showMessage("请求数据为null")
                        }
                    }

                    override fun onFailed(message: String) {
                        view.showMessage(message)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }
                })
    }

    /**
     * idCardNo is the only value this method adds to the common map. It is passed through as a raw
     * string, with no format check before sending.
     */
    override fun getCreditMoney(context: Context, idCardNo: String) {
        val map = G.getCommonMap()
        map.put("idCardNo", idCardNo)
        val api = RxService.createApi(WeekSalaryApi::class.java)
        api.getCreditMoney(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ServerResponseFunc(context))
                .onErrorResumeNext(HttpResponseFunc(context))
                .compose(view.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(object : NetCheckerSubscriber<CreditMoney>(context) {
                    // A non-null CreditMoney goes to getCreditSuccess. A null one shows the same
                    // fixed message that every other null-checked method in this presenter uses.
                    override fun onSuccess(response: CreditMoney?) {
                        if (response != null) {
                            view.getCreditSuccess(response)
                        } else {
                            view.showMessage("请求数据为null")
                        }
                    }

                    override fun onFailed(message: String) {
                        view.showMessage(message)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }
                })
    }

}
