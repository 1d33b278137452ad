/*
 * Requests one page of records through InvestApi.getRecord and gives the result to the
 * IRecordActivity view. getRecord adds paging and filter keys to the map from G.getCommonMap() and
 * runs the call on the IO scheduler. It then switches to the main thread, where ServerResponseFunc
 * and HttpResponseFunc run before the NetCheckerSubscriber callbacks reach the view.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseFragmentPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.InvestRecord;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IRecordPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRecordActivity;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 投资记录
 */
public class RecordPresenter extends BaseFragmentPresenter<IRecordActivity> implements IRecordPresenter {
    @Override
    public void getRecord(Context context, int type, String borrowType, String page, String size) {
        Map<String, String> map = G.getCommonMap();
        // The int type is turned into text by concatenation, so 3 becomes "3". Category is always
        // sent as "2", whatever the arguments are.
        map.put("type", type + "");
        map.put("borrowType", borrowType);
        map.put("page", page);
        map.put("size", size);
        map.put("category", "2");
        // Because observeOn comes before map, ServerResponseFunc runs on the main thread.
        // onErrorResumeNext replaces an upstream error with the Observable that HttpResponseFunc
        // returns. bindUntilEvent(FragmentEvent.PAUSE) unsubscribes when the fragment pauses, so a
        // reply that arrives after that is not delivered to this subscriber.
        RxService.createApi(InvestApi.class)
                .getRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<InvestRecord>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<InvestRecord>(context) {
                    @Override
                    protected void onSuccess(InvestRecord response) {
                        // A null response is shown as a message instead of being passed on, so
                        // getDataSuccess only receives a non-null InvestRecord.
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
