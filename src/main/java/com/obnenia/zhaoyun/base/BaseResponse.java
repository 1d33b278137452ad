/*
 * Generic envelope the JSON reply is mapped into by field name, so a key that is missing leaves
 * success false and errMsg and data null.
 */
package com.obnenia.zhaoyun.base;

/**
 * 功能：接口返回的统一包装 {success, errMsg, data}
 * 包名：com.obnenia.zhaoyun.base
 */
public class BaseResponse<T> {

    private boolean success;
    private String errMsg;
    private T data;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
