/*
 * Submits a withdrawal for the activity view and reports the result to it. getWithdraw adds a
 * Base64 JSON directive, the amount and the user type to the common parameter map, then sends it
 * through BankApi.getWithdraw. AuthData, an error message or a null-data notice goes back to the
 * view on the main thread, and the subscription ends when the activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obnenia.zhaoyun.api.BankApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.requset.SkipSign;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IBankWithdrawPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IBankWithdrawActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankWithdrawPresenter extends BaseActivityPresenter<IBankWithdrawActivity> implements IBankWithdrawPresenter {

    @Override
    public void getWithdraw(Context context, String trdAmt, String userType) {
        Map<String, String> map = G.getCommonMap();
        SkipSign<Object> skipSign = new SkipSign<>();
        skipSign.setDest("zylc-m");
        // The label 提现结果页面 (withdrawal result page) is carried only inside the encoded directive.
        skipSign.setUrl("提现结果页面");
        map.put("encodedDirective", Base64.encodeToString(JSON.toJSONBytes(skipSign), Base64.URL_SAFE | Base64.NO_WRAP));
        map.put("trdAmt", trdAmt);
        // Unlike the recharge request, no bank code, fee or fixed type is sent here; trdAmt goes
        // in as the caller's string, for example "100.00", without any parsing.
        map.put("userType", userType);

        RxService.createApi(BankApi.class)
                .getWithdraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<AuthData>(context))
                .onErrorResumeNext(new HttpResponseFunc<AuthData>(context))
                .compose(getView().<AuthData>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<AuthData>(context) {
                    @Override
                    protected void onSuccess(AuthData response) {
                        if (response != null) {
                            getView().getDataSuccess(response);
                        } else {
                            // A null AuthData ends in the message 请求数据为null (requested data is
                            // null) instead of a success call.
                            getView().showMessage("请求数据为null");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        getView().showMessage(message);
                    }

                    @Override
                    protected void onFinish() {
                        // finishRefresh is called from the finish hook, apart from both the
                        // success and the failure branches.
                        getView().finishRefresh();
                    }
                });

    }
}
