/*
 * Response model that Gson fills from JSON: a borrow record with its image list, an employee
 * profile, and top-level login, verification and usable-money values. Gson binds by Java field
 * name, so renaming a field without @SerializedName leaves it at its default (null, 0 or false).
 * Numeric-looking values such as rate, moneyUsable and age are Strings that callers must parse.
 * Object-typed fields receive whatever JSON shape arrives. Accessors only copy references; nothing
 * is validated or derived.
 */
package com.obnenia.zhaoyun.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ECDetail {
    /**
     * borrowDetail : {"valueDate":null,"returnDate":null,"remainder":0,"rate":"0.0045"}
     * employee : {"gender":"1","job":"客户经理","age":"35","zxCount":"1","overdueCount":"3"}
     */

    private BorrowDetailBean borrowDetail;
    /**
     * Stays null when the JSON has no employee key, so check getEmployee() for null before reading
     * its fields.
     */
    private Employee employee;

    /**
     * Primitive boolean: a missing or null loginStatus key leaves it false, so false also covers
     * an absent value.
     */
    private boolean loginStatus;
    /**
     * Gson stores a JSON number here as text, e.g. 1200.5 becomes "1200.5". Parse it with new
     * BigDecimal to keep that exact value.
     */
    private String moneyUsable;
    /**
     * A status code kept as text; compare it with equals, since == checks identity, and allow for
     * null when the key is absent.
     */
    private String realVerifyStatus;

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    /**
     * Returns the same field as getLoginStatus below, so either may be called; Gson reads the
     * field directly and uses neither.
     */
    public boolean isLoginStatus() {
        return loginStatus;
    }

    public boolean getLoginStatus() {
        return this.loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getMoneyUsable() {
        return moneyUsable;
    }

    public void setMoneyUsable(String moneyUsable) {
        this.moneyUsable = moneyUsable;
    }

    public String getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public void setRealVerifyStatus(String realVerifyStatus) {
        this.realVerifyStatus = realVerifyStatus;
    }

    public BorrowDetailBean getBorrowDetail() {
        return borrowDetail;
    }

    public void setBorrowDetail(BorrowDetailBean borrowDetail) {
        this.borrowDetail = borrowDetail;
    }


    /**
     * Every profile value is a String, so a count such as "3" needs Integer.parseInt, which throws
     * NumberFormatException on empty or non-numeric text.
     */
    public static class Employee {
        /**
         * gender : 1
         * job : 客户经理
         * age : 35
         * zxCount : 1
         * overdueCount : 3
         */

        private String gender;
        /**
         * Not in the sample above, so it stays null whenever the server leaves it out.
         */
        private String name;
        private String job;
        private String age;
        private String zxCount;
        /**
         * Like zxCount and age, this is text; convert it before comparing, because "10" sorts
         * before "3" as a String.
         */
        private String overdueCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getOverdueCount() {
            return overdueCount;
        }

        public void setOverdueCount(String overdueCount) {
            this.overdueCount = overdueCount;
        }

        public String getZxCount() {
            return zxCount;
        }

        public void setZxCount(String zxCount) {
            this.zxCount = zxCount;
        }
    }

    /**
     * Borrow record with a wide mix of types; the sample above shows only four keys, and every
     * other field keeps its default when its key is absent.
     */
    public static class BorrowDetailBean {
        /**
         * valueDate : null
         * returnDate : null
         * remainder : 0
         * rate : 0.0045
         */

        @SerializedName("id")
        private int id;
        private int userId;
        private String borrowName;
        private String borrowNo;
        /**
         * Object fields take Gson's generic shapes: numbers arrive as Double, objects as maps,
         * arrays as lists. A cast such as (Integer) getApplyId() therefore throws
         * ClassCastException.
         */
        private Object applyId;
        /**
         * Plain int with no enum tie shown here; a fractional JSON value makes Gson throw
         * JsonSyntaxException.
         */
        private int status;
        private int flowType;
        private int hits;
        private String litpic;
        private int source;
        private int borrowType;
        private int isNovice;
        private Object verifyTime;
        /**
         * A String, unlike the int fields beside it, so a value such as 10.5 is accepted here but
         * would fail parsing in repaymentYesaccount.
         */
        private String repaymentAccount;
        private int repaymentYesaccount;
        private int repaymentYesinterest;
        /**
         * Gson matches the JSON key "isDay" to this field; the accessors are named isIsDay and
         * setIsDay.
         */
        private boolean isDay;
        private int repaymentStyle;
        private int account;
        private int accountYes;
        /**
         * Repeats the field name, so the key stays "apr" even if the field is renamed.
         */
        @SerializedName("apr")
        private String apr;
        private int timeLimit;
        private int numberOfDays;
        private int lowestAccount;
        /**
         * Kept as text while lowestAccount is an int, so the two need parsing before any range
         * check.
         */
        private String mostAccount;
        private int validTime;
        /**
         * These time values are long because an int field would make Gson reject values above
         * 2147483647.
         */
        private long publishStartTime;
        private long publishEndTime;
        private boolean award;
        private int awardInterest;
        private int tranId;
        private boolean isOrient;
        private Object orientPwd;
        private boolean recommend;
        private int borrowFee;
        /**
         * Primitive booleans, like the flags that follow, read as false whenever their keys are
         * missing.
         */
        private boolean automaticBid;
        private boolean isRedpacket;
        private boolean isRateRises;
        private String extensionLanguage;
        private boolean isShow;
        private String introduce;
        private String guaranteePc;
        private String guaranteeApp;
        private int version;
        private Object extInfo;
        private Object ext1;
        private Object ext2;
        private Object ext3;
        private long updatedTime;
        private long createdTime;
        private Object cashbackId;
        private Object interestTime;
        private String investDate;
        /**
         * The sample shows null for valueDate and returnDate, so both getters can return null.
         */
        private String valueDate;
        private String returnDate;
        private int remainder;
        /**
         * Kept as text, e.g. "0.0045"; new BigDecimal(rate) keeps it exact, while
         * Double.parseDouble gives a binary approximation.
         */
        private String rate;
        /**
         * Gson leaves this null, not empty, when the key is absent, so check for null before
         * iterating.
         */
        private List<ImgUrls> imgUrls;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public Object getApplyId() {
            return applyId;
        }

        public void setApplyId(Object applyId) {
            this.applyId = applyId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFlowType() {
            return flowType;
        }

        public void setFlowType(int flowType) {
            this.flowType = flowType;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getBorrowType() {
            return borrowType;
        }

        public void setBorrowType(int borrowType) {
            this.borrowType = borrowType;
        }

        public int getIsNovice() {
            return isNovice;
        }

        public void setIsNovice(int isNovice) {
            this.isNovice = isNovice;
        }

        public Object getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(Object verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getRepaymentAccount() {
            return repaymentAccount;
        }

        public void setRepaymentAccount(String repaymentAccount) {
            this.repaymentAccount = repaymentAccount;
        }

        public int getRepaymentYesaccount() {
            return repaymentYesaccount;
        }

        public void setRepaymentYesaccount(int repaymentYesaccount) {
            this.repaymentYesaccount = repaymentYesaccount;
        }

        public int getRepaymentYesinterest() {
            return repaymentYesinterest;
        }

        public void setRepaymentYesinterest(int repaymentYesinterest) {
            this.repaymentYesinterest = repaymentYesinterest;
        }

        /**
         * Named isIsDay because the field is isDay; renaming the field alone would change its JSON
         * key.
         */
        public boolean isIsDay() {
            return isDay;
        }

        public void setIsDay(boolean isDay) {
            this.isDay = isDay;
        }

        public int getRepaymentStyle() {
            return repaymentStyle;
        }

        public void setRepaymentStyle(int repaymentStyle) {
            this.repaymentStyle = repaymentStyle;
        }

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public int getAccountYes() {
            return accountYes;
        }

        public void setAccountYes(int accountYes) {
            this.accountYes = accountYes;
        }

        public String getApr() {
            return apr;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public int getNumberOfDays() {
            return numberOfDays;
        }

        public void setNumberOfDays(int numberOfDays) {
            this.numberOfDays = numberOfDays;
        }

        public int getLowestAccount() {
            return lowestAccount;
        }

        public void setLowestAccount(int lowestAccount) {
            this.lowestAccount = lowestAccount;
        }

        public String getMostAccount() {
            return mostAccount;
        }

        public void setMostAccount(String mostAccount) {
            this.mostAccount = mostAccount;
        }

        public int getValidTime() {
            return validTime;
        }

        public void setValidTime(int validTime) {
            this.validTime = validTime;
        }

        public long getPublishStartTime() {
            return publishStartTime;
        }

        public void setPublishStartTime(long publishStartTime) {
            this.publishStartTime = publishStartTime;
        }

        public long getPublishEndTime() {
            return publishEndTime;
        }

        public void setPublishEndTime(long publishEndTime) {
            this.publishEndTime = publishEndTime;
        }

        public boolean isAward() {
            return award;
        }

        public void setAward(boolean award) {
            this.award = award;
        }

        public int getAwardInterest() {
            return awardInterest;
        }

        public void setAwardInterest(int awardInterest) {
            this.awardInterest = awardInterest;
        }

        public int getTranId() {
            return tranId;
        }

        public void setTranId(int tranId) {
            this.tranId = tranId;
        }

        public boolean isIsOrient() {
            return isOrient;
        }

        public void setIsOrient(boolean isOrient) {
            this.isOrient = isOrient;
        }

        public Object getOrientPwd() {
            return orientPwd;
        }

        public void setOrientPwd(Object orientPwd) {
            this.orientPwd = orientPwd;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public int getBorrowFee() {
            return borrowFee;
        }

        public void setBorrowFee(int borrowFee) {
            this.borrowFee = borrowFee;
        }

        public boolean isAutomaticBid() {
            return automaticBid;
        }

        public void setAutomaticBid(boolean automaticBid) {
            this.automaticBid = automaticBid;
        }

        public boolean isIsRedpacket() {
            return isRedpacket;
        }

        public void setIsRedpacket(boolean isRedpacket) {
            this.isRedpacket = isRedpacket;
        }

        public boolean isIsRateRises() {
            return isRateRises;
        }

        public void setIsRateRises(boolean isRateRises) {
            this.isRateRises = isRateRises;
        }

        public String getExtensionLanguage() {
            return extensionLanguage;
        }

        public void setExtensionLanguage(String extensionLanguage) {
            this.extensionLanguage = extensionLanguage;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getGuaranteePc() {
            return guaranteePc;
        }

        public void setGuaranteePc(String guaranteePc) {
            this.guaranteePc = guaranteePc;
        }

        public String getGuaranteeApp() {
            return guaranteeApp;
        }

        public void setGuaranteeApp(String guaranteeApp) {
            this.guaranteeApp = guaranteeApp;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public Object getExtInfo() {
            return extInfo;
        }

        public void setExtInfo(Object extInfo) {
            this.extInfo = extInfo;
        }

        public Object getExt1() {
            return ext1;
        }

        public void setExt1(Object ext1) {
            this.ext1 = ext1;
        }

        public Object getExt2() {
            return ext2;
        }

        public void setExt2(Object ext2) {
            this.ext2 = ext2;
        }

        public Object getExt3() {
            return ext3;
        }

        public void setExt3(Object ext3) {
            this.ext3 = ext3;
        }

        public long getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(long updatedTime) {
            this.updatedTime = updatedTime;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public Object getCashbackId() {
            return cashbackId;
        }

        public void setCashbackId(Object cashbackId) {
            this.cashbackId = cashbackId;
        }

        public Object getInterestTime() {
            return interestTime;
        }

        public void setInterestTime(Object interestTime) {
            this.interestTime = interestTime;
        }

        public String getInvestDate() {
            return investDate;
        }

        public void setInvestDate(String investDate) {
            this.investDate = investDate;
        }

        public String getValueDate() {
            return valueDate;
        }

        public void setValueDate(String valueDate) {
            this.valueDate = valueDate;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public int getRemainder() {
            return remainder;
        }

        public void setRemainder(int remainder) {
            this.remainder = remainder;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public List<ImgUrls> getImgUrls() {
            return imgUrls;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * through getImgUrls.
         */
        public void setImgUrls(List<ImgUrls> imgUrls) {
            this.imgUrls = imgUrls;
        }

        /**
         * Only this nested class is Serializable. Its Object fields must hold serializable values
         * when it is written, or serialization throws NotSerializableException.
         */
        public static class ImgUrls implements Serializable {
            private int id;
            private int commonId;
            private int category;
            private int type;
            /**
             * Any JSON type can land here; a string arrives as String and a number as Double.
             */
            private Object description;
            private String route;
            private Object operatePerson;
            private long operateTime;
            /**
             * Object here while createdTime is long, so a numeric value arrives as Double. Read it
             * through Number, e.g. ((Number) getUpdatedTime()).longValue().
             */
            private Object updatedTime;
            private long createdTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCommonId() {
                return commonId;
            }

            public void setCommonId(int commonId) {
                this.commonId = commonId;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public String getRoute() {
                return route;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public Object getOperatePerson() {
                return operatePerson;
            }

            public void setOperatePerson(Object operatePerson) {
                this.operatePerson = operatePerson;
            }

            public long getOperateTime() {
                return operateTime;
            }

            public void setOperateTime(long operateTime) {
                this.operateTime = operateTime;
            }

            /**
             * Returns the raw Object, which may be null, a Double or another JSON shape, so check
             * its type before casting.
             */
            public Object getUpdatedTime() {
                return updatedTime;
            }

            public void setUpdatedTime(Object updatedTime) {
                this.updatedTime = updatedTime;
            }

            /**
             * A primitive long, so a missing key reads as 0.
             */
            public long getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
