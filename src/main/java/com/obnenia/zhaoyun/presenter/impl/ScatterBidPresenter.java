/*
 * Loads one page of a ScatterBidList through InvestApi.getScatterBidList for the
 * IScatterBidFragment view. The map from G.getCommonMap() gets page, size and borrowType, and the
 * call runs on the IO scheduler. Results are mapped by ServerResponseFunc on the main thread,
 * errors are replaced by HttpResponseFunc's Observable, and the subscription ends when the
 * fragment pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseFragmentPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.ScatterBidList;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IScatterBidPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IScatterBidFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScatterBidPresenter extends BaseFragmentPresenter<IScatterBidFragment> implements IScatterBidPresenter {
    @Override
    public void getScatterBidList(Context context, String borrowType, String page, String size) {
        Map<String, String> map = G.getCommonMap();
        // Paging is left to the caller: page and size are sent as the strings given, with no check
        // here.
        map.put("page", page);
        map.put("size", size);
        map.put("borrowType", borrowType);
        // The binding is to FragmentEvent.PAUSE, so a reply that arrives after the fragment pauses
        // is not delivered to this subscriber.
        RxService.createApi(InvestApi.class)
                .getScatterBidList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<ScatterBidList>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<ScatterBidList>(context) {
                    @Override
                    protected void onSuccess(ScatterBidList response) {
                        // Null data becomes a message, so getDataSuccess only gets a non-null
                        // ScatterBidList.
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
