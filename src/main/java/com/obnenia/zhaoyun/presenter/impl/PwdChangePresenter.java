/*
 * Handles the verification step of a password change: requesting a code for a mobile number and
 * then checking the code the user entered. Both methods build a fresh parameter map from
 * G.getCommonMap() and call LoginApi on an IO thread. They deliver to the activity view on the
 * main thread until it pauses. Nothing here links checkCode to an earlier getCode; each call sends
 * only the values it is given. The code request maps its reply to String, and the check maps to
 * CheckCode, which goes to getCheckSuccess.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.LoginApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.CheckCode;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IPwdChangePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IPwdChangeActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdChangePresenter extends BaseActivityPresenter<IPwdChangeActivity> implements IPwdChangePresenter {
    @Override
    public void getCode(Context context, String mobile) {
        Map<String, String> map = G.getCommonMap();
        // Only the mobile number is added for the code request, the same as the login screen's
        // code request.
        map.put("mobile", mobile);
        RxService.createApi(LoginApi.class)
                .getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<String>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<String>(context) {
                    @Override
                    protected void onSuccess(String response) {
                        if (response != null) {
                            // A non-null String result goes to getCodeSuccess, and an empty string
                            // still counts as success.
                            getView().getCodeSuccess(response);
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

    @Override
    public void checkCode(Context context, String mobile, String code) {
        Map<String, String> map = G.getCommonMap();
        map.put("mobile", mobile);
        // The code check sends both mobile and code, so the server checks the pair rather than the
        // code alone.
        map.put("code", code);
        RxService.createApi(LoginApi.class)
                .checkCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<CheckCode>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<CheckCode>(context) {
                    @Override
                    protected void onSuccess(CheckCode response) {
                        if (response != null) {
                            // The CheckCode result goes to getCheckSuccess; a null result is
                            // reported as a message instead.
                            getView().getCheckSuccess(response);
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
                        // Both requests end by calling finishRefresh through their own subscriber.
                        getView().finishRefresh();
                    }
                });
    }
}
