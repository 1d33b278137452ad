/*
 * Represents one page of the user's borrowings: a list of RepayList rows and the total page count.
 * Every row field is a string; the money and rate come as numeric text and the time fields come
 * already formatted, so they can be shown directly but must be parsed to compare or sort.
 * repaymentStatus tells whether a row is still being repaid. Nothing here validates or derives
 * values; each getter returns exactly what was set, null included.
 */
package com.obnenia.zhaoyun.model.response;

import java.util.List;

/**
 * One page of the user's borrowings.
 */
public class RepayData {
    /**
     * Named list, not content as in the other paging classes, so code that reads pages generically
     * cannot use one accessor name for all of them.
     */
    private List<RepayList> list;
    /**
     * A string; parse it with Integer.parseInt before comparing it with the current page number.
     */
    private String totalPages;

    public List<RepayList> getList() {
        return list;
    }

    public void setList(List<RepayList> list) {
        this.list = list;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One borrowing; account and apr are numeric strings, times are preformatted, repaymentStatus
     * "4" means repaying.
     */
    public static class RepayList {
        /**
         * borrowId and repaymentId are independent fields; nothing here checks that they belong
         * together.
         */
        private String borrowId;
        private String borrowName;
        private String repaymentId;
        /**
         * Parse before use; Double.parseDouble fails on null or empty text.
         */
        private String account;
        private String apr;
        private String timeLimit;
        /**
         * Turning any of these preformatted times back into a timestamp needs
         * DateUtil.dateTimeToTimeStamp, which accepts only "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"
         * and returns 0 for any other text.
         */
        private String startTimeStr;
        private String getMoneyTimeStr;
        private String repaymentTimeStr;
        private String repaymentTimeYesStr;
        /**
         * Test with "4".equals(getRepaymentStatus()) so a null status is treated as not repaying
         * instead of throwing.
         */
        private String repaymentStatus;

        public String getBorrowId() {
            return borrowId;
        }

        public void setBorrowId(String borrowId) {
            this.borrowId = borrowId;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public String getRepaymentId() {
            return repaymentId;
        }

        public void setRepaymentId(String repaymentId) {
            this.repaymentId = repaymentId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public String getGetMoneyTimeStr() {
            return getMoneyTimeStr;
        }

        public void setGetMoneyTimeStr(String getMoneyTimeStr) {
            this.getMoneyTimeStr = getMoneyTimeStr;
        }

        public String getRepaymentTimeStr() {
            return repaymentTimeStr;
        }

        public void setRepaymentTimeStr(String repaymentTimeStr) {
            this.repaymentTimeStr = repaymentTimeStr;
        }

        public String getRepaymentTimeYesStr() {
            return repaymentTimeYesStr;
        }

        public void setRepaymentTimeYesStr(String repaymentTimeYesStr) {
            this.repaymentTimeYesStr = repaymentTimeYesStr;
        }

        public String getRepaymentStatus() {
            return repaymentStatus;
        }

        public void setRepaymentStatus(String repaymentStatus) {
            this.repaymentStatus = repaymentStatus;
        }
    }
}
