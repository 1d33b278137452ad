/*
 * Submits a real-name verification request for the activity view and reports the outcome back to
 * it. getAuthInfo adds the identity fields and a Base64-encoded JSON directive to the map from
 * G.getCommonMap, then sends it through UserApi.getAuth. The parsed AuthData, an error message, or
 * a null-data notice is then routed to the view, and the subscription is tied to the activity's
 * pause event.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obnenia.zhaoyun.api.UserApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.requset.SkipSign;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IAuthPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IAuthActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthPresenter extends BaseActivityPresenter<IAuthActivity> implements IAuthPresenter {

    @Override
    public void getAuthInfo(Context context, String mobileNo, String identNo, String realName, String userType) {
        SkipSign<Object> skipSign = new SkipSign<>();
        // The url field holds the label 实名认证页面 (real-name verification page), not a web address;
        // it reaches the server only inside encodedDirective.
        skipSign.setDest("zylc-m");
        skipSign.setUrl("实名认证页面");
        Map<String, String> map = G.getCommonMap();
        map.put("mobileNo",mobileNo );
        map.put("identNo",identNo);
        map.put("realName",realName);
        map.put("userType", userType);
        // fastjson turns skipSign into JSON bytes, and Android Base64 encodes them with URL_SAFE
        // ('-' and '_' instead of '+' and '/') and NO_WRAP (no line breaks), so the directive is
        // one unbroken line.
        map.put("encodedDirective", Base64.encodeToString(JSON.toJSONBytes(skipSign), Base64.URL_SAFE | Base64.NO_WRAP));

        // The request runs on the IO scheduler, while map, placed after observeOn, runs
        // ServerResponseFunc on the main thread. Because onErrorResumeNext sits below map, a
        // failure while converting the response also goes to HttpResponseFunc.
        RxService.createApi(UserApi.class)
                .getAuth(map)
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
                            // A null payload never reaches getDataSuccess; the view instead shows
                            // 请求数据为null (requested data is null).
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
