/*
 * Wraps a single loan application record holding its status, amount, timing and any error message.
 * The outer class carries only that one object, and zxApply is null until set, so
 * getZxApply().getStatus() needs a null check first. Both classes are Serializable, so any field
 * type added to either must be serializable as well.
 */
package com.obnenia.zhaoyun.model.response;

import java.io.Serializable;

/**
 * Week-salary loan result. Serializable with its nested bean, as it is passed through an Intent.
 */
public class LoanWeekData implements Serializable {
    private ZxApply zxApply;

    public ZxApply getZxApply() {
        return zxApply;
    }

    public void setZxApply(ZxApply zxApply) {
        this.zxApply = zxApply;
    }

    /**
     * Loan application: status "0" success, "6" failure; times are milliseconds as strings.
     */
    public static class ZxApply implements Serializable {
        /**
         * Compare with "0".equals(getStatus()) rather than getStatus().equals("0") so a missing
         * status counts as not-success instead of throwing.
         */
        private String status;
        private String loanAmount;
        /**
         * Times are millisecond strings: Long.parseLong then new Date(ms) gives the moment, while
         * DateUtil.timeStampToDateTime takes seconds, so divide by 1000 first, e.g. "1000000"
         * becomes 1000.
         */
        private String expectedAccountTime;
        private String updateTime;
        private String createTime;
        private String errMsg;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getExpectedAccountTime() {
            return expectedAccountTime;
        }

        public void setExpectedAccountTime(String expectedAccountTime) {
            this.expectedAccountTime = expectedAccountTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }
    }
}
