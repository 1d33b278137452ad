/*
 * Drives the login screen with three independent requests: sending a verification code, logging in
 * with mobile and code, and logging in with mobile and password. Each method builds its own
 * parameter map from G.getCommonMap() and calls a LoginApi endpoint. The request runs on an IO
 * thread, and the mapped result reaches the activity view on the main thread until the activity
 * pauses. Both login paths report success through the same getDataSuccess callback. Nothing here
 * enforces that getCode runs before getData; the caller supplies the code.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.LoginApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.LoginData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.ILoginPresenter;
import com.obnenia.zhaoyun.ui.interfaces.ILoginActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BaseActivityPresenter<ILoginActivity> implements ILoginPresenter {
    @Override
    public void getCode(Context context, String mobile) {
        Map<String, String> map = G.getCommonMap();
        // Only the mobile number is added; the endpoint's reply is mapped as a plain String.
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
                            // The String payload goes to getCodeSuccess as is; an empty string is
                            // not null, so it still counts as success.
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
    public void getData(Context content, String mobile, String code) {
        Map<String, String> map = G.getCommonMap();
        map.put("mobile", mobile);
        // Mobile and the user-entered code go to getLogin. The map is separate from the one used
        // by getCode, so no value from the code request is carried over.
        map.put("code", code);
        RxService.createApi(LoginApi.class)
                .getLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<LoginData>(content))
                .onErrorResumeNext(new HttpResponseFunc(content))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<LoginData>(content) {
                    @Override
                    protected void onSuccess(LoginData response) {
                        if (response != null) {
                            // This is the same view callback as password login, so the view cannot
                            // tell which login path produced the LoginData.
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

    @Override
    public void getPwdData(Context context, String mobile, String password) {
        Map<String, String> map = G.getCommonMap();
        map.put("mobile", mobile);
        // The password is put into the map exactly as passed to this method, alongside the mobile
        // number, and sent through getPwdLogin.
        map.put("password", password);
        RxService.createApi(LoginApi.class)
                .getPwdLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<LoginData>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<LoginData>(context) {
                    @Override
                    protected void onSuccess(LoginData response) {
                        if (response != null) {
                            // Password login ends in the same getDataSuccess as code login, and a
                            // null LoginData is likewise reported as a message.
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
                        // Each login request's finish callback ends the refresh state, so
                        // overlapping calls each call finishRefresh.
                        getView().finishRefresh();
                    }
                });
    }
}
