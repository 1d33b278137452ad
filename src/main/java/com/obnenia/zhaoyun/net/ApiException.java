/*
 * Wraps a throwable with a string code; the public message field starts null.
 */
package com.obnenia.zhaoyun.net;

/**
 * 对于异常的包装类
 */
public class ApiException extends Exception {
    public String code;
    public String message;

    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }
}
