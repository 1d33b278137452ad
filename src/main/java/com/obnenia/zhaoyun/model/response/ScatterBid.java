/*
 * Holds one response: a boolean login flag, two status and money values kept as strings, and a
 * nested BorrowDetail object with the record's details. Every member is a private field with a
 * plain getter and setter, so nothing is validated, converted or defaulted here, and unset fields
 * stay null (false for loginStatus). A reader reaches the details through getBorrowDetail and then
 * the nested getters.
 */
package com.obnenia.zhaoyun.model.response;

public class ScatterBid {

    /**
     * A primitive boolean, so a fresh object reads false rather than null when the value was never
     * set; its getter uses the get prefix, not is.
     */
    private boolean loginStatus;
    /**
     * Kept as text, not a boolean or enum, so comparisons must match the exact string that was
     * stored.
     */
    private String realVerifyStatus;
    /**
     * A money amount held as a String, so arithmetic needs parsing by the caller, and a missing
     * value is null, not zero.
     */
    private String moneyUsable;
    /**
     * Null until set, so callers must check it before using the nested getters.
     */
    private BorrowDetail borrowDetail;

    public boolean getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public void setRealVerifyStatus(String realVerifyStatus) {
        this.realVerifyStatus = realVerifyStatus;
    }

    public String getMoneyUsable() {
        return moneyUsable;
    }

    public void setMoneyUsable(String moneyUsable) {
        this.moneyUsable = moneyUsable;
    }

    public BorrowDetail getBorrowDetail() {
        return borrowDetail;
    }

    public void setBorrowDetail(BorrowDetail borrowDetail) {
        this.borrowDetail = borrowDetail;
    }

    /**
     * A static nested class, so it can be created without a ScatterBid instance and is referred to
     * as ScatterBid.BorrowDetail. All thirty fields are Strings, including those whose names
     * suggest numbers or times, so any ordering, summing or date handling needs parsing by the
     * caller.
     */
    public static class BorrowDetail{

        private String id;
         private String borrowName;
         private String borrowNo;
         private String status;
         private String litpic;
         /**
          * account and accountYes are separate strings; this class computes no difference or ratio
          * between them, nor between either of them and surplusMoney or proportion.
          */
         private String account;
         private String accountYes;
         private String apr;
         /**
          * Exposed only through getTimeLimit and setTimeLimit, not getNumberOfDays, so code that
          * maps by field name sees numberOfDays, while code that maps through accessors sees
          * timeLimit.
          */
         private String numberOfDays;
         /**
          * lowestAmount and mostAmount are independent strings; nothing here checks that one does
          * not exceed the other.
          */
         private String lowestAmount;
         private String mostAmount;
         private String validTime;
         private String publishStartTime;
         private String tranId;
         private String recommend;
         private String show;
         private String updatedTime;
         private String createdTime;
         private String interestTime;
         /**
          * A flag-like value kept as a string with a get prefix (getIsIdCard), so accessor-based
          * mapping names the property isIdCard rather than idCard; isMobile below follows the same
          * pattern.
          */
         private String isIdCard;
         private String realName;
         private String occupation;
         private String isMobile;
         private String age;
         private String gender;
         private String sesameCredit;
         private String overdueTimes;
         private String loanTimes;
         private String surplusMoney;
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

        public String getBorrowNo() {
            return borrowNo;
        }

        public void setBorrowNo(String borrowNo) {
            this.borrowNo = borrowNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountYes() {
            return accountYes;
        }

        public void setAccountYes(String accountYes) {
            this.accountYes = accountYes;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        /**
         * Returns the numberOfDays field; the property name and field name differ, so renaming
         * either side changes which name serializers or callers see.
         */
        public String getTimeLimit() {
            return numberOfDays;
        }

        /**
         * Writes numberOfDays; there is no other setter for that field.
         */
        public void setTimeLimit(String timeLimit) {
            numberOfDays = timeLimit;
        }

        public String getLowestAmount() {
            return lowestAmount;
        }

        public void setLowestAmount(String lowestAmount) {
            this.lowestAmount = lowestAmount;
        }

        public String getMostAmount() {
            return mostAmount;
        }

        public void setMostAmount(String mostAmount) {
            this.mostAmount = mostAmount;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public String getPublishStartTime() {
            return publishStartTime;
        }

        public void setPublishStartTime(String publishStartTime) {
            this.publishStartTime = publishStartTime;
        }

        public String getTranId() {
            return tranId;
        }

        public void setTranId(String tranId) {
            this.tranId = tranId;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getInterestTime() {
            return interestTime;
        }

        public void setInterestTime(String interestTime) {
            this.interestTime = interestTime;
        }

        public String getIsIdCard() {
            return isIdCard;
        }

        public void setIsIdCard(String isIdCard) {
            this.isIdCard = isIdCard;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getIsMobile() {
            return isMobile;
        }

        public void setIsMobile(String isMobile) {
            this.isMobile = isMobile;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getSesameCredit() {
            return sesameCredit;
        }

        public void setSesameCredit(String sesameCredit) {
            this.sesameCredit = sesameCredit;
        }

        public String getOverdueTimes() {
            return overdueTimes;
        }

        public void setOverdueTimes(String overdueTimes) {
            this.overdueTimes = overdueTimes;
        }

        public String getLoanTimes() {
            return loanTimes;
        }

        public void setLoanTimes(String loanTimes) {
            this.loanTimes = loanTimes;
        }

        public String getSurplusMoney() {
            return surplusMoney;
        }

        public void setSurplusMoney(String surplusMoney) {
            this.surplusMoney = surplusMoney;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

}
