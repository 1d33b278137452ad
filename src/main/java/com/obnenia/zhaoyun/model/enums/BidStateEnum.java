/*
 * Pairs bid status codes 0 to 12 with Chinese display labels, resolved through getByCode. The
 * labels cover review stages, fundraising, repayment, expiry, completion and the rejected or
 * failed outcomes.
 */
package com.obnenia.zhaoyun.model.enums;

public enum BidStateEnum {

    BidStateEnum(0, "待初审"),
    BidStateEnum1(1, "待复审"),
    BidStateEnum2(2, "募集中"),
    BidStateEnum3(3, "满标待审"),
    BidStateEnum4(4, "终审通过"),
    BidStateEnum5(5, "还款中"),
    BidStateEnum6(6, "已还款"),
    BidStateEnum7(7, "已经过期"),
    BidStateEnum8(8, "完成"),
    BidStateEnum9(9, "初审不通过"),
    BidStateEnum10(10, "复审不通过"),
    BidStateEnum11(11, "终审不通过"),
    BidStateEnum12(12, "流标");

    private int code;
    private String value;

    BidStateEnum(int code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Returns the first constant whose current code matches, or null for anything outside 0 to 12;
     * calling getValue on that null result throws NullPointerException.
     */
    public static BidStateEnum getByCode(int code) {
        for (BidStateEnum be : BidStateEnum.values()) {
            if (be.getCode() == code)
                return be;
        }
        return null;
    }

    /**
     * Mutates a constant shared by every caller, so a changed code also changes later getByCode
     * lookups.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
