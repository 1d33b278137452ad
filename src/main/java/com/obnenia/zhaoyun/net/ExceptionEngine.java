/*
 * Maps any throwable from a request to an ApiException with a string code and a user-facing
 * message. The checks run in order: HTTP errors, server-reported errors, parse errors, connection
 * failures, then timeouts, and anything else is unknown. The first instanceof that matches wins.
 * Server errors keep the server's own code and message, while all other cases get one of the
 * constants below.
 */
package com.obnenia.zhaoyun.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 把各种异常转成带提示信息的ApiException
 */
public class ExceptionEngine {

    /**
     * Kept as strings so they share the code field with server-supplied codes from
     * ServerException.
     */
    public static final String UNKNOWN = "1000";
    public static final String PARSE_ERROR = "1001";
    public static final String NETWORD_ERROR = "1002";
    public static final String HTTP_ERROR = "1003";

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            ex = new ApiException(e, HTTP_ERROR);
            ex.message = "网络异常";
        } else if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            // Code and message come straight from the server, so they are not among these
            // constants.
            ex = new ApiException(se, se.code);
            ex.message = se.message;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, NETWORD_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, NETWORD_ERROR);
            ex.message = "连接超时";
        } else {
            ex = new ApiException(e, UNKNOWN);
            ex.message = "网络异常";
        }
        return ex;
    }
}
