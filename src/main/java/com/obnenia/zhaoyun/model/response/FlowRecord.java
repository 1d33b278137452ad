/*
 * Maps one fund-flow reply: two totals and a page of records, nested as RechargeAndWithdrawList
 * and Content. Amounts and counts are strings and times and status are boxed types, so every
 * absent key reads as null.
 */
package com.obnenia.zhaoyun.model.response;

import java.util.List;

/**
 * Fund flow page: recharge and withdrawal totals (numeric strings) and one page of records.
 */
public class FlowRecord {
    /**
     * Totals are text as sent; convert them before summing or comparing.
     */
    private String allWithdrawMoney;
    private String allRechargeMoney;
    private RechargeAndWithdrawList rechargeAndWithdrawList;

    public String getAllWithdrawMoney() {
        return allWithdrawMoney;
    }

    public void setAllWithdrawMoney(String allWithdrawMoney) {
        this.allWithdrawMoney = allWithdrawMoney;
    }

    public String getAllRechargeMoney() {
        return allRechargeMoney;
    }

    public void setAllRechargeMoney(String allRechargeMoney) {
        this.allRechargeMoney = allRechargeMoney;
    }

    public RechargeAndWithdrawList getRechargeAndWithdrawList() {
        return rechargeAndWithdrawList;
    }

    public void setRechargeAndWithdrawList(RechargeAndWithdrawList rechargeAndWithdrawList) {
        this.rechargeAndWithdrawList = rechargeAndWithdrawList;
    }

    /**
     * One page of records; pages are zero-based.
     */
    public static class RechargeAndWithdrawList {
        /**
         * Null when the key is missing.
         */
        private List<Content> content;
        /**
         * Page count as text; with zero-based pages, "3" means pages 0, 1 and 2, so the last index
         * is Integer.parseInt(totalPages) - 1.
         */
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
         * One record: type "0".."13", createTime in milliseconds, status 1, 2, 5 or 7.
         */
        public static class Content {
            private String id;
            /**
             * A string code from "0" to "13", so compare it with equals, not ==.
             */
            private String type;
            /**
             * Boxed so a missing time is null; unboxing it in arithmetic would throw.
             */
            private Long createTime;
            private String money;
            /**
             * Comparing with status == 1 unboxes the Integer and throws on null, so check for null
             * first.
             */
            private Integer status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }
}
