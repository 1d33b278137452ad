/*
 * Fetches a ResultData for an id and a type through InvestApi.getResult and gives it to the
 * IResultActivity view. The request runs on the IO scheduler and is observed on the main thread,
 * where ServerResponseFunc maps it. On error, HttpResponseFunc supplies the replacement
 * Observable, and the subscription ends when the activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.model.response.ResultData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IResultPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IResultActivity;
import com.trello.rxlifecycle.ActivityEvent;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultPresenter extends BaseActivityPresenter<IResultActivity> implements IResultPresenter {
    @Override
    public void getResult(@NotNull Context context, @NotNull String id, @NotNull String type) {
        // id and type are passed as separate arguments, not through a map, so this request does
        // not start from G.getCommonMap() as most others in these presenters do.
        RxService.createApi(InvestApi.class)
                .getResult(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<ResultData>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<ResultData>(context) {
                    @Override
                    protected void onSuccess(ResultData response) {
                        // A non-null result goes to getDataSuccess; null produces a message
                        // instead.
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
