/*
 * Login response carrying three status flags as Strings: email binding, real-name verification and
 * card binding. The codes are never parsed, so compare them with equals and expect null for any
 * key the server omits.
 */
package com.obnenia.zhaoyun.model.response;

public class LoginData {

    /**
     * emailBindingStatus : 1
     * realVerifyStatus : 1
     * cardBindingStatus : 1
     */

    private String emailBindingStatus;
    private String realVerifyStatus;
    private String cardBindingStatus;

    public String getEmailBindingStatus() {
        return emailBindingStatus;
    }

    public void setEmailBindingStatus(String emailBindingStatus) {
        this.emailBindingStatus = emailBindingStatus;
    }

    public String getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public void setRealVerifyStatus(String realVerifyStatus) {
        this.realVerifyStatus = realVerifyStatus;
    }

    public String getCardBindingStatus() {
        return cardBindingStatus;
    }

    public void setCardBindingStatus(String cardBindingStatus) {
        this.cardBindingStatus = cardBindingStatus;
    }
}
