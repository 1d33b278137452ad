/*
 * Groups the repayment screen's JSON into nested static classes: BorrowInfo holds the balance and
 * repayment parts, and RepaymentInfo nests the Borrow being repaid. All are plain fields mapped by
 * name, so any missing part is null and reading getRepaymentInfo().getBorrow() needs a null check
 * at each step.
 */
package com.obnenia.zhaoyun.model.response;

/**
 * Repayment screen data: the user's balance and the repayment due. Times are milliseconds.
 */
public class BorrowInfo {
    /**
     * This is the nested UserAccount, not model.response.UserAccount, and it keeps only the usable
     * balance.
     */
    private UserAccount userAccount;
    private RepaymentInfo repaymentInfo;

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public RepaymentInfo getRepaymentInfo() {
        return repaymentInfo;
    }

    public void setRepaymentInfo(RepaymentInfo repaymentInfo) {
        this.repaymentInfo = repaymentInfo;
    }

    /**
     * Balance as a numeric string.
     */
    public static class UserAccount {
        /**
         * Kept as the server's text; converting it with new BigDecimal keeps an amount like
         * "100.50" exact where a double might not.
         */
        private String moneyUsable;

        public String getMoneyUsable() {
            return moneyUsable;
        }

        public void setMoneyUsable(String moneyUsable) {
            this.moneyUsable = moneyUsable;
        }
    }

    /**
     * Repayment due; createdTime and updatedTime may be null.
     */
    public static class RepaymentInfo {
        /**
         * The amount due, also text as sent.
         */
        private String repaymentAccount;
        private String borrowId;
        /**
         * Boxed Long so an absent time stays null instead of 0; unboxing a null one throws
         * NullPointerException.
         */
        private Long createdTime;
        private Long updatedTime;
        /**
         * In milliseconds, so one day is 86400000; divide by 1000 before any API that takes
         * seconds.
         */
        private Long repaymentTime;
        private Borrow borrow;

        public String getRepaymentAccount() {
            return repaymentAccount;
        }

        public void setRepaymentAccount(String repaymentAccount) {
            this.repaymentAccount = repaymentAccount;
        }

        public String getBorrowId() {
            return borrowId;
        }

        public void setBorrowId(String borrowId) {
            this.borrowId = borrowId;
        }

        public Long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(Long createdTime) {
            this.createdTime = createdTime;
        }

        public Long getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(Long updatedTime) {
            this.updatedTime = updatedTime;
        }

        public Long getRepaymentTime() {
            return repaymentTime;
        }

        public void setRepaymentTime(Long repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public Borrow getBorrow() {
            return borrow;
        }

        public void setBorrow(Borrow borrow) {
            this.borrow = borrow;
        }
    }

    /**
     * The loan being repaid.
     */
    public static class Borrow {
        private String borrowName;
        private String borrowNo;

        public String getBorrowName() {
            return borrowName;
        }

        public void setBorrowName(String borrowName) {
            this.borrowName = borrowName;
        }

        public String getBorrowNo() {
            return borrowNo;
        }

        public void setBorrowNo(String borrowNo) {
            this.borrowNo = borrowNo;
        }
    }
}
