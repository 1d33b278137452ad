/*
 * Sends the user's feedback text and reports the server's reply to the activity view. getFeedback
 * adds content to the common parameter map, calls UserApi.getFeedback, and expects a plain String
 * payload. The reply, an error message or a null-data notice is shown on the main thread until the
 * activity pauses.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.UserApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.constant.G;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IFeedbackPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IFeedbackActivity;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenter extends BaseActivityPresenter<IFeedbackActivity> implements IFeedbackPresenter {
    @Override
    public void getFeedback(Context context, String content) {
        Map<String, String> map = G.getCommonMap();
        // content is stored as given, with no length or emptiness check here, so an empty string
        // is submitted unchanged.
        map.put("content", content);

        RxService.createApi(UserApi.class)
                .getFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<String>(context))
                .onErrorResumeNext(new HttpResponseFunc<String>(context))
                .compose(getView().<String>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<String>(context) {
                    @Override
                    protected void onSuccess(String response) {
                        // Only a null String is rejected; an empty reply "" still reaches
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
                        // finishRefresh runs from the finish hook, whichever way the request
                        // ended.
                        getView().finishRefresh();
                    }
                });
    }
}
