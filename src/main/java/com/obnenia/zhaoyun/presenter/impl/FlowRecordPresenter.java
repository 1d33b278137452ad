/*
 * Fetches one page of money-flow records for the activity view. getMoneyFlow passes page and size
 * straight to UserApi.getMoneyFlow, converts the reply to FlowRecord on the main thread, and sends
 * it to the view. Errors and null payloads are shown as messages, and the subscription ends when
 * the activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.UserApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.model.response.FlowRecord;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IFlowRecordPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IFlowRecordActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlowRecordPresenter extends BaseActivityPresenter<IFlowRecordActivity> implements IFlowRecordPresenter {
    @Override
    public void getMoneyFlow(Context context, String page, String size) {
        // No common parameter map is built here, unlike the other presenters; page and size are
        // sent as the caller's strings, for example "1" and "20", with no validation.
        RxService.createApi(UserApi.class)
                .getMoneyFlow(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<FlowRecord>(context))
                .onErrorResumeNext(new HttpResponseFunc<FlowRecord>(context))
                .compose(getView().<FlowRecord>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<FlowRecord>(context) {
                    @Override
                    protected void onSuccess(FlowRecord response) {
                        if (response != null) {
                            getView().getDataSuccess(response);
                        } else {
                            // A null FlowRecord yields the 请求数据为null (requested data is null)
                            // message rather than an empty list.
                            getView().showMessage("请求数据为null");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        getView().showMessage(message);
                    }

                    @Override
                    protected void onFinish() {
                        // The view's refresh state is closed from the finish hook, which is
                        // separate from both success and failure.
                        getView().finishRefresh();
                    }
                });
    }
}
