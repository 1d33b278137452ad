/*
 * Base subscriber that checks connectivity before a request starts and turns the RxJava callbacks
 * into three hooks. With no connected network, onStart unsubscribes and reports failure at once.
 * onError shows the ApiException message when there is one, so errors need mapping through
 * ExceptionEngine upstream to reach the user with a specific text.
 */
package com.obnenia.zhaoyun.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Subscriber;

/**
 * 请求的订阅者：先检查网络；成功时onSuccess后onFinish，失败时onFailed后onFinish
 */
public abstract class NetCheckerSubscriber<T> extends Subscriber<T> {

    private Context context;

    public NetCheckerSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // Unsubscribing in onStart, before the source is subscribed, stops the request from
            // being made, so no onNext, onError or onCompleted follows and onFinish runs only
            // once.
            unsubscribe();
            onFailed("网络不可用，请检查网络设置");
            onFinish();
        }
    }

    @Override
    public void onNext(T t) {
        // Runs once for each emitted item; a source that emits several items calls onSuccess
        // several times but onFinish only once, at completion.
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            // Any other throwable falls back to a generic message, so its details are not shown.
            onFailed(((ApiException) e).message);
        } else {
            onFailed("网络异常");
        }
        onFinish();
    }

    protected abstract void onSuccess(T response);

    protected abstract void onFailed(String message);

    protected abstract void onFinish();
}
