/*
 * Loads a page of repayment data through InvestApi.getRepayList for the IRepayListActivity view.
 * getRepayList puts status, borrowType, page and size into the map from G.getCommonMap() and runs
 * the request on the IO scheduler. It delivers on the main thread after ServerResponseFunc and
 * HttpResponseFunc have run.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseFragmentPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.RepayData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IRepayListPresent;
import com.obnenia.zhaoyun.ui.interfaces.IRepayListActivity;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepayListPresent extends BaseFragmentPresenter<IRepayListActivity> implements IRepayListPresent {
    @Override
    public void getRepayList(@NotNull Context context, @NotNull String status, @NotNull String borrowType, @NotNull String pageNumber, @NotNull String pageSize) {
        Map<String, String> map = G.getCommonMap();
        map.put("status", status);
        map.put("borrowType", borrowType);
        // The arguments pageNumber and pageSize go out under the keys page and size, the same keys
        // the record and scatter list requests use.
        map.put("page", pageNumber);
        map.put("size", pageSize);
        // Unlike most requests in these presenters, this one is bound to FragmentEvent.DESTROY. It
        // keeps delivering while the fragment is paused and is dropped only once the fragment is
        // destroyed.
        RxService.createApi(InvestApi.class)
                .getRepayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<RepayData>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetCheckerSubscriber<RepayData>(context) {
                    @Override
                    protected void onSuccess(RepayData response) {
                        // A null RepayData is turned into a message, so getDataSuccess only
                        // receives non-null data.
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
