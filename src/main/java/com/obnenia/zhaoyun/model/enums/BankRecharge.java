/*
 * Maps the integer codes 0 to 8 to bank display names for recharge, looked up through getByCode.
 * The codes follow declaration order without gaps, but the constant names skip numbers, so
 * BankRecharge3 carries code 2. Resolve by code, not by the digits in a name.
 */
package com.obnenia.zhaoyun.model.enums;

/**
 * 充值银行的银行名称对应code
 */

public enum BankRecharge {

    BankRecharge(0,"中国工商银行"),
    BankRecharge1(1,"中国银行"),
    BankRecharge3(2,"中国建设银行"),
    BankRecharge5(3,"中信银行"),
    BankRecharge6(4,"广发银行"),
    BankRecharge7(5,"兴业银行"),
    BankRecharge8(6,"浦发银行"),
    BankRecharge9(7,"平安银行"),
    BankRecharge10(8,"光大银行");

    private int code;
    private String value;

    BankRecharge(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so a new code here changes what getByCode
     * returns for every caller.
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
     * Scans values() in declaration order and returns the first match, or null for any code
     * outside 0 to 8, such as 9 or -1.
     */
    public static BankRecharge getByCode(int code) {
        for (BankRecharge be : BankRecharge.values()) {
            if (be.getCode() == code)
                return be;
        }
        return null;
    }
}
