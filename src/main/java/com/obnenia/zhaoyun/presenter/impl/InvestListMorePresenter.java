/*
 * Loads one page of the investment ranking for a borrow and passes it to the activity view. The
 * borrow id, page and size go into the common parameter map as strings. The request runs on an IO
 * scheduler, and its result is mapped to InvestRank with error fallback applied. The subscriber
 * then receives it on the main thread until the activity pauses. Paging state is not kept here:
 * every call sends exactly the page and size it is given.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.InvestRank;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IInvestListPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IInvestListMoreActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestListMorePresenter extends BaseActivityPresenter<IInvestListMoreActivity> implements
        IInvestListPresenter {

    @Override
    public void getInvestList(Context context, String pushBorrowId, String page, String size) {
        Map<String, String> map = G.getCommonMap();
        map.put("bid", pushBorrowId);
        // Page and size are forwarded as the caller's strings, so working out the next page (for
        // example "2" after "1") is up to the caller.
        map.put("page", page);
        map.put("size", size);
        RxService.createApi(InvestApi.class)
                .getInvestRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<InvestRank>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<InvestRank>(context) {
                    @Override
                    protected void onSuccess(InvestRank response) {
                        // Only non-null rankings reach getDataSuccess; a null result turns into a
                        // message.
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
                        // Ends the view's refresh indicator; when this runs relative to onSuccess
                        // or onFailed is decided by NetCheckerSubscriber.
                        getView().finishRefresh();
                    }
                });
    }
}
