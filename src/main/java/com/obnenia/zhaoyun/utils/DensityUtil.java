package com.obnenia.zhaoyun.utils;

import android.content.Context;

/**
 * 功能:dp 与 px 换算
 * 包名：com.obnenia.zhaoyun.utils
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入，例如密度 3.0 时 16dp -> 48px。
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds only non-negative results, because the cast truncates
        // toward zero.
        return (int) (dpValue * scale + 0.5f);
    }
}
