/*
 * Unwraps a BaseResponse to its data, throwing ServerException when getSuccess is false; inside an
 * RxJava map, that throw becomes the stream's error.
 */
package com.obnenia.zhaoyun.net;

import android.content.Context;

import com.obnenia.zhaoyun.base.BaseResponse;

import rx.functions.Func1;

public class ServerResponseFunc<T> implements Func1<BaseResponse<T>, T> {

    private Context context;

    public ServerResponseFunc(Context context) {
        this.context = context;
    }

    @Override
    public T call(BaseResponse<T> httpResponse) {
        if (!httpResponse.getSuccess()) {
            // At this point getSuccess() is false, so the code string is always "false", and the
            // server's text comes from getErrMsg.
            throw new ServerException(httpResponse.getSuccess() + "", httpResponse.getErrMsg());
        }

        return httpResponse.getData();
    }
}
