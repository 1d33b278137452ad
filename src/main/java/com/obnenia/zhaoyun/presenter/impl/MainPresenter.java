/*
 * Runs two independent requests for the main activity: fetching update information and fetching
 * the user's account. Neither request adds parameters; getData() and getUserInfo() are called with
 * no arguments, unlike the map-based calls elsewhere. Each starts on an IO thread, delivers on the
 * main thread, and stops when the activity pauses. Both report through the view's showMessage and
 * finishRefresh, so if both run at once, each one's finish callback ends the refresh state
 * separately.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.UpdateApi;
import com.obnenia.zhaoyun.api.UserApi;
import com.obnenia.zhaoyun.base.BaseActivityPresenter;
import com.obnenia.zhaoyun.model.response.UpdateData;
import com.obnenia.zhaoyun.model.response.UserAccount;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IMainPresenter;
import com.obnenia.zhaoyun.ui.interfaces.IMainActivity;
import com.trello.rxlifecycle.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BaseActivityPresenter<IMainActivity> implements
        IMainPresenter {
    @Override
    public void getUpdateInfo(Context context) {
        // UpdateApi is a different service interface from UserApi; the two requests share only the
        // view.
        RxService.createApi(UpdateApi.class)
                .getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UpdateData>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<UpdateData>(context) {
                    @Override
                    protected void onSuccess(UpdateData response) {
                        if (response != null) {
                            // Update data goes to checkUpdateSuccess rather than getDataSuccess,
                            // which keeps the two responses apart on the view.
                            getView().checkUpdateSuccess(response);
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
    public void getUserInfo(Context context) {
        // User info is requested with no arguments at all, so any identification of the user has
        // to come from RxService or the API interface.
        RxService.createApi(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserAccount>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<UserAccount>(context) {
                    @Override
                    protected void onSuccess(UserAccount response) {
                        if (response != null) {
                            // getDataSuccess receives only non-null UserAccount; a null result
                            // shows the "data is null" message.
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
                        // Called for each of the two requests on its own, as described for the
                        // shared refresh state above.
                        getView().finishRefresh();
                    }
                });
    }
}
