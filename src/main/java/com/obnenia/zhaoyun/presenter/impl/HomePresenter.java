/*
 * Loads home-screen data for a fragment view rather than an activity. getHomeInfo turns the int
 * type into a string, adds it to the common parameter map, and calls HomeApi.getData. The reply is
 * converted to HomeData on the main thread and handed to the fragment, with errors and null
 * payloads shown as messages, until the fragment pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.HomeApi;
import com.obnenia.zhaoyun.base.BaseFragmentPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.HomeData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IHomePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IHomeFragment;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BaseFragmentPresenter<IHomeFragment> implements IHomePresenter {
    @Override
    public void getHomeInfo(Context context, int type) {
        Map<String, String> map = G.getCommonMap();
        // Concatenating with "" gives the int's decimal text, so 2 becomes "2" and -1 becomes
        // "-1"; no range check is made.
        map.put("type", "" + type);

        RxService.createApi(HomeApi.class)
                .getData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<HomeData>(context))
                .onErrorResumeNext(new HttpResponseFunc<HomeData>(context))
                .compose(getView().<HomeData>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<HomeData>(context) {
                    @Override
                    protected void onSuccess(HomeData response) {
                        if (response != null) {
                            getView().getDataSuccess(response);
                        } else {
                            // A null HomeData is not passed to getDataSuccess; the fragment shows
                            // 请求数据为null (requested data is null) instead.
                            getView().showMessage("请求数据为null");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        getView().showMessage(message);
                    }

                    @Override
                    protected void onFinish() {
                        // finishRefresh runs from the finish hook, apart from both the success and
                        // the failure branches.
                        getView().finishRefresh();
                    }
                });
    }
}
