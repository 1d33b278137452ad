/*
 * Backs the IRepayMoneyActivity view with two InvestApi requests. getRepayMoney fetches a
 * BorrowInfo for an id, and getFreezeMoney submits a repaymentId and gets back an AuthData. Each
 * request runs on the IO scheduler, observes on the main thread, passes through ServerResponseFunc
 * and HttpResponseFunc, and is unsubscribed when the activity pauses. Their results go to
 * different view methods, getDataSuccess and getRepaySuccess, so the view can tell which request
 * finished. Both share showMessage and finishRefresh.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.BorrowInfo;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IRepayMoneyPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRepayMoneyActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepayMoneyPresenter extends BaseActivityPresenter<IRepayMoneyActivity> implements IRepayMoneyPresenter {
    @Override
    public void getRepayMoney(@NotNull Context context, @NotNull String id) {
        // The id goes straight to getRepayMoney as its own argument, so this call does not start
        // from the G.getCommonMap() map that the other requests use.
        RxService.createApi(InvestApi.class)
                .getRepayMoney(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<BorrowInfo>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<BorrowInfo>(context) {
                    @Override
                    protected void onSuccess(BorrowInfo response) {
                        // A null BorrowInfo is reported with a message and is not handed to
                        // getDataSuccess.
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

    @Override
    public void getFreezeMoney(@NotNull Context context, @NotNull String repaymentId) {
        Map<String, String> map = G.getCommonMap();
        map.put("repaymentId", repaymentId);
        // Only repaymentId is added to the map before getRepayFreeze is called.
        RxService.createApi(InvestApi.class)
                .getRepayFreeze(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<AuthData>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<AuthData>(context) {
                    @Override
                    protected void onSuccess(AuthData response) {
                        if (response != null) {
                            // The AuthData goes to getRepaySuccess rather than getDataSuccess,
                            // which keeps this result apart from the BorrowInfo of getRepayMoney.
                            getView().getRepaySuccess(response);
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
