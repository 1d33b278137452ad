/*
 * Loads one page of the investment ranking for a borrow and passes it to a fragment view. The
 * request matches the activity variant: the same bid, page and size keys and the same
 * InvestApi.getInvestRank call. It differs only in being bound to the fragment lifecycle. The work
 * runs on an IO scheduler, and results, failures and the finish callback are delivered on the main
 * thread.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseFragmentPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.InvestRank;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IInvestListPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IInvestListFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvestListPresenter extends BaseFragmentPresenter<IInvestListFragment> implements
        IInvestListPresenter {
    @Override
    public void getInvestList(Context context, String pushBorrowId, String page, String size) {
        Map<String, String> map = G.getCommonMap();
        // "bid" carries the pushBorrowId argument, and page and size are sent as given with no
        // range check.
        map.put("bid", pushBorrowId);
        map.put("page", page);
        map.put("size", size);
        RxService.createApi(InvestApi.class)
                .getInvestRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<InvestRank>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<InvestRank>(context) {
                    @Override
                    protected void onSuccess(InvestRank response) {
                        // The null check keeps getDataSuccess from ever receiving null; a null
                        // result is shown as a message.
                        if (response != null) {
                            getView().getDataSuccess(response);
                        } else {
                            getView().showMessage("请求数据为null");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        // The message comes from NetCheckerSubscriber's failure handling and is
                        // shown unchanged.
                        getView().showMessage(message);
                    }

                    @Override
                    protected void onFinish() {
                        getView().finishRefresh();
                    }
                });
    }
}
