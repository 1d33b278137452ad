/*
 * Pairs an authorisation code with its message; callers branch on code, so "0".equals(getCode())
 * keeps a null code from throwing.
 */
package com.obnenia.zhaoyun.model.response;

/**
 * Week-salary authorisation state: code "0", "1", "2" or "-1", with a message.
 */
public class SalaryAuth {
    private String code;
    private String errMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
