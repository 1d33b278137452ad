/*
 * Carries one page of an investor ranking: a list of entries plus the total page count, both
 * exactly as set. The nested Content is also Serializable, because serializing the outer object
 * writes every list element too, and a non-serializable element would raise
 * NotSerializableException.
 */
package com.obnenia.zhaoyun.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Investor ranking page. Serializable, as it is passed through an Intent.
 */
public class InvestRank implements Serializable {
    private List<Content> content;
    /**
     * Kept as text, so paging code parses it first, e.g. Integer.parseInt("3") gives 3 pages.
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
     * One investment: createdTime in milliseconds, account as a numeric string.
     */
    public static class Content implements Serializable {
        private String mobile;
        /**
         * A boxed Long, so it can be null, and unboxing null throws NullPointerException. Being
         * milliseconds, it goes straight into new Date(createdTime), but DateUtil expects seconds,
         * so it must be divided by 1000 first.
         */
        private Long createdTime;
        private String account;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(Long createdTime) {
            this.createdTime = createdTime;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
