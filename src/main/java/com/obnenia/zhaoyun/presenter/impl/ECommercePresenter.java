/*
 * Fetches the e-commerce detail for one borrow id and hands it to the activity view. getECDetail
 * adds borrowId to the common parameter map and calls ECommerceApi.getECDetail, with IO-thread
 * requests and main-thread delivery. The ECDetail reply, an error text or a null-data notice goes
 * to the view until the activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.ECommerceApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.ECDetail;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IECommercePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IECommerceActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ECommercePresenter extends BaseActivityPresenter<IECommerceActivity> implements IECommercePresenter {
    @Override
    public void getECDetail(@NotNull Context context, @NotNull String borrowId) {
        Map<String, String> map = G.getCommonMap();
        // borrowId is the only field added beyond the common parameters; no directive is encoded
        // for this read.
        map.put("borrowId", borrowId);

        RxService.createApi(ECommerceApi.class)
                .getECDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<ECDetail>(context))
                .onErrorResumeNext(new HttpResponseFunc<ECDetail>(context))
                .compose(getView().<ECDetail>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<ECDetail>(context) {
                    @Override
                    protected void onSuccess(ECDetail response) {
                        if (response != null) {
                            getView().getDataSuccess(response);
                        } else {
                            // A null ECDetail gets the 请求数据为null (requested data is null) message
                            // instead of a success call.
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
