/*
 * Submits a new password together with an auth token and reports the String reply to the activity
 * view. The password and token are added to the common parameter map and sent through
 * LoginApi.getChangePwd on an IO thread. The result is mapped and error-handled before it reaches
 * the subscriber on the main thread. The subscription ends when the activity pauses, so a pause
 * before the reply arrives drops the outcome on the view side.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.LoginApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IPwdSubmitPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IPwdSubmitActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdSubmitPresenter extends BaseActivityPresenter<IPwdSubmitActivity> implements IPwdSubmitPresenter {
    @Override
    public void getData(Context context, String password, String authToken) {
        Map<String, String> map = G.getCommonMap();
        map.put("password", password);
        // The auth token is whatever the caller passes in; this class neither gets nor checks it.
        map.put("authToken", authToken);
        RxService.createApi(LoginApi.class)
                .getChangePwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<String>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<String>(context) {
                    @Override
                    protected void onSuccess(String response) {
                        if (response != null) {
                            // The server's String reply is passed on as is; only null is treated
                            // as a failure and shown as a message.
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
                        // The refresh state ends here regardless of which outcome branch ran
                        // before it.
                        getView().finishRefresh();
                    }
                });
    }
}
