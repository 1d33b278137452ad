/*
 * Calls LoginApi.getLogout, which takes no parameters, and reports the String reply to the
 * ISettingActivity view. The call runs on the IO scheduler, is mapped by ServerResponseFunc on the
 * main thread and recovers errors through HttpResponseFunc.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.LoginApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.ISettingPresenter;
import com.obnenia.zhaoyun.ui.interfaces.ISettingActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BaseActivityPresenter<ISettingActivity> implements ISettingPresenter {
    @Override
    public void getLogout(Context context) {
        // The binding is to ActivityEvent.DESTROY rather than PAUSE, so the reply is still
        // delivered if the activity pauses while the request is in flight.
        RxService.createApi(LoginApi.class)
                .getLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetCheckerSubscriber<String>(context) {
                    @Override
                    protected void onSuccess(String response) {
                        // The reply is passed to getLogoutSuccess as received; unlike the other
                        // presenters here, null is not turned into a message.
                        getView().getLogoutSuccess(response);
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
