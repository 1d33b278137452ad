package com.obnenia.zhaoyun.utils;

import java.util.regex.Pattern;

/**
 * 功能:手机号、密码格式校验与手机号脱敏
 * 包名：com.obnenia.zhaoyun.utils
 */
public class PatternMatchUtil {

    /** 1 开头、第二位 3-9 的 11 位手机号 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 6-16 位，只含数字和字母，且两者都要有 */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");

    /**
     * 是否为手机号，null 返回 false。
     */
    public static boolean isMobileNO(String mobile) {
        // matches() needs the whole string, so surrounding spaces or a country prefix fail. Trim
        // before calling.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 是否为 6-16 位数字和字母的组合，null 返回 false。
     */
    public static boolean isPassword(String password) {
        // Any character outside letters and digits fails, including spaces and symbols.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 手机号中间四位隐藏，例如 "13812345678" -> "138****5678"。
     * null gives ""; a string shorter than 7 characters is returned unchanged.
     */
    public static String phoneReplace(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7. "1234567" gives "123****",
        // and a 12-character input keeps its last five.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
