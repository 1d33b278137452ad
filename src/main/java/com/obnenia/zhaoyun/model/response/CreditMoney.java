/*
 * Holds a credit quota response with the total and remaining limits as Strings. Callers must parse
 * both before comparing or doing arithmetic on them.
 */
package com.obnenia.zhaoyun.model.response;

public class CreditMoney {
//    剩余可用额度
    private String availableMoney;
//  总额度
    private String  authCreditLimit;

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public String getAuthCreditLimit() {
        return authCreditLimit;
    }

    public void setAuthCreditLimit(String authCreditLimit) {
        this.authCreditLimit = authCreditLimit;
    }
}
