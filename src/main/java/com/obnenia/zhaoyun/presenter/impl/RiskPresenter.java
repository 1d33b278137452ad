/*
 * Submits questionnaire results through InvestApi.doRisk and passes the returned RiskData to the
 * IRiskTestActivity view. doRisk adds the score and the answers to the map from G.getCommonMap()
 * and runs the call on the IO scheduler. It observes on the main thread and drops the subscription
 * when the activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.InvestApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.model.response.RiskData;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IRiskPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IRiskTestActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RiskPresenter extends BaseActivityPresenter<IRiskTestActivity> implements IRiskPresenter {
    @Override
    public void doRisk(Context context, String userScore, String answers) {
        Map<String, String> map = G.getCommonMap();
        // userScore and answers are sent exactly as the caller built them; nothing here checks or
        // formats them.
        map.put("userScore", userScore);
        map.put("answers", answers);
        // ServerResponseFunc runs after the switch to the main thread. onErrorResumeNext hands
        // errors to HttpResponseFunc instead of letting them end the stream.
        RxService.createApi(InvestApi.class)
                .doRisk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(getView().<RiskData>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<RiskData>(context) {
                    @Override
                    protected void onSuccess(RiskData response) {
                        // A null RiskData is shown as a message and is not passed to
                        // getDataSuccess.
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
