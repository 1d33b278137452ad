/*
 * Carries the outcome of a money operation: a status code, two optional timestamps and an error
 * message. The class only stores them and gives the codes no meaning.
 */
package com.obnenia.zhaoyun.model.response;

/**
 * Result of a money operation: status "0", "1", "2", "5" or "7"; times are milliseconds and may be
 * null.
 */
public class ResultData {
    private String status;
    /**
     * Both times are boxed Longs, so unboxing a null one throws NullPointerException; check for
     * null before new Date(...) or arithmetic.
     */
    private Long createdTime;
    private Long time;
    private String errMsg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
