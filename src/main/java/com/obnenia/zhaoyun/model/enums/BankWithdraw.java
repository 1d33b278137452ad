/*
 * Maps the integer codes 0 to 18 to bank display names for withdrawal, looked up through
 * getByCode. The numbering differs from BankRecharge. Code 2 here gives BankWithdraw2, while
 * BankRecharge.getByCode(2) gives BankRecharge3 with another bank name. A code must therefore be
 * resolved in the enum it was issued for.
 */
package com.obnenia.zhaoyun.model.enums;

/**
 * 提现银行的银行名称对应code
 */

public enum BankWithdraw {

    BankWithdraw(0, "中国工商银行"),
    BankWithdraw1(1, "中国银行"),
    BankWithdraw2(2, "中国农业银行"),
    BankWithdraw3(3, "中国建设银行"),
    BankWithdraw4(4, "招商银行"),
    BankWithdraw5(5, "民生银行"),
    BankWithdraw6(6, "中信银行"),
    BankWithdraw7(7, "广发银行"),
    BankWithdraw8(8, "兴业银行"),
    BankWithdraw9(9, "浦发银行"),
    BankWithdraw10(10, "中国储蓄邮政银行"),
    BankWithdraw11(11, "平安银行"),
    BankWithdraw12(12, "光大银行"),
    BankWithdraw13(13, "华夏银行"),
    BankWithdraw14(14, "北京银行"),
    BankWithdraw15(15, "南京银行"),
    BankWithdraw16(16, "上海银行"),
    BankWithdraw17(17, "浙商银行"),
    BankWithdraw18(18, "渤海银行");

    private int code;
    private String value;

    BankWithdraw(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changes the shared constant for the whole app; if two constants then share a code, getByCode
     * returns the one declared first.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Linear scan in declaration order; returns null for codes outside 0 to 18, so check for null
     * before calling getValue.
     */
    public static BankWithdraw getByCode(int code) {
        for (BankWithdraw be : BankWithdraw.values()) {
            if (be.getCode() == code)
                return be;
        }
        return null;
    }
}
