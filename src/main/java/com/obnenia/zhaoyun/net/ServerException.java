/*
 * Unchecked exception carrying a server error code and message; ExceptionEngine copies both into
 * the ApiException it returns.
 */
package com.obnenia.zhaoyun.net;

/**
 * 服务器返回success为false时抛出，message为服务器的errMsg
 */
public class ServerException extends RuntimeException {
    public String code;
    public String message;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
