/*
 * Drives a two-step phone sign-in for the IRegisterActivity view through LoginApi. getCode
 * requests a code for a mobile number, and getData sends that number with the code to the login
 * endpoint. Both build their map from G.getCommonMap(), run the call on the IO scheduler, observe
 * on the main thread and are bound to ActivityEvent.PAUSE. The presenter keeps no fields between
 * the two calls, so the caller must pass the mobile number again to getData.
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
import com.obnenia.zhaoyun.presenter.interfaces.IRegisterPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRegisterActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BaseActivityPresenter<IRegisterActivity> implements IRegisterPresenter {
    @Override
    public void getCode(Context context, String mobile) {
        Map<String, String> map = G.getCommonMap();
        map.put("mobile", mobile);
        // ServerResponseFunc is applied after observeOn, so it runs on the main thread. Upstream
        // errors are replaced by HttpResponseFunc's Observable. Pausing the activity unsubscribes,
        // so a late reply is not delivered.
        RxService.createApi(LoginApi.class)
                .getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<String>(context) {
                    @Override
                    protected void onSuccess(String response) {
                        // Only a non-null reply reaches getCodeSuccess; a null one is shown as a
                        // message instead.
                        if (response != null) {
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
        map.put("code", code);
        // Sends the mobile and code to getLogin. A non-null LoginData goes to getDataSuccess, and
        // failure and finish use the same showMessage and finishRefresh callbacks as getCode.
        RxService.createApi(LoginApi.class)
                .getLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(content))
                .onErrorResumeNext(new HttpResponseFunc(content))
                .compose(getView().<LoginData>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<LoginData>(content) {
                    @Override
                    protected void onSuccess(LoginData response) {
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
