/*
 * Static app-wide settings: a request-result flag and two reassignable server address strings.
 */
package com.obnenia.zhaoyun.constant;

public class Constants {
    public  static final boolean REQUEST_SUCCESS_CODE = false;//请求成功
    public  static String BaseUrl = "https://api.loanapp.example";
    public static String registerProtocolUrl = "https://m.loanapp.example/regProtocol?client=android";

}
