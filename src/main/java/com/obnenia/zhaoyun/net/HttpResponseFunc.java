/*
 * Maps any failure in an RxJava stream to an error Observable built by
 * ExceptionEngine.handleException, so subscribers receive the converted error instead of the raw
 * throwable. An HTTP 401 additionally calls G.logout and starts LoginActivity from the stored
 * context before the error is passed on.
 */
package com.obnenia.zhaoyun.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obnenia.zhaoyun.activity.LoginActivity;
import com.obnenia.zhaoyun.constant.G;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {

    private Context context;

    public HttpResponseFunc(Context context) {
        this.context = context;
    }

    @Override
    public Observable<T> call(Throwable t) {
        //Response Http异常，网络异常拦截
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            if (httpException.code()==401){
                Log.e("401","未授权");
                G.logout();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
        // Every throwable, 401 or not, still reaches the subscriber as an error.
        return Observable.error(ExceptionEngine.handleException(t));
    }

}
