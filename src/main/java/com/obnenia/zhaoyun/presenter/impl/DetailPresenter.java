/*
 * Loads the detail of one investment record for the activity view. getRecordDetail adds only
 * tenderId to the common parameter map and calls InvestApi.getRecordDetail. The result is
 * converted to InvestDetail on the main thread and passed to the view, with errors and null
 * payloads shown as messages, until the activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.InvestDetail;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IDetailPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IDetailActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailPresenter extends BaseActivityPresenter<IDetailActivity> implements IDetailPresenter {
    @Override
    public void getRecordDetail(Context context, String tenderId) {
        Map<String, String> map = G.getCommonMap();
        // Unlike the order and bank requests, no encodedDirective is added; tenderId is the only
        // field joined to the common parameters.
        map.put("tenderId", tenderId);

        // Network work runs on the IO scheduler and results arrive on the main thread.
        // HttpResponseFunc, placed after map, also takes over errors raised while converting the
        // response.
        RxService.createApi(InvestApi.class)
                .getRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<InvestDetail>(context))
                .onErrorResumeNext(new HttpResponseFunc<InvestDetail>(context))
                .compose(getView().<InvestDetail>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<InvestDetail>(context) {
                    @Override
                    protected void onSuccess(InvestDetail response) {
                        if (response != null) {
                            getView().getDataSuccess(response);
                        } else {
                            // A null InvestDetail is reported as 请求数据为null (requested data is
                            // null) rather than passed on.
                            getView().showMessage("请求数据为null");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        getView().showMessage(message);
                    }

                    @Override
                    protected void onFinish() {
                        // The refresh is finished from the finish hook, separately from both the
                        // success and failure branches.
                        getView().finishRefresh();
                    }
                });
    }
}
