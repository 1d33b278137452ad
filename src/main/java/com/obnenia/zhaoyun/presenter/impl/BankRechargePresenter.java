/*
 * Starts a bank top-up for the activity view and passes the result back to it. getRecharge puts
 * the amount, deposit type, bank code, fee, taker, a fixed type and a Base64 JSON directive into
 * the common parameter map and posts it through BankApi.getRecharge. The AuthData reply, an error
 * message or a null-data notice then goes to the view until the activity pauses.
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
import com.obnenia.zhaoyun.presenter.interfaces.IBankRechargePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IBankRechargeActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankRechargePresenter extends BaseActivityPresenter<IBankRechargeActivity> implements IBankRechargePresenter {

    @Override
    public void getRecharge(Context context, String trdAmt, String depositType, String bankCode, String merFee, String taker) {
        SkipSign<Object> skipSign = new SkipSign<>();
        skipSign.setDest("zylc-m");
        // The label 充值结果页面 (recharge result page) is serialized into the directive rather than
        // sent as its own field.
        skipSign.setUrl("充值结果页面");
        Map<String, String> map = G.getCommonMap();
        map.put("trdAmt",trdAmt );
        map.put("depositType",depositType);
        map.put("bankCode",bankCode);
        map.put("merFee",merFee);
        map.put("taker",taker);
        // type is always "1" in this request, and the caller cannot change it; every other value
        // is stored exactly as passed, with no parsing or range check, for example trdAmt "50.00".
        map.put("type","1");
        // URL_SAFE with NO_WRAP yields a single line of Base64 with no '+' or '/' characters.
        map.put("encodedDirective", Base64.encodeToString(JSON.toJSONBytes(skipSign), Base64.URL_SAFE | Base64.NO_WRAP));

        // subscribeOn puts the network call on the IO scheduler. bindUntilEvent(PAUSE) ends the
        // subscription when the activity pauses, so a reply arriving after that reaches none of
        // the callbacks below.
        RxService.createApi(BankApi.class)
                .getRecharge(map)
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
                            getView().showMessage("请求数据为null");
                        }
                    }

                    @Override
                    protected void onFailed(String message) {
                        // The failure text from the subscriber is shown unchanged.
                        getView().showMessage(message);
                    }

                    @Override
                    protected void onFinish() {
                        getView().finishRefresh();
                    }
                });

    }
}
