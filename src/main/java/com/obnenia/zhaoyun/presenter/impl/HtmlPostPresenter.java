/*
 * Requests repayment-transfer data for one borrow number and passes the result to the activity
 * view. getRepayTransfer builds its parameters from G.getCommonMap() plus the borrow number. The
 * call is started on an IO thread, and everything after observeOn, including the subscriber, runs
 * on the main thread. The view must already be attached when the method is called, because
 * getView() is read while the chain is built, not when the response arrives.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.RepayInfo;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IHtmlPostPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IHtmlPostActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HtmlPostPresenter extends BaseActivityPresenter<IHtmlPostActivity> implements
        IHtmlPostPresenter {

    @Override
    public void getRepayTransfer(@NotNull Context context, @NotNull String borrowNo) {
        Map<String, String> map = G.getCommonMap();
        // The borrow number is added to whatever entries G.getCommonMap() returns, so a "borrowNo"
        // key already in that map is replaced.
        map.put("borrowNo", borrowNo);
        RxService.createApi(InvestApi.class)
                .getRepayTransfer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<RepayInfo>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<RepayInfo>(context) {
                    @Override
                    protected void onSuccess(RepayInfo response) {
                        // A null mapped result never reaches getDataSuccess; it is shown as a
                        // "data is null" message instead.
                        if (response != null) {
                            getView().getDataSuccess(response);
                        } else {
                            getView().showMessage("请求数据为null");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        getView().showMessage(message);
                    }

                    @Override
                    protected void onFinish() {
                        getView().finishRefresh();
                    }
                });
    }
}
