/*
 * Collects the account overview for a signed-in user: profile and article objects, money totals as
 * strings, risk assessment state and a deal-record flag. The nested objects are null until set, so
 * getUserInfo().getMobile() needs a null check. The annotated flag accepts either of two JSON
 * keys, so this one class reads responses that name that flag either way.
 */
package com.obnenia.zhaoyun.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Account overview: amounts are numeric strings, isRisk is "0", "1" or "2", userRiskGrade "1".."5".
 */
public class UserAccount {
    private UserInfo userInfo;
    private Article article;
    /**
     * All money fields are text and must be parsed before sums or comparisons; null or empty text
     * makes Double.parseDouble throw.
     */
    private String account;
    private String profitsTotal;
    private String moneyTotal;
    private String moneyUsable;
    private String totalRepayAccount;
    /**
     * Compare these codes with "0".equals(...) and similar; to order risk grades, parse them
     * first, e.g. Integer.parseInt("3") gives 3.
     */
    private String isRisk;
    private String userRiskGrade;
    /**
     * Gson reads this from "dealRecord" or, when that key is absent, from "isDealRecord"; if both
     * appear, the one processed last wins. Serializing writes only "dealRecord".
     */
    @SerializedName(value = "dealRecord", alternate = {"isDealRecord"})
    private boolean dealRecord;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProfitsTotal() {
        return profitsTotal;
    }

    public void setProfitsTotal(String profitsTotal) {
        this.profitsTotal = profitsTotal;
    }

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getMoneyUsable() {
        return moneyUsable;
    }

    public void setMoneyUsable(String moneyUsable) {
        this.moneyUsable = moneyUsable;
    }

    public String getTotalRepayAccount() {
        return totalRepayAccount;
    }

    public void setTotalRepayAccount(String totalRepayAccount) {
        this.totalRepayAccount = totalRepayAccount;
    }

    public String getIsRisk() {
        return isRisk;
    }

    public void setIsRisk(String isRisk) {
        this.isRisk = isRisk;
    }

    public String getUserRiskGrade() {
        return userRiskGrade;
    }

    public void setUserRiskGrade(String userRiskGrade) {
        this.userRiskGrade = userRiskGrade;
    }

    public boolean isDealRecord() {
        return dealRecord;
    }

    public void setDealRecord(boolean dealRecord) {
        this.dealRecord = dealRecord;
    }

    /**
     * User profile; realVerifyStatus is "1" or "0".
     */
    public static class UserInfo {
        /**
         * PatternMatchUtil.phoneReplace can mask this for display, turning an 11-digit number into
         * its first three and last four digits around "****".
         */
        private String mobile;
        /**
         * Test with "1".equals(getRealVerifyStatus()) so null counts as not verified.
         */
        private String realVerifyStatus;
        private String realName;
        private String idCard;
        private String thirdUserName;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealVerifyStatus() {
            return realVerifyStatus;
        }

        public void setRealVerifyStatus(String realVerifyStatus) {
            this.realVerifyStatus = realVerifyStatus;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getThirdUserName() {
            return thirdUserName;
        }

        public void setThirdUserName(String thirdUserName) {
            this.thirdUserName = thirdUserName;
        }
    }

    /**
     * Article name and link.
     */
    public static class Article {
        /**
         * Has the same two fields as HomeData.Articles but is a separate type.
         */
        private String name;
        private String jumpUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
