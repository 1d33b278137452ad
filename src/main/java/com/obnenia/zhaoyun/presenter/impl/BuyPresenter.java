/*
 * Places an investment order for the activity view and reports the result to it. getBuy adds the
 * borrow id, amount, two optional-looking ids and a Base64 JSON directive to the common parameter
 * map and sends it through InvestApi.getTender. The AuthData reply, an error text or a null-data
 * notice is delivered to the view on the main thread, and the subscription is cut off at the
 * activity's pause.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.requset.SkipSign;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IBuyPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IBuyActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyPresenter extends BaseActivityPresenter<IBuyActivity> implements IBuyPresenter {
    @Override
    public void getBuy(Context context, String borrowId, String money, String hongbaoId, String couponId) {
        SkipSign<Object> skipSign = new SkipSign<>();
        skipSign.setDest("zylc-m");
        // The label 购买结果页面 (purchase result page) is sent inside encodedDirective, not as a
        // separate field.
        skipSign.setUrl("购买结果页面");
        Map<String, String> map = G.getCommonMap();
        map.put("borrowId", borrowId);
        map.put("money", money);
        map.put("hongbaoId", hongbaoId);
        // No check is made on hongbaoId or couponId, so both keys are always written with whatever
        // the caller passes; the same holds for money, which stays the caller's text.
        map.put("couponId",couponId);
        map.put("encodedDirective", Base64.encodeToString(JSON.toJSONBytes(skipSign), Base64.URL_SAFE | Base64.NO_WRAP));

        // The order call goes through getTender on InvestApi. Errors from the HTTP layer or from
        // ServerResponseFunc are both turned by HttpResponseFunc into the onFailed path.
        RxService.createApi(InvestApi.class)
                .getTender(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<AuthData>(context))
                .onErrorResumeNext(new HttpResponseFunc<AuthData>(context))
                .compose(getView().<AuthData>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<AuthData>(context) {
                    @Override
                    protected void onSuccess(AuthData response) {
                        // The view receives AuthData only when it is non-null; otherwise it gets
                        // the null-data message.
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
