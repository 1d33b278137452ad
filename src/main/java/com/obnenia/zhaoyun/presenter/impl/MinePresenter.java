/*
 * Supplies a fragment view with the user's account and with third-party login authorisation data.
 * getUserInfo uses UserApi and getThirdLogin uses BankApi, and neither sends parameters. Both use
 * the same pipeline: IO scheduler for the request, main thread for delivery, and error fallback
 * before the subscriber. The stream is cut off when the fragment pauses. Each success goes to its
 * own view callback, while failures and the finish callback share showMessage and finishRefresh.
 */
package com.obnenia.zhaoyun.presenter.impl;

import android.content.Context;

import com.obnenia.zhaoyun.api.BankApi;
import com.obnenia.zhaoyun.api.UserApi;
import com.obnenia.zhaoyun.base.BaseFragmentPresenter;
import com.obnenia.zhaoyun.model.response.AuthData;
import com.obnenia.zhaoyun.model.response.UserAccount;
import com.obnenia.zhaoyun.net.HttpResponseFunc;
import com.obnenia.zhaoyun.net.NetCheckerSubscriber;
import com.obnenia.zhaoyun.net.RxService;
import com.obnenia.zhaoyun.net.ServerResponseFunc;
import com.obnenia.zhaoyun.presenter.interfaces.IMinePresenter;
import com.obnenia.zhaoyun.ui.interfaces.IMineFragment;
import com.trello.rxlifecycle.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePresenter extends BaseFragmentPresenter<IMineFragment> implements
        IMinePresenter {
    @Override
    public void getUserInfo(Context context) {
        // The request has no parameters and no common map; which account is returned depends on
        // what RxService attaches.
        RxService.createApi(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<UserAccount>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<UserAccount>(context) {
                    @Override
                    protected void onSuccess(UserAccount response) {
                        if (response != null) {
                            // Only a non-null account reaches getDataSuccess.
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
    public void getThirdLogin(Context context) {
        // The third-party login data comes from BankApi rather than UserApi and is mapped to
        // AuthData.
        RxService.createApi(BankApi.class)
                .getThirdLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ServerResponseFunc<AuthData>(context))
                .onErrorResumeNext(new HttpResponseFunc(context))
                .compose(this.getView().bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new NetCheckerSubscriber<AuthData>(context) {
                    @Override
                    protected void onSuccess(AuthData response) {
                        if (response != null) {
                            // getThirdSuccess receives the AuthData; a null result falls through
                            // to the message branch, so the view never sees null here.
                            getView().getThirdSuccess(response);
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
                        // Both requests end in the same finishRefresh, so if they overlap, the
                        // first one to finish already clears the refresh state.
                        getView().finishRefresh();
                    }
                });
    }
}
