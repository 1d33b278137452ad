/*
 * Keeps login state in preferences through SPUtils, using the application context from App and the
 * three key constants. login stores the given token and sets the login flag to "1"; logout blanks
 * the token and phone and sets the flag to "0". getCommonMap builds the shared request parameters.
 */
package com.obnenia.zhaoyun.constant;

import com.obnenia.zhaoyun.App;
import com.obnenia.zhaoyun.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class G {
    public static final String SP_TOKEN="token";
    public static final String SP_ISLOGIN="login";
    public static final String SP_PHONE="phone";


    /**
     * 在需要登录的时候调用
     */
    public static void login(String content){
        SPUtils.put(App.getInstance().getApplicationContext(),SP_TOKEN,content);
        SPUtils.put(App.getInstance().getApplicationContext(),SP_ISLOGIN,"1");
    }

    /**
     * 在需要登出的时候调用
     */
    public static void logout(){
        SPUtils.put(App.getInstance().getApplicationContext(),SP_TOKEN,"");
        SPUtils.put(App.getInstance().getApplicationContext(),SP_ISLOGIN,"0");
        SPUtils.put(App.getInstance().getApplicationContext(),SP_PHONE,"");
    }

    /**
     * 获取公共请求参数
     */
    public static Map<String ,String > getCommonMap() {
        // A new empty map on every call, so one caller's additions never show up in another's map.
        return new HashMap<>();
    }
}
