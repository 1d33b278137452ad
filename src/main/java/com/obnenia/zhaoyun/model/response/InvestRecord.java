/*
 * Holds one page of the user's investment records, where each Content row also tells a multi-type
 * list adapter which layout to draw. The adapter calls getItemType for every row, and that method
 * folds the raw type into 0, 1 or 2, so an unexpected value still maps to a layout that exists.
 * totalPages lets the caller decide whether another page can be requested.
 */
package com.obnenia.zhaoyun.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the user's investment records.
 */
public class InvestRecord {
    /**
     * Null until set, so a caller appending rows from a page must check it before iterating.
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
     * One record. type picks the row layout: 0 or 1 (investing) the plain row, 2 (ended) the row
     * with income; any other value shows as 0.
     */
    public static class Content implements MultiItemEntity {
        private String borrowId;
        private String borrowName;
        /**
         * Amounts, rate and income are all text and must be parsed before any sum or comparison.
         */
        private String money;
        private String numberOfDays;
        private String apr;
        private String interestTime;
        private String backAccountTime;
        private String income;
        /**
         * A primitive int, so it is 0 when never set, and getItemType then returns 0.
         */
        private int type;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNumberOfDays() {
            return numberOfDays;
        }

        public void setNumberOfDays(String numberOfDays) {
            this.numberOfDays = numberOfDays;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public String getInterestTime() {
            return interestTime;
        }

        public void setInterestTime(String interestTime) {
            this.interestTime = interestTime;
        }

        public String getBackAccountTime() {
            return backAccountTime;
        }

        public void setBackAccountTime(String backAccountTime) {
            this.backAccountTime = backAccountTime;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns type only when it is 1 or 2; every other value, 0 and negatives included, gives
         * 0. Examples: type 2 returns 2, type 3 returns 0, type -1 returns 0. A new layout needs
         * both this condition and the adapter's layout registration changed, or its rows fall back
         * to layout 0.
         */
        @Override
        public int getItemType() {
            return type == 1 || type == 2 ? type : 0;
        }
    }
}
