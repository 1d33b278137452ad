package com.obnenia.zhaoyun.model.response;

/**
 * Result of checking an SMS code; authToken authorises the password change.
 */
public class CheckCode {
    /**
     * Null if the reply carries no authToken key.
     */
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
