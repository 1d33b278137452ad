/*
 * Fetches one ScatterBid by borrowId through InvestApi.getScatterBid and shows it in the
 * IScatterBidActivity view. The only key added to the map from G.getCommonMap() is borrowId. The
 * request runs on the IO scheduler, is mapped on the main thread by ServerResponseFunc, recovers
 * from errors through HttpResponseFunc and is unsubscribed when the activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.ScatterBid;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IScatterDetailPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IScatterBidActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScatterDetailPresenter extends BaseActivityPresenter<IScatterBidActivity> implements IScatterDetailPresenter {
    @Override
    public void getScatterDetail(Context context, String borrowId) {
        Map<String, String> map = G.getCommonMap();
        map.put("borrowId", borrowId);
        // The type witness on bindUntilEvent is ScatterBid, the type the subscriber below
        // receives, so the lifecycle transformer fits the stream.
        RxService.createApi(InvestApi.class)
                .getScatterBid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<ScatterBid>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<ScatterBid>(context) {
                    @Override
                    protected void onSuccess(ScatterBid response) {
                        // A null ScatterBid is reported with a message rather than passed to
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
}
