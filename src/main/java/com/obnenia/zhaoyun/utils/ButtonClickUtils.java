/*
 * Debounces clicks with one shared static timestamp, so a click accepted through either overload
 * restarts the 1000 ms window for both.
 */
package com.obnenia.zhaoyun.utils;

public class ButtonClickUtils {
    private static long mLastClickTime = 0;
    private static long staticid = -1;

    /**
     * @return true: 重复点击 false: 合法点击
     */
    public static boolean isFastDoubleClick() {
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        long timeInterval = curClickTime - mLastClickTime;
        // Example: last accepted at 5000 and now 5400 gives 400, a repeat. The timestamp is left
        // unchanged, so blocked clicks don't extend the window. An interval of 0 or below is
        // accepted.
        if (0 < timeInterval && timeInterval < 1000) {
            flag = true;
        } else {
            flag = false;
            mLastClickTime = curClickTime;
        }
        return flag;
    }

    public static boolean isFastDoubleClick(long id) {
        boolean flag = true;
        long curClickTime = System.currentTimeMillis();
        long timeInterval = curClickTime - mLastClickTime;
        if (0 < timeInterval && timeInterval < 1000) {
            // Inside the window only the same id is rejected. A different id is accepted and
            // becomes the new reference.
            if (staticid == id) {
                flag = true;
            } else {
                staticid = id;
                mLastClickTime = curClickTime;
                flag = false;
            }

        } else {
            staticid = id;
            mLastClickTime = curClickTime;
            flag = false;
        }
        return flag;
    }
}
