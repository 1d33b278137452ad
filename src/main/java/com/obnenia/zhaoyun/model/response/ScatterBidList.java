/*
 * Holds one page of bids plus the total page count. Each Content row keeps the bid's name, status,
 * rate, term and amounts as strings, along with an award flag. Callers read status to tell open
 * bids from the rest and parse the numeric strings before computing with them. There are only
 * getters and setters, so nothing is derived or checked here.
 */
package com.obnenia.zhaoyun.model.response;

import java.util.List;

/**
 * One page of bids.
 */
public class ScatterBidList {
    /**
     * Null until set; an empty list and a null list both mean no rows to show.
     */
    private List<Content> content;
    private String totalPages;

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One bid: status "2" means open; amounts and rates are numeric strings.
     */
    public static class Content {
        private String id;
        private String borrowName;
        /**
         * Compare with "2".equals(getStatus()) so a null status counts as not open instead of
         * throwing.
         */
        private String status;
        private String apr;
        private String timeLimit;
        /**
         * A primitive, so it is false when never set. awardInterest is a separate string and
         * nothing here keeps the two consistent, so awardInterest may hold text even when award is
         * false.
         */
        private boolean award;
        private String awardInterest;
        /**
         * These three numeric strings are stored independently as given; none is computed from the
         * others, and each must be parsed before arithmetic.
         */
        private String surplusMoney;
        private String account;
        private String proportion;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBorrowName() {
            return borrowName;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public boolean isAward() {
            return award;
        }

        public void setAward(boolean award) {
            this.award = award;
        }

        public String getAwardInterest() {
            return awardInterest;
        }

        public void setAwardInterest(String awardInterest) {
            this.awardInterest = awardInterest;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        public void setSurplusMoney(String surplusMoney) {
            this.surplusMoney = surplusMoney;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
