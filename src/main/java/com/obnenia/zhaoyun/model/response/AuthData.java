/*
 * Plain holder filled from JSON by field name; each getter returns its field as received, null
 * when the key is absent.
 */
package com.obnenia.zhaoyun.model.response;

/**
 * Depository form-post parameters. merchantID and merchantId are two different keys: the
 * account_info reply uses merchantId.
 */
public class AuthData {
    private String postUrl;
    /**
     * Both spellings must stay: a mapper matching by name fills only the field whose key appears,
     * so an account_info reply leaves merchantID null and sets merchantId.
     */
    private String merchantID;
    private String merchantId;
    private String sign;
    private String request;
    private String operationType;

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
